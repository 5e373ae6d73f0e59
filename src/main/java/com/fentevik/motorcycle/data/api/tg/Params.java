package com.fentevik.motorcycle.data.api.tg;

/**
 * Marks a request object that ParamsConverterFactory sends as URL-encoded JSON.
 */
public interface Params {
}
