package com.fentevik.motorcycle.ui.alarm;

import com.fentevik.motorcycle.data.api.TgService;

/**
 * Every get() builds a new MaintainListViewModel. It takes the TgService from the provider at that
 * moment.
 */
public final class MaintainListViewModelFactory implements na.a_2 {
    private final na.a_2<TgService> provider;

    public MaintainListViewModelFactory(na.a_2<TgService> provider) {
        this.provider = provider;
    }

    public static MaintainListViewModelFactory create(na.a_2<TgService> provider) {
        return new MaintainListViewModelFactory(provider);
    }

    public static MaintainListViewModel newInstance(na.a_2<TgService> tgService) {
        return new MaintainListViewModel(tgService.get());
    }

    @Override
    public MaintainListViewModel get() {
        return newInstance(provider);
    }
}
