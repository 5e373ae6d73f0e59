/*
 * Parcelable options for a location provider: accuracy, coordinate type and update interval in
 * milliseconds. Enum fields are written as ordinals, with -1 for null, and read back in the same
 * order.
 */
package cn.selrora.maplib.location;

import android.os.Parcel;
import android.os.Parcelable;

import cn.selrora.maplib.LatLng;

public class LocationClientOptions implements Parcelable {

    // 是否高精度
    private LocationProvider.Accuracy accuracy = LocationProvider.Accuracy.LOW;
    // 坐标系类型
    private LatLng.CoordType coordType = null;
    // 定位间隔, 单位：毫秒
    private long interval = 5 * 1000;

    public LocationClientOptions() {
    }

    public LocationProvider.Accuracy getAccuracy() {
        return accuracy;
    }


    public LatLng.CoordType getCoordType() {
        return coordType;
    }

    /**
     * 设置定位精度
     */
    public LocationClientOptions setAccuracy(LocationProvider.Accuracy accuracy) {
        this.accuracy = accuracy;
        return this;
    }


    public long getInterval() {
        return interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Enums are
        // stored by ordinal, so reading depends on the enum constants keeping their order.
        dest.writeInt(this.accuracy == null ? -1 : this.accuracy.ordinal());
        dest.writeInt(this.coordType == null ? -1 : this.coordType.ordinal());
        dest.writeLong(this.interval);
    }

    protected LocationClientOptions(Parcel in) {
        int tmpAccuracy = in.readInt();
        // A stored -1 becomes null. Any other value indexes values(); for example, 0 is HIGH.
        this.accuracy = tmpAccuracy == -1 ? null : LocationProvider.Accuracy.values()[tmpAccuracy];
        int tmpCoordType = in.readInt();
        this.coordType = tmpCoordType == -1 ? null : LatLng.CoordType.values()[tmpCoordType];
        this.interval = in.readLong();
    }

    public static final Parcelable.Creator<LocationClientOptions> CREATOR = new Parcelable.Creator<LocationClientOptions>() {
        @Override
        public LocationClientOptions createFromParcel(Parcel source) {
            return new LocationClientOptions(source);
        }

        @Override
        public LocationClientOptions[] newArray(int size) {
            return new LocationClientOptions[size];
        }
    };
}
