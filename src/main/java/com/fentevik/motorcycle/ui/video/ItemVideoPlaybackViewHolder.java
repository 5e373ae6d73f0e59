/*
 * Wraps an ItemVideoPlaybackBinding as a VideoItemHolder. The item view model is read from and
 * written to the binding's viewModel variable, and the player is the binding's videoView.
 * getRootView is not overridden here, so it returns the base null.
 */
package com.fentevik.motorcycle.ui.video;

import com.fentevik.motorcycle.databinding.ItemVideoPlaybackBinding;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

class ItemVideoPlaybackViewHolder extends VideoItemHolder<ItemVideoPlaybackBinding> {

    ItemVideoPlaybackViewHolder(ItemVideoPlaybackBinding binding) {
        super(binding);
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
