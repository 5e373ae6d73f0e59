/*
 * Provider that builds MessageViewModel instances, each with a TgService taken from the injected
 * provider.
 */
package com.fentevik.motorcycle.ui.alarm;

import com.fentevik.motorcycle.data.api.TgService;

public final class MessageViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider<TgService> provider;

    public MessageViewModelFactory(javax.inject.Provider<TgService> provider) {
        this.provider = provider;
    }

    public static MessageViewModelFactory create(javax.inject.Provider<TgService> provider) {
        return new MessageViewModelFactory(provider);
    }

    public static MessageViewModel newInstance(javax.inject.Provider<TgService> tgService) {
        return new MessageViewModel(tgService.get());
    }

    @Override
    public MessageViewModel get() {
        // Returns a new view model on every call; sharing one instance across pages comes from the
        // ViewModelProvider that stores it, not from here.
        return newInstance(provider);
    }
}
