/*
 * Exposes the points inside a clicked cluster; each map backend adapts its own items to
 * ClusterPoint.
 */
package app.map.cluster;

import java.util.Collection;

/**
 * 用来传递给点击回调接口.
 */
public interface ClusterItemCollection<T extends ClusterPoint> {

    Collection<T> getItems();

}
