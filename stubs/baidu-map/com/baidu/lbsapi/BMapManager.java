// Stand-in for the Baidu Panorama SDK's BMapManager: takes the privacy consent; init succeeds once it is given.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    private boolean agreed;

    public BMapManager(Context context) {
    }

    public void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public boolean init(MKGeneralListener listener) {
        return agreed;
    }
}
