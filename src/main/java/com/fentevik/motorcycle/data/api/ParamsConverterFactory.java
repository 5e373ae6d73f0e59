/*
 * Retrofit converter factory that turns any Params argument used as a string parameter into
 * URL-encoded JSON. stringConverter returns a new converter for Params and each of its subclasses,
 * and null for other types so that other factories can handle them.
 */
package com.fentevik.motorcycle.data.api;

import com.google.gson.Gson;
import com.fentevik.motorcycle.data.api.tg.Params;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLEncoder;

public class ParamsConverterFactory extends Converter.Factory {

    public static ParamsConverterFactory create(Gson gson) {
        return new ParamsConverterFactory(gson);
    }

    private Gson mGson;

    private ParamsConverterFactory(Gson gson) {
        mGson = gson;
    }

    @Override public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Only plain Class types match; parameterized types are not Class instances and fall
        // through to null.
        if (type instanceof Class && Params.class.isAssignableFrom((Class) type)) {
            // The declared type is kept so that Gson serializes with it rather than with the
            // runtime class of the value.
            return new ParamsConverter(mGson, type);
        }
        return null;
    }

    private static class ParamsConverter implements Converter<Params, String> {
        private Gson mGson;
        private final Type mType;

        public ParamsConverter(Gson gson, Type type) {
            mGson = gson;
            mType = type;
        }

        @Override public String convert(Params value) throws UnsupportedEncodingException {
            // Example: a value serialized as {"a":1} becomes %7B%22a%22%3A1%7D, and spaces become
            // "+" as URLEncoder does.
            return URLEncoder.encode(mGson.toJson(value, mType), "utf-8");
        }
    }

}
