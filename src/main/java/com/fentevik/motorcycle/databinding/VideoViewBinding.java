/*
 * Base binding that exposes one IjkVideoView, assigned once in the constructor, and declares no
 * data-binding variables.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public abstract class VideoViewBinding extends ViewDataBinding {
    public final IjkVideoView videoView;

    protected VideoViewBinding(Object object, View view, int localFieldCount, IjkVideoView videoView) {
        super(object, view, localFieldCount);
        this.videoView = videoView;
    }
}
