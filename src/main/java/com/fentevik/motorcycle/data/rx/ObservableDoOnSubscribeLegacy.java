package com.fentevik.motorcycle.data.rx;

import d9.t_2;

public final class ObservableDoOnSubscribeLegacy<T> extends AbstractObservableWithUpstream<T, T> {

    private Runnable onSubscribe;

    protected ObservableDoOnSubscribeLegacy() {
        super(null);
    }

    @Override
    protected void A0(t_2<? super T> observer) {
        // Runs before the upstream subscription, so the callback never sees an item.
        onSubscribe.run();
        source.f(observer);
    }
}
