/*
 * Inflates the marker layout once and keeps its text view; on each highlight it writes the entry's
 * y value, formatted with the pattern given at construction, into that view before the base
 * MarkerView refreshes.
 */
package app.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

import cn.selrora.tracker.R;

/**
 * Marker showing the highlighted entry's value in a DecimalFormat pattern.
 */
public class ChartMarkerView extends MarkerView {

    private final DecimalFormat decimalFormat;
    private final TextView labelText;

    public ChartMarkerView(Context context, String pattern) {
        super(context, R.layout.layout_chart_marker);
        decimalFormat = new DecimalFormat(pattern);
        labelText = findViewById(R.id.marker_text);
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public CharSequence getEntryLabel(Entry e) {
        // Only y is shown; with pattern "0.0" a y of 3.14 reads 3.1.
        return decimalFormat.format(e.getY());
    }

    public void refreshContent(Entry e, Highlight highlight) {
        // Set before the base refresh, which measures and lays out the marker, so its size fits
        // the new text.
        labelText.setText(getEntryLabel(e));
        super.refreshContent(e, highlight);
    }
}
