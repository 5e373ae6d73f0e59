// Stand-in for the Google Maps SDK's MapsInitializer: nothing to load in the stand-in renderer.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
