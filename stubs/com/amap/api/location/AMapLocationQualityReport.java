// Stands in for the AMap location SDK's quality report (com.amap.api.location.AMapLocationQualityReport).
package com.amap.api.location;

public class AMapLocationQualityReport {
    // 0 ok, 1 no GPS provider, 2 GPS off, 4 no location permission
    int gpsStatus;

    /**
     * These answers are fixed, while the real report gives measured values.
     */
    public boolean isWifiAble() {
        return false;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public int getGpsSatellites() {
        return 0;
    }

    public String getNetworkType() {
        return "";
    }

    public long getNetUseTime() {
        return 0;
    }
}
