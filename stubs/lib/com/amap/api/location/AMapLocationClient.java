// Stand-in for the map vendor's location SDK: startLocation reports, on the main thread, the last location Android's LocationManager holds, or an error code/text when there is none.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation result = locate();
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** One result per call, delivered after the caller returns, to the listener set by then. */
    public void startLocation() {
        // The real client keeps locating at an interval until stopLocation unless set to locate
        // once; here each call posts a single report, and stopLocation only cancels a report that
        // has not yet run.
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_SERVICE_START, "定位服务启动失败");
        }
        Location best = null;
        for (String provider : providers(manager)) {
            try {
                // Only cached last-known fixes are read and no new fix is requested, so a device
                // with none cached yields ERROR_CODE_NO_FIX, where the real SDK would actively
                // locate.
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider is not readable with the permissions held
            }
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_FIX, "定位失败，暂无可用位置");
        }
        AMapLocation result = new AMapLocation(best);
        // The address comes from Android's Geocoder, not from the vendor's reverse geocoding, and
        // is empty when no geocoder or match exists.
        result.setAddress(address(best));
        return result;
    }

    private List<String> providers(LocationManager manager) {
        List<String> all = manager.getAllProviders();
        List<String> wanted = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Battery_Saving:
                wanted.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Device_Sensors:
                wanted.add(LocationManager.GPS_PROVIDER);
                break;
            default:
                return all;
        }
        wanted.retainAll(all);
        return wanted;
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return "";
            }
            Address a = found.get(0);
            if (a.getMaxAddressLineIndex() >= 0) {
                return a.getAddressLine(0);
            }
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
