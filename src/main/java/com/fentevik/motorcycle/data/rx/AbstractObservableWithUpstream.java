package com.fentevik.motorcycle.data.rx;

import d9.n_2;
import d9.r_2;

/**
 * An abstract Observable that hooks into a source Observable.
 *
 * @param <T> the input value type
 * @param <U> the output value type
 */
abstract class AbstractObservableWithUpstream<T, U> extends n_2<U> {
    /**
     * The upstream a subclass subscribes to. It is set once, at construction.
     */
    protected final r_2<T> source;

    AbstractObservableWithUpstream(r_2<T> source) {
        this.source = source;
    }
}
