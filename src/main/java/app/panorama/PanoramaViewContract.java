/*
 * Common contract for panorama views backed by different map SDKs. Positions are exchanged as the
 * library's LatLng, and each implementation supplies its own coordinate type.
 */
package app.panorama;

import android.view.View;

import cn.selrora.maplib.CoordTypeProvider;
import cn.selrora.maplib.LatLng;

import mapwrapper.MapWrapper;

public interface PanoramaViewContract extends MapWrapper, CoordTypeProvider {

  public interface LocationCallback2 {
    void onLocation(LatLng latLng);
  }

  public interface ReadyCallback {
    void onReady(PanoramaViewContract temPanoramaViewContract);
  }

  void setSurfaceEnabled(boolean enabled);

  View getView();

  /**
   * LifecycleViewBase sends this through ReadyCallbackRegistry, so it ends up in whenReady.
   */
  void requestReady(ReadyCallback readycallback);

  void setLocationCallback(LocationCallback2 locationcallback);

  void setPosition(LatLng latlng);

  void whenReady(ReadyCallback readycallback);
}
