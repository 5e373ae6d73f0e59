/*
 * Formats numbers with grouping separators and a decimal count that setDecimalPlaces can change at
 * any time by rebuilding the underlying format.
 */
package app.chart.format;

import java.text.DecimalFormat;

/**
 * Formats values with a configurable number of decimal places.
 */
public class ScaledValueFormatter extends ValueFormatter {

    /**
     * Rebuilt by every setDecimalPlaces call, including the one in the constructor, so it is set
     * once construction finishes.
     */
    protected DecimalFormat decimalFormat;

    /**
     * Decimal places.
     */
    protected int decimalPlaces;

    public ScaledValueFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public String formatValue(float value) {
        return decimalFormat.format(value);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;

        // Appends "." and then one "0" per place. Three places give ###,###,###,##0.000, so 0.5
        // prints as 0.500. Zero or fewer places produce no fraction part.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }

        decimalFormat = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

}
