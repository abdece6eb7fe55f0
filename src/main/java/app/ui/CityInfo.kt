/*
 * A parcelable city record built in one of three ways: empty, from a location address with gps
 * set, or from a region entry with gps cleared. Its display names are computed from the stored
 * fields.
 */
package app.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * A city of the city list: the located city (from a location fix; a blank one holds its place until
 * the first fix) or a city picked from the region list.
 */
class CityInfo() : Parcelable {
    /**
     * The class keeps the default identity equals, so list removal matches only the same object;
     * id gives a key based on the fields instead.
     */
    var adcode: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var address: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0

    /** A location the user picked instead of a live fix */
    var isFixed: Boolean = false
    /**
     * True after the empty and location-address constructors; only the region constructor clears
     * it.
     */
    private var gps: Boolean = true

    constructor(detail: LocationAddress) : this() {
        adcode = detail.adCode
        province = detail.province
        city = detail.city
        district = detail.district
        address = detail.addr
        lat = detail.latitude
        lng = detail.longitude
    }

    constructor(region: RegionList.Adcode) : this() {
        adcode = region.adcode
        // Missing region names become empty strings so the computed names never see null.
        province = region.province ?: ""
        city = region.city ?: ""
        district = region.district ?: ""
        address = region.formatted_address ?: ""
        lat = region.lat
        lng = region.lng
        gps = false
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: five strings, two doubles,
     * then isFixed and gps as ints.
     */
    private constructor(parcel: Parcel) : this() {
        adcode = parcel.readString() ?: ""
        province = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        district = parcel.readString() ?: ""
        address = parcel.readString() ?: ""
        lat = parcel.readDouble()
        lng = parcel.readDouble()
        isFixed = parcel.readInt() != 0
        gps = parcel.readInt() != 0
    }

    fun isGpsLocal(): Boolean = gps

    /**
     * The GPS icon shows only for a located city the user has not fixed. For the names below:
     * province X, city X and district Y give listDetail XY, because distinct drops a repeated name
     * anywhere in the list, and listTitle Y; an empty district makes listTitle X.
     */
    val isShowGpsIco: Boolean get() = gps && !isFixed

    /** The name in lists: the district, else the city */
    val listTitle: String get() = district.ifEmpty { city }

    /** Province, city and district (a city named like its province once) */
    val listDetail: String
        get() = listOf(province, city, district).filter { it.isNotEmpty() }.distinct().joinToString("")

    /** The line of a search result: the address, else province, city and district */
    val searchInfo: String get() = address.ifEmpty { listDetail }

    /** The city's key in lists: its adcode and its names */
    val id: String get() = adcode + listDetail

    /** The title over the city's weather */
    val homeWeatherTitle: String get() = listTitle

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adcode)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(if (isFixed) 1 else 0)
        parcel.writeInt(if (gps) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CityInfo> {
        override fun createFromParcel(parcel: Parcel): CityInfo = CityInfo(parcel)

        override fun newArray(size: Int): Array<CityInfo?> = arrayOfNulls(size)
    }
}
