package app.chart;

import java.text.DecimalFormat;

/**
 * Formats axis labels with a DecimalFormat pattern.
 */
public class DecimalAxisFormatter extends DecimalValueFormatter {

    public DecimalAxisFormatter(String pattern) {
        super(new DecimalFormat(pattern));
    }
}
