package com.fentevik.motorcycle.ui.offline;

import app.location.TrackPoint;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The offline location screen (activity_offline_location). Its binding reads the shown fix from a
 * Presenter.
 */
public class OfflineLocationActivity extends BaseActivity {

    public interface Presenter {
        TrackPoint getTrackPoint();
    }
}
