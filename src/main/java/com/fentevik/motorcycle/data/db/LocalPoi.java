/*
 * Holds one place row read from the ph_location table: three name levels, a country code, a class
 * and subclass, and a position in degrees. LocalPoiDao_Impl and LocalPoiListCallable build it from
 * cursor columns in a fixed order, and NearbyLocalPoi turns it into an Address. Instances are
 * never changed after construction.
 */
package com.fentevik.motorcycle.data.db;

public class LocalPoi {

    /**
     * Values the Class column holds, matching the letters listed on the type field; nothing here
     * checks that a row uses one of them.
     */
    public static final String TYPE_POI = "P";
    public static final String TYPE_CITY = "C";
    public static final String TYPE_TOWN = "T";
    public static final String TYPE_VILLAGE = "V";

    /**
     * Column names as spelled in the asset table; PoiSQLiteInitializer reads each source row's
     * position by these keys.
     */
    public static final String COL_LAT = "Lat";
    public static final String COL_LNG = "Lon";

    private String name;

    private String name2;

    private String name3;//省/直辖市

    private String country;//国家代码;

    private String type;//分类 P/POI V/Village T/Town C/City

    private String subtype;

    private double lat;

    private double lng;


    public LocalPoi(String name, String name2, String name3, String country,
                    String type, String subtype, double lat, double lng) {
        this.name = name;
        this.name2 = name2;
        this.name3 = name3;
        this.country = country;
        this.type = type;
        this.subtype = subtype;
        this.lat = lat;
        this.lng = lng;
    }

    public String getCountry() {
        return country;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    @Override
    public String toString() {
        return "LocalPoi{" +
                "name='" + name + '\'' +
                ", name2='" + name2 + '\'' +
                ", name3='" + name3 + '\'' +
                ", country='" + country + '\'' +
                ", type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
