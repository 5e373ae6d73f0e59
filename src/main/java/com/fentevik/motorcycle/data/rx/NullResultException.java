package com.fentevik.motorcycle.data.rx;

/**
 * A step that must produce a value produced none.
 */
public class NullResultException extends Exception {
    public NullResultException() {
        super("result is null");
    }
}
