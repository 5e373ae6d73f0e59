/*
 * Parking report item for short parkings as isStopped defines them. For those it swaps the
 * address, start time and description for stop-specific strings, and every other item falls back
 * to the ReportItem text.
 */
package app.report;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.ParkingReport;

public class StoppedParkingReport extends ReportItem {
    public StoppedParkingReport(Device device, ParkingReport parkingReport) {
        super(device, parkingReport);
    }

    // parking report (type 1000) lasting at most 300
    private boolean isStopped() {
        // Type 1000 with duration 300 counts as stopped, duration 301 does not, and no other type
        // ever does.
        return type == 1000 && duration <= 300;
    }

    @Override
    public CharSequence getAddressText() {
        if (isStopped()) {
            // Formats the coordinates into the stopped-address string instead of using the
            // parent's address text.
            return context.getString(R.string.stopped_address_latlng,
                    location.getLat(), location.getLng());
        } else {
            return super.getAddressText();
        }
    }

    @Override
    public CharSequence getParkingStartText() {
        if (isStopped()) {
            return context.getString(R.string.stopped_start_time, repository.formatDateTimeFull(startTime));
        } else {
            return super.getParkingStartText();
        }
    }

    @Override public CharSequence getDescription(){
        if (isStopped()) {
            return context.getString(R.string.stopped_durtion, repository.formatApproxDuration(duration));
        } else {
            return super.getDescription();
        }
    }
}
