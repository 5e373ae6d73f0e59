// Stand-in for the Baidu Map SDK's map.MyLocationData (the fix shown by the my-location layer) and its Builder.
package com.baidu.mapapi.map;

public final class MyLocationData {
    final double latitude;
    final double longitude;
    final float accuracy;
    final float direction;
    final float speed;
    final int satellitesNum;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
        speed = b.speed;
        satellitesNum = b.satellitesNum;
    }

    public static final class Builder {
        private double latitude, longitude;
        private float accuracy, direction, speed;
        private int satellitesNum;

        public Builder latitude(double latitude) { this.latitude = latitude; return this; }
        public Builder longitude(double longitude) { this.longitude = longitude; return this; }
        public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }
        public Builder direction(float direction) { this.direction = direction; return this; }
        public Builder speed(float speed) { this.speed = speed; return this; }
        public Builder satellitesNum(int satellitesNum) { this.satellitesNum = satellitesNum; return this; }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
