/*
 * Static adapters that configure an IjkVideoView. The double-tap listener and gesture enabling go
 * through the view's gesture helper, and setVideoPath starts playback only when the path is not
 * empty.
 */
package com.fentevik.motorcycle.databinding;

import android.text.TextUtils;
import android.view.GestureDetector;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class VideoViewBindingAdapters {
    public static void setDoubleTapListener(IjkVideoView mVideoView,
            GestureDetector.OnDoubleTapListener tapListener) {
        mVideoView.getGestureHelper().setOnDoubleTapListener(tapListener);
    }

    public static void setVideoPath(IjkVideoView videoView, String path) {
        // A null or empty path leaves the view untouched: no render change, no path and no start.
        if (!TextUtils.isEmpty(path)) {

            videoView.setRender(2);
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    public static void setGestureEnabled(IjkVideoView videoView, boolean enab) {
        videoView.getGestureHelper().setEnabled(enab);
    }
}
