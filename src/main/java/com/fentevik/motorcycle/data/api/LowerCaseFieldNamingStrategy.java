/*
 * Gson naming strategy that maps each Java field to its name lowercased with Locale.US, so
 * userName becomes "username"; one shared INSTANCE is provided.
 */
package com.fentevik.motorcycle.data.api;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

@Deprecated
public class LowerCaseFieldNamingStrategy implements FieldNamingStrategy {

    public static final LowerCaseFieldNamingStrategy INSTANCE = new LowerCaseFieldNamingStrategy();

    @Override public String translateName(Field f) {
        // Locale.US keeps the result independent of the device language, for example of Turkish
        // dotless-i rules.
        return f.getName().toLowerCase(Locale.US);
    }

}
