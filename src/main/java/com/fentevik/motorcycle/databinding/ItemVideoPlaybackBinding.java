/*
 * Holds a VisibilityAwareFrameLayout, an IjkVideoView and a bindable VideoItemViewModel; a
 * subclass implements setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoPlaybackBinding extends ViewDataBinding{
    @NonNull
    public final com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout frameLayout;
    @NonNull
    public final tv.danmaku.ijk.media.example.widget.media.IjkVideoView videoView;
    @Bindable
    protected com.fentevik.motorcycle.ui.video.VideoItemViewModel viewModel;

    protected ItemVideoPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout frameLayout
        , tv.danmaku.ijk.media.example.widget.media.IjkVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.videoView = videoView;
    }
    public abstract void setViewModel(@Nullable com.fentevik.motorcycle.ui.video.VideoItemViewModel viewModel);
    /**
     * Returns the stored field directly, which is null until a subclass assigns it.
     */
    public com.fentevik.motorcycle.ui.video.VideoItemViewModel getViewModel() { return viewModel; }
}
