package app.model;

import android.location.Address;

import cn.selrora.maplib.LatLng;

/** A place found near a position: its address and the address's text. */
public class DeviceItemModel {
    private final Address address;

    public DeviceItemModel(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return LatLng.fromWgs84(address.getLatitude(), address.getLongitude());
    }

    public CharSequence getAddressText() {
        return address.getAddressLine(0);
    }
}
