// Stands in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient): fixes come from Android's LocationManager, addresses from the server stand-in's region table.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import server.Regions;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    // Answers on the main thread; unless the option asks for one fix, again every interval until stopped.
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    // The last known fix of the GPS provider, then of the network provider (as the mode allows)
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        // Only a cached last-known fix is read, never a fresh request, so a device with nothing
        // cached gets error 13; the real client actively locates.
        Location fix = null;
        int gpsStatus;
        try {
            gpsStatus = manager.getProvider(LocationManager.GPS_PROVIDER) == null ? 1
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 0 : 2;
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null && mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return failure(12, "no location permission", 4);
        }
        if (fix == null) {
            return failure(13, "no fix from the device's location providers", gpsStatus);
        }
        AMapLocation location = new AMapLocation(fix);
        location.locationQualityReport.gpsStatus = gpsStatus;
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 6;
        if (option.isNeedAddress()) {
            Regions.Region region = Regions.nearest(fix.getLatitude(), fix.getLongitude());
            // The country is fixed, and street and POI name stay empty, unlike the real SDK, which
            // reverse-geocodes them from the fix.
            location.country = "中国";
            location.province = region.province();
            location.city = region.city();
            location.district = region.district();
            location.address = region.address();
            location.cityCode = region.citycode();
            location.adCode = region.adcode();
        }
        return location;
    }

    private static AMapLocation failure(int errorCode, String errorInfo, int gpsStatus) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        location.locationQualityReport.gpsStatus = gpsStatus;
        return location;
    }
}
