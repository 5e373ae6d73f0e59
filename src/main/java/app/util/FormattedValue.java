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

    @Override
    public String toString() {
        return value + text;
    }
}
