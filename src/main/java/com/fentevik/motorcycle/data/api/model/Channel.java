/*
 * Holds one numbered video channel with its description. fromArray builds a list of channels from
 * an array of descriptions. A Channel is sent between Android components as a Parcel:
 * writeToParcel writes the id and then the name, and CREATOR reads them back in that same order.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A video channel of a device: its number and the description the server gives for it.
 */
public class Channel implements Parcelable {

    private final int id;
    private final String name;

    public Channel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Channels are numbered from 1 in the order of the descriptions; null gives no channels.
     */
    public static List<Channel> fromArray(String[] descriptions) {
        List<Channel> channels = new ArrayList<>();
        if (descriptions != null) {
            for (int i = 0; i < descriptions.length; i++) {
                // Numbering starts at 1, not 0: for example, {"front", "rear"} gives ids 1 and 2.
                channels.add(new Channel(i + 1, descriptions[i]));
            }
        }
        return channels;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order (int, then string) matched to the reads in createFromParcel, or
        // the id and name are read wrongly.
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source.readInt(), source.readString());
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public String toString() {
        return "Channel{id=" + id + ", name='" + name + "'}";
    }
}
