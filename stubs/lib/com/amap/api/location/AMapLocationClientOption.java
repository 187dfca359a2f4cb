// Stand-in for the map vendor's location SDK: the client's settings; the mode picks which of Android's location providers are read.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network provider only. */
        Battery_Saving,
        /** GPS provider only. */
        Device_Sensors,
        /** Every provider; the freshest location wins. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        if (mode != null) {
            locationMode = mode;
        }
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }
}
