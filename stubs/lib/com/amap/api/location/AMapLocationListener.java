// Stand-in for the map vendor's location SDK: receives each location result (a fix or an error).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
