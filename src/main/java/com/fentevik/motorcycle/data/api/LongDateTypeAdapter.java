/*
 * Gson adapter that reads and writes Date and ImmutableDate as a JSON number of milliseconds since
 * the epoch, unlike DateTypeAdapter, which uses seconds. FACTORY wraps one nullSafe instance for
 * both types, so a JSON null yields null and read and write never receive null.
 */
package com.fentevik.motorcycle.data.api;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

import app.util2.ImmutableDate;

public class LongDateTypeAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY =
            TypeAdapters.newFactoryForMultipleTypes(Date.class, ImmutableDate.class,
                    new LongDateTypeAdapter().nullSafe());

    private LongDateTypeAdapter() {
    }

    @Override public Date read(JsonReader in) throws IOException {
        // The number is passed to ImmutableDate unscaled, so it is taken as milliseconds.
        final long seconds = in.nextLong();
        return new ImmutableDate(seconds);
    }

    @Override public void write(JsonWriter out, Date value) throws IOException {
        // Written unscaled, so 1,500,999 ms stays 1500999.
        out.value(value.getTime());
    }

}
