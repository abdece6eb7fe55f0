// Stands in for the AMap location SDK's fix (com.amap.api.location.AMapLocation): a device Location with address fields.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;

public class AMapLocation extends Location {
    // errorCode: 0 located, 12 no location permission, 13 no fix from the device's providers
    int errorCode;
    String errorInfo = "success";
    String locationDetail = "";
    // locationType: 1 GPS, 6 network
    int locationType;
    String coordType = "WGS84";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String address = "";
    String poiName = "";
    String cityCode = "";
    String adCode = "";
    AMapLocationQualityReport locationQualityReport = new AMapLocationQualityReport();

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(in));
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.locationDetail = in.readString();
            location.locationType = in.readInt();
            location.coordType = in.readString();
            location.country = in.readString();
            location.province = in.readString();
            location.city = in.readString();
            location.district = in.readString();
            location.street = in.readString();
            location.address = in.readString();
            location.poiName = in.readString();
            location.cityCode = in.readString();
            location.adCode = in.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(errorCode);
        parcel.writeString(errorInfo);
        parcel.writeString(locationDetail);
        parcel.writeInt(locationType);
        parcel.writeString(coordType);
        parcel.writeString(country);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(district);
        parcel.writeString(street);
        parcel.writeString(address);
        parcel.writeString(poiName);
        parcel.writeString(cityCode);
        parcel.writeString(adCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCoordType() {
        return coordType;
    }

    public int getSatellites() {
        // Always 0 here, since the quality report's satellite count is fixed, while the real SDK
        // gives the satellites used for the fix.
        return locationQualityReport.getGpsSatellites();
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return locationQualityReport;
    }
}
