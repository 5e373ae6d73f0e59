package app.util;

/**
 * A formatted number and the unit text shown after it, e.g. "12" and "km".
 */
public final class FormattedValue {
    private final String value;
    private final String text;

    public FormattedValue(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    /**
     * The value and the unit text with the separator between, e.g. "12 km".
     */
    public String join(String separator) {
        return value + separator + text;
    }

    @Override
    public String toString() {
        return value + text;
    }
}
