/*
 * Wraps a VideoItemBinding as a VideoItemHolder. The item view model lives in the binding's
 * viewModel variable, and the player is the binding's videoView.
 */
package com.fentevik.motorcycle.ui.video;

import android.view.View;

import com.fentevik.motorcycle.databinding.VideoItemBinding;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

class ItemVideoViewHolder extends VideoItemHolder<VideoItemBinding> {

    ItemVideoViewHolder(VideoItemBinding binding) {
        super(binding);
    }

    /**
     * Unlike the playback holder, this holder exposes the binding's videoContainer as its root,
     * not the base null.
     */
    @Override
    public View getRootView() {
        return binding.videoContainer;
    }

    @Override
    public VideoItemViewModel getItemViewModel() {
        return binding.getViewModel();
    }

    @Override
    public IjkVideoView getVideoView() {
        return binding.videoView;
    }

    @Override
    public void bindViewModel(VideoItemViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
