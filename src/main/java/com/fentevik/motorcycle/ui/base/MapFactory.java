/*
 * Chooses between Baidu and Google implementations of the map view, cluster overlay, icon set,
 * geocoding, location client, map search intents and panorama. getPlatform() reads the saved
 * preference and downgrades Baidu to Google when the Baidu SDK class cannot be loaded; most
 * creators switch on that result at each call. The address service is cached in a static field
 * under the class lock, and setPlatform clears it so the next getTracker() rebuilds it. The
 * overlay and icon lookups go by the concrete type of an existing map controller instead.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;

import app.map.cluster.BaiduClusterOverlay;
import app.map.cluster.ClusterLayer;
import app.map.cluster.GoogleClusterOverlay;

import cn.selrora.maplib.location.BaiduLocationProvider;
import cn.selrora.maplib.location.GoogleLocationProvider;
import cn.selrora.maplib.location.LocationClientOptions;
import cn.selrora.maplib.location.LocationProvider;
import cn.selrora.maplib.map.BaiduMapAdapter;
import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;

import com.fentevik.motorcycle.App;

import geocode.AddressService;
import geocode.BaiduAddressService;
import geocode.DelegatingAddressService;
import geocode.FallbackAddressService;
import geocode.GoogleAddressService;

import maps.BaiduMapIntents;
import maps.GoogleMapsIntents;
import maps.MapIntentFactory;

import overlay.IconFactory;

import app.panorama.BaiduPanoramaPresenter;
import app.panorama.PanoramaViewContract;
import app.panorama.StreetViewPresenter;

import app.util2.ReflectUtils;
import logging.LogForest;

public class MapFactory {
    /**
     * Evaluated once when the class loads, by looking up the Baidu SDK initializer class by name;
     * true only when the lookup returns a class.
     */
    public static boolean hasBaiduSdk = ReflectUtils.loadClass("com.baidu.mapapi.SDKInitializer") != null;
    public enum MapPlatform { BAIDU, GOOGLE; }

    /**
     * Picks the overlay by the controller's runtime type; any other type, including null, throws
     * IllegalStateException.
     */
    public static ClusterLayer createMapView(Context context, MapController mapWrapper) {
        if (mapWrapper instanceof GoogleMapAdapter) {
            return new GoogleClusterOverlay(context, (GoogleMapAdapter)mapWrapper);
        } else if (mapWrapper instanceof BaiduMapAdapter) {
            return new BaiduClusterOverlay(context, (BaiduMapAdapter)mapWrapper);
        } else {
            throw new IllegalStateException("不支持的mapWrapper: " + mapWrapper);
        }
    }

    /**
     * Geocoder for the current platform, built lazily under the MapFactory class lock and set back
     * to null by setPlatform.
     */
    private static AddressService currentTracker;
    /**
     * Built once on first request and never reset, since its construction does not consult the
     * platform.
     */
    private static AddressService fallbackTracker;

    public static IconFactory getMapType(MapController mapWrapper) {
        if (mapWrapper instanceof GoogleMapAdapter) {
            return IconFactory.GOOGLE_FACTORY;
        } else if (mapWrapper instanceof BaiduMapAdapter) {
            return IconFactory.BAIDU_FACTORY;
        } else {
            throw new IllegalStateException("不支持的map: " + mapWrapper);
        }
    }

    public static MapPlatform getPlatform() {
        // The preference is read on every call and never rewritten here, so a build without the
        // Baidu SDK keeps BAIDU stored while every factory method receives GOOGLE.
        MapPlatform platform = App.getComponent().getGlobalPrefManager().getMapType();
        // Fall back to Google when the Baidu SDK is not bundled.
        if (platform == MapPlatform.BAIDU && !hasBaiduSdk) {
            return MapPlatform.GOOGLE;
        } else {
            return platform;
        }
    }

    /**
     * Builds a new service on every call with no caching; the platform-specific geocoder is always
     * wrapped in a DelegatingAddressService.
     */
    public static AddressService createTracker() {
        AddressService delegate;
        switch (getPlatform()) {
            case BAIDU:
                delegate = new BaiduAddressService();
                break;
            case GOOGLE:
            default:
                GoogleAddressService geocoder = new GoogleAddressService();
                geocoder.setCredentials("YOUR_SIGNING_KEY", "YOUR_CLIENT_ID", "YOUR_CHANNEL");
                delegate = geocoder;
        }
        return new DelegatingAddressService(delegate);
    }

    public static AddressService getFallbackTracker() {
        // Creation runs under the class lock, so concurrent first calls build a single instance.
        synchronized (MapFactory.class) {
            if (fallbackTracker == null) {
                fallbackTracker = new FallbackAddressService();
            }
        }
        return fallbackTracker;
    }

    public static AddressService getTracker() {
        // Returns from inside the lock, so a concurrent setPlatform cannot clear the field between
        // the null check and the return.
        synchronized (MapFactory.class) {
            if (currentTracker == null) {
                currentTracker = createTracker();
            }
            return currentTracker;
        }
    }

    public static LocationProvider createLocationClient(Context context, LocationClientOptions options, LocationProvider.LocationListener listener) {
        switch (getPlatform()) {
            case BAIDU:
                return new BaiduLocationProvider(context, options, listener);
            default:
                return new GoogleLocationProvider(context, options, listener);
        }
    }

    public static MapController createMap(Context context, MapOptions options) {
        // A null argument is replaced with default MapOptions, so both adapters always receive an
        // instance.
        options = options != null ? options : new MapOptions();
        switch (getPlatform()) {
            case BAIDU:
                return BaiduMapAdapter.create(context, options);
            default:
                return GoogleMapAdapter.create(context, options);
        }
    }

    public static MapIntentFactory createSearchClient(Context context) {
        switch (getPlatform()) {
            case BAIDU:
                return new BaiduMapIntents(context);
            default:
                return new GoogleMapsIntents(true);
        }
    }

    public static void initSdk(Context context) {
        // Only Baidu needs SDK initialisation here; it depends on the SDK being present, not on
        // the saved preference.
        if (hasBaiduSdk) {
            BaiduMapAdapter.initSdk(context);
        }
    }

    public static PanoramaViewContract createPanorama(Context context) {
        LogForest.shared.debug("createPanorama()");
        switch (getPlatform()) {
            case BAIDU:
                return BaiduPanoramaPresenter.create(context);
            default:
                return StreetViewPresenter.create(context);
        }
    }

    /**
     * Saves the choice, then drops the cached address service so getTracker() rebuilds it. Maps,
     * location clients and other objects already created keep the platform they were made with.
     */
    public static void setPlatform(MapPlatform platform) {
        App.getComponent().getGlobalPrefManager().setMapType(platform);
        synchronized (MapFactory.class) {
            currentTracker = null;
        }
    }
}
