/*
 * Names the table and its eight place columns, in the order that both readers of ph_location rely
 * on.
 */
package com.fentevik.motorcycle.data.db;

public class LocalPoiTable {

    public static final String TABLE_NAME = "ph_location";

    private int id;

    private LocalPoi poi;

    private SinCosRadiansLatLng ll;


    public static final String COLS_LOCAL_POI = " name, name2, name3, country, class, subclass, lat, lon ";
}
