/*
 * Fluent wrapper around one SpannableStringBuilder: append adds plain text, appendWithSpans adds
 * text covered by spans, and build returns the builder itself rather than a copy, so later appends
 * still change it.
 */
package app.util2;

import android.text.SpannableStringBuilder;

public class SpannableBuilder {
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder() {
    }

    public SpannableBuilder append(CharSequence s) {
        this.builder.append(s);
        return this;
    }

    // Appends cs and applies every non-null span to the appended range (SPAN_EXCLUSIVE_EXCLUSIVE).
    public SpannableBuilder appendWithSpans(CharSequence cs, Object... os) {
        // The length before appending marks where the new text, and so each span, starts.
        int index = this.builder.length();
        this.builder.append(cs);
        if (os != null) {
            Object[] spans = os;
            int count = os.length;

            for(int i = 0; i < count; ++i) {
                Object o = spans[i];
                if (o != null) {
                    this.builder.setSpan(o, index, this.builder.length(), 33);
                }
            }
        }

        return this;
    }

    public SpannableStringBuilder build() {
        return this.builder;
    }
}
