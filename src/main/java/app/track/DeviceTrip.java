/*
 * Pairs a device with a journey, giving the journey's start and end as map points built from
 * WGS-84 coordinates and opening the back-track screen for that trip.
 */
package app.track;

import android.view.View;

import cn.selrora.maplib.LatLng;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.Journey;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;

public class DeviceTrip {
    private final Device device;
    private final Journey journey;

    public DeviceTrip(Device device, Journey journey) {
        this.device = device;
        this.journey = journey;
    }

    public Device getDevice() {
        return device;
    }


    public LatLng getStartPoint() {
        return LatLng.fromWgs84(journey.getStartLat(), journey.getStartLng());
    }

    public Journey getJourney() {
        return journey;
    }

    public LatLng getEndPoint() {
        return LatLng.fromWgs84(journey.getEndLat(), journey.getEndLng());
    }

    /**
     * Only the view's context is used; the replay window is exactly this journey's start and end
     * time for this device.
     */
    public void startBackTrack(View view) {
        BackTrackActivity.start(view.getContext(), device, journey.getStartTime(), journey.getEndTime());
    }
}
