package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Class that specifies how values should be formatted in the chart.
 * <p>
 * Override individual methods to realize custom formatting.
 */
public abstract class ValueFormatter {

    /**
     * Turns a number into a formatted string; the other methods delegate here by default.
     *
     * @param value float to be formatted
     * @return formatted String for the value passed in
     */
    public String formatValue(float value) {
        // Default form, for example 1.5f gives "1.5" and 1e10f gives "1.0E10". Subclasses override
        // this to change every output below at once.
        return String.valueOf(value);
    }

    /**
     * Formats the value of a bar.
     *
     * @param value float to be formatted
     * @param entry the entry the float belongs to
     * @return formatted String for the value passed in
     */
    public String formatBarValue(float value, BarEntry entry) {
        // Like the other methods here, delegates to formatValue unless overridden. The entry is
        // available for per-entry formatting.
        return formatValue(value);
    }

    /**
     * Formats the value of a pie slice.
     *
     * @param value    float to be formatted
     * @param pieEntry the PieEntry the float belongs to
     * @return formatted String for the value passed in
     */
    public String formatPieValue(float value, PieEntry pieEntry) {
        return formatValue(value);
    }

    /**
     * Formats the value of an entry.
     *
     * @param entry the entry to be formatted
     * @return formatted String for the entry's value
     */
    public String formatEntryValue(Entry entry) {
        return formatValue(entry.getY());
    }

    /**
     * Formats the value of a radar entry.
     *
     * @param entry the entry to be formatted
     * @return formatted String for the entry's value
     */
    public String formatRadarValue(RadarEntry entry) {
        return formatValue(entry.getY());
    }

    /**
     * Formats an axis label.
     *
     * @param value the value of the axis label
     * @param axis  the axis currently drawing its labels
     * @return a String label
     */
    public String formatAxisValue(float value, AxisBase axis) {
        // The axis is ignored by default, so every axis uses the same format.
        return formatValue(value);
    }

    /**
     * Formats the label of a bar entry.
     */
    public String formatBarLabel(BarEntry barEntry) {
        return formatValue(barEntry.getY());
    }
}
