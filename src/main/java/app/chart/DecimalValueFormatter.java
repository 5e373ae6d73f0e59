package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats chart values and axis labels with a DecimalFormat.
 */
public class DecimalValueFormatter extends ValueFormatter {

    private final DecimalFormat format;

    public DecimalValueFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
