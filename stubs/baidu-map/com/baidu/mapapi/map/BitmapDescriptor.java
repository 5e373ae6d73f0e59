// Stand-in for the Baidu Map SDK's map.BitmapDescriptor: the icon bitmap (a resource is decoded on first use).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(SDKInitializer.applicationContext().getResources(), resourceId);
        }
        return bitmap;
    }
}
