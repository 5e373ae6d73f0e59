/*
 * Gson adapter that reads and writes Date and ImmutableDate as a JSON number of Unix seconds.
 * FACTORY registers one nullSafe instance for both types, so a JSON null maps to a null field and
 * read and write never receive null.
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

public class DateTypeAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY =
            TypeAdapters.newFactoryForMultipleTypes(Date.class, ImmutableDate.class,
                    new DateTypeAdapter().nullSafe());

    private DateTypeAdapter() {
    }

    @Override public Date read(JsonReader in) throws IOException {
        final long seconds = in.nextLong();
        // Seconds are scaled to milliseconds, so 1500 becomes 1,500,000 ms.
        return new ImmutableDate(seconds * 1000L);
    }

    @Override public void write(JsonWriter out, Date value) throws IOException {
        // Milliseconds are truncated to whole seconds when written, so 1,500,999 becomes 1500.
        out.value(value.getTime() / 1000L);
    }

}
