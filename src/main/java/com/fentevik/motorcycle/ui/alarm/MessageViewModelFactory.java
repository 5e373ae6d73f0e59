package com.fentevik.motorcycle.ui.alarm;

import com.fentevik.motorcycle.data.api.TgService;

/**
 * Every get() builds a new MessageViewModel. It takes the TgService from the provider at that
 * moment.
 */
public final class MessageViewModelFactory implements na.a_2 {
    private final na.a_2<TgService> provider;

    public MessageViewModelFactory(na.a_2<TgService> provider) {
        this.provider = provider;
    }

    public static MessageViewModelFactory create(na.a_2<TgService> provider) {
        return new MessageViewModelFactory(provider);
    }

    public static MessageViewModel newInstance(na.a_2<TgService> tgService) {
        return new MessageViewModel(tgService.get());
    }

    @Override
    public MessageViewModel get() {
        return newInstance(provider);
    }
}
