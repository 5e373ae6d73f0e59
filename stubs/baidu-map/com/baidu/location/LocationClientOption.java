// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    /**
     * The SDK's LocationMode also has Device_Sensors, which this enum lacks.
     */
    public enum LocationMode { Hight_Accuracy, Battery_Saving }

    String coorType = "gcj02";
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
