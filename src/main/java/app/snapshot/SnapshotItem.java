/*
 * Row model for one snapshot detail. It supplies the image URL, a type label and an
 * hour-minute-second time, and opens the snapshot on a map when it has a position.
 */
package app.snapshot;

import android.content.Context;
import android.view.View;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.SnapshotDetailData;

import app.util.DisplayFormatter;
import app.util.LogUtil;

import app.util2.ResourceUtils;

public class SnapshotItem {
    private Context context = App.getComponent().getContext();
    private SnapshotDetailData snapshot;

    public SnapshotItem(SnapshotDetailData snapshot) {
        this.snapshot = snapshot;
    }

    public String getLabel() {
        return snapshot.getImgUrl();
    }

    public SnapshotDetailData getSnapshot() {
        return snapshot;
    }

    public CharSequence getTypeLabel() {
        int type = snapshot.getType();
        // The type is used as an index into the snapshot_type_arr string array. When that lookup
        // gives null, the generic other-type string is shown instead.
        String typeString = ResourceUtils.getIndexedString(context, "snapshot_type_arr", type);
        return typeString != null ? typeString : context.getString(R.string.snapshot_type_other);
    }

    public CharSequence getTimeText() {
        DisplayFormatter timeFormatter = App.getComponent().getDisplayFormatter();
        return timeFormatter.formatHourMinuteSecond(snapshot.getTime());
    }

    public void openLocation(View view) {
        // Only the exact pair 0,0 counts as having no position and shows a toast. A zero latitude
        // with a nonzero longitude still opens the map.
        if (snapshot.getLat() == 0 && snapshot.getLng() == 0) {
            LogUtil.showToastRes(view.getContext(), R.string.invalid_position);
            return;
        }

        SnapshotMapFragment.start(view.getContext(), snapshot);
    }
}
