/*
 * Runs a Runnable on the subscribing thread just before subscribing the observer to the source, so
 * its effects come ahead of any upstream emission.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.Observer;

public final class ObservableDoOnSubscribeLegacy<T> extends AbstractObservableWithUpstream<T, T> {

    private Runnable onSubscribe;

    protected ObservableDoOnSubscribeLegacy() {
        super(null);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        onSubscribe.run();
        source.subscribe(observer);
    }
}
