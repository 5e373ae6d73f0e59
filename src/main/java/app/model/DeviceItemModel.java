package app.model;

import android.location.Address;

/** A place found near a position: its address and the address's text. */
public class DeviceItemModel {
    private final Address address;

    public DeviceItemModel(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public CharSequence getAddressText() {
        return address.getAddressLine(0);
    }
}
