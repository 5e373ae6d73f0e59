/*
 * An MKGeneralListener with no overrides; the Baidu presenter passes it to BMapManager.init.
 */
package app.panorama;

import com.baidu.lbsapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
}
