/*
 * append keeps the spans of styled items. The separator goes only between items: a, b, c with ", "
 * give "a, b, c", and no items give empty text.
 */
package ext;

import android.text.SpannableStringBuilder;

/**
 * Joins styled texts with a separator, keeping their spans.
 */
public class ProgressBindingAdapter {
    public static CharSequence join(CharSequence separator, Iterable<? extends CharSequence> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean first = true;
        for (CharSequence item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder;
    }
}
