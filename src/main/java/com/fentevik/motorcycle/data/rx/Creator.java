/*
 * Declares a generic interface with no members.
 */
package com.fentevik.motorcycle.data.rx;

public interface Creator<T> {}
