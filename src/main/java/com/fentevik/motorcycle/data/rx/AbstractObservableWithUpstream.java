package com.fentevik.motorcycle.data.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An abstract Observable that hooks into a source Observable.
 *
 * @param <T> the input value type
 * @param <U> the output value type
 */
abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {
    /**
     * The upstream a subclass subscribes to. It is set once, at construction.
     */
    protected final ObservableSource<T> source;

    AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
