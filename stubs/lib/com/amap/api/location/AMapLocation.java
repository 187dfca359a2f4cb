// Stand-in for the map vendor's location SDK: a location result, a framework Location with an error code/text (0 and "success" for a fix) and an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The location service could not be reached. */
    public static final int ERROR_CODE_SERVICE_START = 9;
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No provider holds a location. */
    public static final int ERROR_CODE_NO_FIX = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address == null ? "" : address;
    }
}
