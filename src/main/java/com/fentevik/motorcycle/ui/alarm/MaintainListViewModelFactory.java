/*
 * Provider that builds MaintainListViewModel instances; each get() creates a new view model with a
 * TgService taken from the injected provider at that moment.
 */
package com.fentevik.motorcycle.ui.alarm;

import com.fentevik.motorcycle.data.api.TgService;

public final class MaintainListViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider<TgService> provider;

    public MaintainListViewModelFactory(javax.inject.Provider<TgService> provider) {
        this.provider = provider;
    }

    public static MaintainListViewModelFactory create(javax.inject.Provider<TgService> provider) {
        return new MaintainListViewModelFactory(provider);
    }

    /**
     * Calls get() on the service provider once per view model.
     */
    public static MaintainListViewModel newInstance(javax.inject.Provider<TgService> tgService) {
        return new MaintainListViewModel(tgService.get());
    }

    @Override
    public MaintainListViewModel get() {
        return newInstance(provider);
    }
}
