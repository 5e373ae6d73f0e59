/*
 * Writes and reads the report device under the "arg_device" key. getDevice falls back to null when
 * the bundle lacks that value.
 */
package app.report;

import android.os.Bundle;

import app.util2.BundleUtils;

import com.fentevik.motorcycle.data.api.model.Device;

public class ReportArgs {
    public static Device getDevice(Bundle bundle) {
        return BundleUtils.getValueOrDefault(bundle, "arg_device", null);
    }

    public static Bundle newArguments(Device device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_device", device);
        return bundle;
    }
}
