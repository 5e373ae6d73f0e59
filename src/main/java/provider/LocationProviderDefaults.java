package provider;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.selrora.maplib.location.LocationProvider;

/**
 * What a location provider does by default: it consumes no activity result and needs nothing from
 * the activity it is attached to.
 */
public final class LocationProviderDefaults {
    private LocationProviderDefaults() {
    }

    public static boolean onActivityResult(LocationProvider provider, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static void attach(LocationProvider provider, boolean attach, Activity activity, Fragment parent) {
    }
}
