/*
 * Base view holder for data-bound video list items. Subclasses expose the item's view model, its
 * IjkVideoView, and how a view model is put into the binding. createFactory chooses, by layout
 * resource id, an Inflater that builds the matching subclass, so callers create holders without
 * naming the binding types.
 */
package com.fentevik.motorcycle.ui.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.BindingHolder;
import com.fentevik.motorcycle.databinding.VideoItemBinding;
import com.fentevik.motorcycle.databinding.ItemVideoPlaybackBinding;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public abstract class VideoItemHolder<BINDING extends ViewDataBinding> extends BindingHolder<BINDING> {

    public VideoItemHolder(BINDING binding) {
        super(binding);
    }

    /**
     * Default for holders without their own root. ItemVideoViewHolder returns its videoContainer,
     * while ItemVideoPlaybackViewHolder keeps this null.
     */
    public View getRootView() {
        return null;
    }

    public abstract VideoItemViewModel getItemViewModel();

    public abstract IjkVideoView getVideoView();

    public abstract void bindViewModel(VideoItemViewModel viewModel);

    /**
     * An unsupported layout id throws IllegalArgumentException here, when the factory is
     * requested, not later at inflation. For R.layout.item_video, the returned lambda inflates a
     * VideoItemBinding and wraps it in an ItemVideoViewHolder.
     */
    public static Inflater<VideoItemHolder> createFactory(int layoutId) {
        if (layoutId == R.layout.item_video) return (inflater, parent, attachToParent) ->
                createItemViewHolder(layoutId, inflater, parent, attachToParent);
        if (layoutId == R.layout.item_video_playback) return (inflater, parent, attachToParent) ->
                createPlaybackViewHolder(layoutId, inflater, parent, attachToParent);
        throw new IllegalArgumentException("不支持的layoutId");
    }

    private static VideoItemHolder createItemViewHolder(int layoutId, LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // layoutId can only be item_video here, so the inflated binding matches the
        // VideoItemBinding type.
        VideoItemBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, attachToParent);
        return new ItemVideoViewHolder(binding);
    }

    private static VideoItemHolder createPlaybackViewHolder(int layoutId, LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // layoutId can only be item_video_playback here, which pairs it with
        // ItemVideoPlaybackBinding.
        ItemVideoPlaybackBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, attachToParent);
        return new ItemVideoPlaybackViewHolder(binding);
    }
}
