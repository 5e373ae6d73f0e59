/*
 * Drives a Google StreetViewPanoramaView behind PanoramaViewContract, using WGS84 coordinates. The
 * constructor requests the panorama asynchronously. Until it arrives, setPosition and
 * setLocationCallback return without effect and whenReady only stores its callback. When the
 * panorama is delivered, the Maps SDK is initialised and any stored callback is told that the view
 * is ready.
 */
package app.panorama;

import android.content.Context;

import cn.selrora.maplib.LatLng;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import mapwrapper.StreetViewDelegate;

public class StreetViewPresenter extends LifecycleViewBase {
  private StreetViewPanorama panorama;
  /**
   * Holds a single callback: each whenReady call made while the panorama is pending overwrites the
   * previous one.
   */
  private ReadyCallback readyCallback;
  private StreetViewPanoramaView streetView;

  public StreetViewPresenter(StreetViewPanoramaView streetViewPanoramaView) {
    super(new StreetViewDelegate(streetViewPanoramaView));
    this.streetView = streetViewPanoramaView;
    streetViewPanoramaView.getStreetViewPanoramaAsync(panorama -> onPanoramaReady(panorama));
  }

  public static StreetViewPresenter create(Context context) {
    return new StreetViewPresenter(new StreetViewPanoramaView(context));
  }

  private void onPanoramaReady(StreetViewPanorama streetViewPanorama) {
    this.panorama = streetViewPanorama;
    try {
      // A failed initialisation is printed and then ignored, so the ready callback below still
      // fires.
      MapsInitializer.initialize(streetView.getContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    ReadyCallback readyCallback = this.readyCallback;
    if (readyCallback != null) readyCallback.onReady(this);
  }

  private void notifyLocation(LocationCallback2 locationCallback, StreetViewPanoramaLocation streetViewPanoramaLocation) {
    // A null location from the listener is passed on as null. Otherwise the Google position is
    // read into the app's LatLng as WGS84.
    locationCallback.onLocation(null != streetViewPanoramaLocation ? LatLng.from(coordType(), streetViewPanoramaLocation.position) : null);
  }

  private void notifyReady(ReadyCallback readyCallback) {
    readyCallback.onReady(this);
  }

  @Override // app.panorama.PanoramaViewContract
  public void setSurfaceEnabled(boolean enabled) {
  }

  @Override // CoordTypeProvider
  public LatLng.CoordType coordType() {
    return LatLng.CoordType.WGS84;
  }

  @Override // app.panorama.PanoramaViewContract
  public StreetViewPanoramaView getView() {
    return this.streetView;
  }

  @Override // app.panorama.PanoramaViewContract
  public void setLocationCallback(LocationCallback2 locationCallback) {
    StreetViewPanorama streetViewPanorama = this.panorama;
    // A callback set before the panorama arrives is dropped, not queued, so callers should wait
    // for onReady first.
    if (null == streetViewPanorama) return;
    streetViewPanorama.setOnStreetViewPanoramaChangeListener(streetViewPanoramaLocation -> notifyLocation(locationCallback, streetViewPanoramaLocation));
  }

  @Override // app.panorama.PanoramaViewContract
  public void setPosition(LatLng latLng) {
    StreetViewPanorama streetViewPanorama = this.panorama;
    // Like setLocationCallback, a position set before readiness is discarded.
    if (null == streetViewPanorama) return;
    streetViewPanorama.setPosition(latLng.toGoogle(coordType()));
  }

  @Override // app.panorama.PanoramaViewContract
  public void whenReady(final ReadyCallback readyCallback) {
    if (this.panorama == null) {
      this.readyCallback = readyCallback;
    } else {
      StreetViewPanoramaView panoramaView = this.streetView;
      // The panorama already exists, so the callback is posted to the view's queue and does not
      // run inside this call.
      panoramaView.post(() -> {
          notifyReady(readyCallback);
      });
    }
  }
}
