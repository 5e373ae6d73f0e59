/*
 * Read-only model of one snapshot summary for a list row. It gives the preview image URLs, the
 * relative-day time text and the image count, and opens the detail list for the same device and
 * snapshot.
 */
package app.snapshot;

import android.view.View;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.SnapShotData;

import java.util.List;

import app.util.DisplayFormatter;

public class SnapshotInfo {
    private final DisplayFormatter timeFormatter;
    private final Device device;
    private final SnapShotData snapshot;

    public SnapshotInfo(Device device, SnapShotData snapshot) {
        this.device = device;
        this.snapshot = snapshot;
        timeFormatter = App.getComponent().getDisplayFormatter();
    }

    public String getImageUrl(int position) {
        List<String> urls = this.snapshot.getPreviewImgUrls();
        // A position past the end of the preview list resolves the literal "error" instead of
        // throwing, so with two URLs, position 2 still yields a string.
        return Api.resolveUrl((position < urls.size()) ? urls.get(position) : "error");
    }

    public SnapShotData getSnapshot() {
        return snapshot;
    }

    public CharSequence getTimeText() {
        return timeFormatter.formatRelativeDay(this.snapshot.getTime());
    }

    public int getCount() {
        return this.snapshot.getTotalImgCount();
    }

    public void openSnapshotList(View view) {
        SnapshotListFragment.start(view.getContext(), this.device, this.snapshot);
    }
}
