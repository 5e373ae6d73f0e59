/*
 * Builds VideoPlaybackViewModel instances from a TgService provider and a DisplayFormatter
 * provider, in the form of a javax.inject Provider. get() and the static provideViewModel both
 * create a new instance on every call, taking each provider's value at that moment.
 */
package com.fentevik.motorcycle.ui.video;

import com.fentevik.motorcycle.data.api.TgService;

import javax.inject.Provider;

import app.util.DisplayFormatter;

public final class VideoPlaybackViewModelFactory implements Provider<VideoPlaybackViewModel> {
    private final Provider<TgService> tgServiceProvider;

    /**
     * Supplies the DisplayFormatter for each new view model.
     */
    private final Provider<DisplayFormatter> repositoryProvider;

    public VideoPlaybackViewModelFactory(
            Provider<TgService> tgServiceProvider,
            Provider<DisplayFormatter> repositoryProvider) {
        this.tgServiceProvider = tgServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VideoPlaybackViewModel get() {
        return provideViewModel(tgServiceProvider, repositoryProvider);
    }

    public static VideoPlaybackViewModelFactory create(Provider<TgService> tgServiceProvider, Provider<DisplayFormatter> repositoryProvider) {
        return new VideoPlaybackViewModelFactory(tgServiceProvider, repositoryProvider);
    }

    /**
     * PlaybackVideoFragment calls this directly with method references, without creating a factory
     * object.
     */
    public static VideoPlaybackViewModel provideViewModel(Provider<TgService> tgServiceProvider, Provider<DisplayFormatter> repositoryProvider) {
        return new VideoPlaybackViewModel(tgServiceProvider.get(), repositoryProvider.get());
    }
}
