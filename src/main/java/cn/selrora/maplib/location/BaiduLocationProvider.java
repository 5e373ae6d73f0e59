/*
 * Provides locations from the Baidu LocationClient. The constructor turns LocationClientOptions
 * into a Baidu option: coordinate type, power mode and scan span. Each BDLocation the client
 * reports goes through listener2, which converts it to an Android Location tagged with the
 * coordinate type and passes it to notifyLocation. start and stop pass straight to the client and
 * do nothing if the client could not be created.
 */
package cn.selrora.maplib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.selrora.maplib.LatLng;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import maputil.LocationCoordUtils;
import maputil.MapLog;

public class BaiduLocationProvider extends AbstractLocationProvider {

    private LocationClient client;
    private LatLng.CoordType coordType;
    /**
     * Receives Baidu callbacks and skips them once the client is null, when the location is null,
     * or when the latitude equals Double.MAX_VALUE.
     */
    private BDAbstractLocationListener listener2 = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location){
            if (null == client || null == location || location.getLatitude() == Double.MAX_VALUE) {
                return;
            }
            Location loc = convertLocation(location);
            notifyLocation(loc);
        }

        private Location convertLocation(BDLocation bdLocation) {
            Location location = new Location("baidu");
            if (bdLocation == null) {
                return location;
            }
            location.setAccuracy(bdLocation.getRadius());
            // The timestamp is the device clock at conversion time, not a time taken from the
            // BDLocation.
            location.setTime(System.currentTimeMillis());
            location.setSpeed(bdLocation.getSpeed());
            location.setAltitude(bdLocation.getAltitude());
            location.setBearing(bdLocation.getDirection());
            // Only GPS, network and offline fix types replace the provider name; any other type
            // keeps the "baidu" name given above.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                location.setProvider(LocationManager.GPS_PROVIDER);
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                location.setProvider(LocationManager.NETWORK_PROVIDER);
            }
            location.setLongitude(bdLocation.getLongitude());
            location.setLatitude(bdLocation.getLatitude());
            LocationCoordUtils.setCoordType(location, coordType);
            return location;
        }
    };

    public BaiduLocationProvider(Context context, LocationClientOptions options, LocationListener listener) {
        super(context, listener);
        // Privacy consent is declared before the LocationClient is created below.
        LocationClient.setAgreePrivacy(true);
        LocationClientOption option = new LocationClientOption();

        // A null coordinate type means BD09. Of the other types, only GCJ02 is accepted; anything
        // else throws.
        coordType = options.getCoordType();
        if (coordType == null) {
            coordType = LatLng.CoordType.BD09;
        }
        String coorType;
        switch (coordType) {
            case GCJ02:
                coorType = "gcj02";
                break;
            case BD09:
                coorType = "bd09ll";
                break;
            default:
                throw new IllegalArgumentException("百度定位SDK不支持" + coordType + "坐标");
        }
        option.setCoorType(coorType);

        // Any accuracy other than HIGH, including LOW, keeps battery-saving mode.
        LocationClientOption.LocationMode mode = LocationClientOption.LocationMode.Battery_Saving;

        switch (options.getAccuracy()) {
            case HIGH:
                mode = LocationClientOption.LocationMode.Hight_Accuracy;
                break;
        }
        option.setLocationMode(mode);
        // The scan span is at least 1000 ms. For example, an interval of 500 becomes 1000, and the
        // default 5000 stays 5000.
        option.setScanSpan(Math.max((int) options.getInterval(), 1000));

        // If creating the client fails, the error is only logged and client stays null, so start
        // and stop become no-ops.
        try {
            client = new LocationClient(context, option);
            client.registerLocationListener(listener2);
        } catch (Exception e) {
            MapLog.logDebug(e);
        }
    }

    @Override
    public void start() {
        if (client == null) {
            return;
        }
        client.start();
    }

    @Override
    public void stop() {
        if (client == null) {
            return;
        }
        client.stop();
    }
}
