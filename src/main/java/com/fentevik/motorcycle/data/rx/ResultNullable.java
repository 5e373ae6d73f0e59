package com.fentevik.motorcycle.data.rx;

/**
 * Receives the one outcome of a request: its value, or null when there is none.
 */
public interface ResultNullable<T> {
    void onResult(T result);
}
