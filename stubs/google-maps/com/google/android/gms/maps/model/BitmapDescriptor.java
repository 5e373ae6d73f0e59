// Stand-in for the Google Maps SDK's model.BitmapDescriptor: holds the bitmap or resource it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Test hook: the bitmap it was made from (null for a resource). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
