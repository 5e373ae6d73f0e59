/*
 * Formats numbers with grouping separators and a fixed count of decimal digits, chosen once in the
 * constructor.
 */
package app.chart.format;

import java.text.DecimalFormat;

public class PatternValueFormatter extends ValueFormatter {

    protected DecimalFormat format;

    protected int decimalDigits;

    public PatternValueFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        // Builds "." followed by one "0" per digit. For 2 the pattern is ###,###,###,##0.00, so
        // 1234.5 prints as 1,234.50. Zero or fewer digits skip the loop and give whole numbers.
        StringBuffer pattern = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) pattern.append(".");
            pattern.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + pattern.toString());
    }

    @Override
    public String formatValue(float value) {
        return format.format(value);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }
}
