/*
 * Holds a visibility-aware frame container, a channel TextView, an info TableLayout and an
 * IjkVideoView. It also keeps a VideoItemViewModel, which is read through a getter and set through
 * an abstract setter left to a subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout videoContainer;
    @NonNull
    public final android.widget.TextView channelText;
    @NonNull
    public final android.widget.TableLayout infoTable;
    @NonNull
    public final tv.danmaku.ijk.media.example.widget.media.IjkVideoView videoView;
    /**
     * Read by getViewModel. It stays null until something assigns it.
     */
    protected com.fentevik.motorcycle.ui.video.VideoItemViewModel mViewModel;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout videoContainer
        , android.widget.TextView channelText
        , android.widget.TableLayout infoTable
        , tv.danmaku.ijk.media.example.widget.media.IjkVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoContainer = videoContainer;
        this.channelText = channelText;
        this.infoTable = infoTable;
        this.videoView = videoView;
    }
    public abstract void setViewModel(@Nullable com.fentevik.motorcycle.ui.video.VideoItemViewModel ViewModel);
    @Nullable
    public com.fentevik.motorcycle.ui.video.VideoItemViewModel getViewModel() {
        return mViewModel;
    }
}
