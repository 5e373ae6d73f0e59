/*
 * Adapts a place search and map camera events to Rx streams, and opens an external map app for a
 * location. Each stream registers its callback when subscribed and undoes it on disposal: the
 * search is cancelled through the handle searchPlaces returns, and the camera listener is reset to
 * null. MapNavigator builds intents from its MapIntentFactory and shows an install hint toast when
 * starting one throws.
 */
package app.util;

import android.content.Context;

import geocode.AddressService;
import maps.BaiduMapIntents;
import maps.GoogleMapsIntents;
import maps.MapIntentFactory;
import app.model.DeviceItemModel;
import app.util2.AndroidUtils;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;
import cn.selrora.tracker.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.util.List;

public class MapPlaces {
    public static Single<List<DeviceItemModel>> searchNearbyPlaces(AddressService addressService, LatLng location) {
        return Single.create(emitter -> queryPlaces(addressService, location, emitter));
    }

    private static void queryPlaces(AddressService addressService,
            LatLng location,
            SingleEmitter<List<DeviceItemModel>> emitter) {
        emitter.setCancellable(addressService.searchPlaces(location, places -> notifyPlaces(emitter, places))::cancel);
    }

    private static void notifyPlaces(SingleEmitter<List<DeviceItemModel>> emitter,
            List<DeviceItemModel> places) {
        // A null result becomes an IOException failure, so subscribers never receive null; an
        // empty list still succeeds.
        if (places != null) {
            emitter.onSuccess(places);
        } else {
            emitter.onError(new IOException("places is null"));
        }
    }

    public static Observable<Object> observeMapEvents(MapController mapController) {
        return Observable.create(emitter -> subscribeMapCallback(mapController, emitter));
    }

    private static void subscribeMapCallback(MapController mapController, ObservableEmitter emitter) {
        MapController.OnCameraChangeListener callback = new MapCallback(emitter);
        // Disposal sets the controller's listener to null rather than removing this particular
        // callback.
        mapController.setOnCameraChangeListener(callback);
        emitter.setCancellable(() -> mapController.setOnCameraChangeListener(null));
    }

    public static class MapNavigator {

        private MapIntentFactory mapApp;
        private Context context;

        public MapNavigator(Context context, MapIntentFactory mapApp) {
            this.context = context;
            this.mapApp = mapApp;
        }

        /**
         * Picks the hint by the factory's concrete type; any factory other than BaiduMapIntents or
         * GoogleMapsIntents throws IllegalStateException.
         */
        private String getInstallHint() {
            String noSuchAppInstalledHint;
            if (mapApp instanceof BaiduMapIntents) {
                noSuchAppInstalledHint = context.getString(R.string.please_install_baidumap_hint);
            } else if(mapApp instanceof GoogleMapsIntents){
                noSuchAppInstalledHint = context.getString(R.string.please_install_googlemap_hint);
            } else {
                throw new IllegalStateException("请添加所需要的地图提示语");
            }
            return noSuchAppInstalledHint;
        }

        public void navigateDefault(LatLng location) {
            try {
                AndroidUtils.startActivitySafely(context, mapApp.navigationIntent(location));
            } catch (Exception e) {
                // The hint is built inside the catch, so for an unsupported factory type the
                // IllegalStateException escapes navigateDefault instead of a toast being shown.
                LogUtil.showToast(context, getInstallHint());
            }
        }

        public void navigateAlternate(LatLng location) {
            try {
                // Same fallback as navigateDefault, but starts the geocode intent instead of the
                // navigation intent.
                AndroidUtils.startActivitySafely(context, mapApp.geocodeIntent(location));
            } catch (Exception e) {
                LogUtil.showToast(context, getInstallHint());
            }
        }
    }
}
