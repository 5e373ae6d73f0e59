/*
 * Chooses between a text view's text and a trimmed default, comparing the two after trimming.
 */
package com.fentevik.motorcycle.databinding;

import android.widget.TextView;

import provider.LazyProvider;

public class TextFormatter {
    public static String getTextOrDefault(TextView tv, String defaultValue) {
        return resolveText(tv::getText, defaultValue);
    }

    private static String resolveText(LazyProvider<CharSequence> textGetter, String defaultValue) {
        String value;
        if (defaultValue != null) {
            value = defaultValue.trim();
        } else {
            value = "";
        }
        String text = textGetter.get().toString();
        // For example, text " ok " with default "ok" returns " ok ", text "x" returns "ok", and a
        // null default is compared as an empty string.
        return text.trim().equals(value) ? text : value;
    }

    public static String trimText(TextView tv, String text) {
        return text.trim();
    }
}
