/*
 * Drives a Baidu PanoramaView behind PanoramaViewContract and reports its coordinate type as BD09.
 * The create method sets up the shared BMapManager before it builds the view, so the map SDK is
 * initialised before any PanoramaView exists. Positions are converted into Baidu coordinates
 * before they reach the view. Ready callbacks are posted to the view's message queue instead of
 * being called directly.
 */
package app.panorama;

import android.content.Context;

import cn.selrora.maplib.LatLng;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.google.gson.Gson;

import app.util2.Assertions;
import app.util2.ViewUtils;
import mapwrapper.PanoramaViewDelegate;

public class BaiduPanoramaPresenter extends LifecycleViewBase {
  private static BMapManager mapManager;
  private PanoramaViewContract.LocationCallback2 locationCallback;
  private final PanoramaView panoramaView;
  private final PanoramaView boundView;

  public BaiduPanoramaPresenter(PanoramaView panoramaView) {
    super(new PanoramaViewDelegate(panoramaView));
    this.panoramaView = panoramaView;
    this.boundView = panoramaView;
    Gson gson = new Gson();
    panoramaView.setPanoramaViewListener(new PanoramaViewListener() {
    });
  }

  public static BaiduPanoramaPresenter create(Context context) {
    BaiduPanoramaPresenter baiduPanoramaPresenter;
    // The application context is used because the manager lives in a static field and outlives any
    // single Activity.
    BaiduPanoramaPresenter.initMapManager(context.getApplicationContext());

    PanoramaView panoramaView = new PanoramaView(context);

    baiduPanoramaPresenter = new BaiduPanoramaPresenter(panoramaView);

    return baiduPanoramaPresenter;
  }

  // The map manager is created once per process and shared by all presenters.
  public static void initMapManager(Context context) {
    if (mapManager == null) {
      mapManager = new BMapManager(context);
      // Privacy consent is set on the manager before init is called on it.
      mapManager.setAgreePrivacy(context, true);
      mapManager.init(new MapGeneralListener());
    }
  }

  private void notifyReady(ReadyCallback readyCallback) {
    readyCallback.onReady(this);
  }

  @Override // app.panorama.PanoramaViewContract
  public void setSurfaceEnabled(boolean enabled) {
    // setZOrderRecursive returns a count, and the assertion requires that count to be exactly one.
    // Its message states that the view must contain one and only one Surface.
    int setImpl = ViewUtils.setZOrderRecursive(this.panoramaView, enabled);

    Assertions.check(setImpl == 1, "内部应该有且只有一个Surface");
  }

  @Override // CoordTypeProvider
  public LatLng.CoordType coordType() {
    return LatLng.CoordType.BD09;
  }

  @Override // app.panorama.PanoramaViewContract
  public PanoramaView getView() {
    return this.panoramaView;
  }

  @Override // app.panorama.PanoramaViewContract
  public void setLocationCallback(PanoramaViewContract.LocationCallback2 locationCallback) {
    this.locationCallback = locationCallback;
  }

  @Override // app.panorama.PanoramaViewContract
  public void setPosition(LatLng latLng) {
    // Converts the app's LatLng into Baidu coordinates as BD09. Note that setPanorama takes
    // longitude before latitude.
    com.baidu.mapapi.model.LatLng baiduLatLng = latLng.toBaidu(coordType());
    this.panoramaView.setPanorama(baiduLatLng.longitude, baiduLatLng.latitude);
  }

  @Override // app.panorama.PanoramaViewContract
  public void whenReady(final ReadyCallback readyCallback) {
    PanoramaView panoramaView = this.panoramaView;
    // Posting defers the callback until after work already queued on the view, so onReady never
    // runs inside the caller's own stack.
    panoramaView.post(() -> {
        notifyReady(readyCallback);
    });
  }
}
