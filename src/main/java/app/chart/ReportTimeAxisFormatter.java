package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import app.report.DatedReportItem;

/**
 * X axis labels of the report line charts: an entry's x is the index of its item in the list,
 * labelled with the item's start time. Positions outside the list get no label.
 */
public class ReportTimeAxisFormatter extends ValueFormatter {

    private final Supplier<List> items;
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());

    public ReportTimeAxisFormatter(Supplier<List> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        List list = items.get();
        int index = (int) value;
        if (list == null || index < 0 || index >= list.size()) {
            return "";
        }
        return format.format(((DatedReportItem) list.get(index)).getStartTime());
    }
}
