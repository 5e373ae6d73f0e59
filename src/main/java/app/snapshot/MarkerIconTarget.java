/*
 * Picasso target that puts whatever image a load produces onto a map marker. Placeholder and error
 * drawables are turned into bitmaps first, and a loaded bitmap is set as it is.
 */
package app.snapshot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import cn.selrora.maplib.map.Marker;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util2.BitmapUtils;

public class MarkerIconTarget implements Target {

    private Marker marker;

    public MarkerIconTarget(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A null drawable leaves the marker's current icon, so a request with no placeholder or
        // error set keeps the icon the marker was built with.
        if (errorDrawable != null) {
            marker.setIconBitmap(BitmapUtils.drawableToBitmap(errorDrawable));
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (placeHolderDrawable != null) {
            marker.setIconBitmap(BitmapUtils.drawableToBitmap(placeHolderDrawable));
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Log.d("MarkerTarget", "onBitmapLoaded() called with: bitmap = [" + bitmap + "], from = [" + from + "]");
        marker.setIconBitmap(bitmap);
    }
}
