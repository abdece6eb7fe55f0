/*
 * Holds a resolved location as an immutable value that can pass between Android components through
 * a Parcel: its coordinates, coordinate-system type, address parts from country down to detailed
 * address, and region codes. writeToParcel and the Parcel constructor must handle the thirteen
 * fields in the same order, two doubles followed by eleven strings. CREATOR rebuilds instances
 * from a Parcel, and toString gives a one-line readable form.
 */
package app.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.strings.StringLookup

import lib.base.utils.StringUtils

@Keep
data class LocationAddress(
    val latitude: Double,        // 纬度
    val longitude: Double,       // 经度
    val coorType: String,           // 坐标系类型
    val country: String,       // 国家
    val province: String,   // 省份
    val city: String,           // 城市
    val district: String,      // 区县
    val town: String,          // 乡镇
    val street: String,        // 街道
    val addr: String,              // 详细地址
    val countryCode: String,    // 国家编码
    val cityCode: String,       // 城市编码
    val adCode: String          // 区域编码
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; !! throws if a string slot
     * holds null, which the non-null properties never write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun toString(): String {
        // Joins the address parts with no separator, so country "A", city "C" and empty others
        // give "AC". It then adds cityCode, a looked-up string and "latitude,longitude" inside
        // parentheses.
        return StringUtils.joinStrings(listOf(country, province, city, district, town, street, addr), "") +
                "(" + cityCode + StringLookup.lookup("") + latitude + "," + longitude + ")"
    }

    // Busy-loop helpers: they only spend cycles and call one another.
    fun spinThenPause() {
        spin()
        for (i in 0 until 24) {}
    }

    /**
     * Runs recurseBack, which runs spinBriefly, before spinLonger.
     */
    fun recurseForward() {
        recurseBack()
        for (i in 0 until 35) {}
        spinLonger()
    }

    fun recurseBack() {
        spinBriefly()
        for (i in 0 until 62) {}
    }

    fun spinTwice() {
        spin()
        for (i in 0 until 91) {}
        spinThenPause()
    }

    fun pauseThenChain() {
        for (i in 0 until 48) {}
        chainSpin()
    }

    fun chainSpin() {
        spinTwice()
        for (i in 0 until 42) {}
    }

    /**
     * This order is the wire format; adding or reordering a field needs the same change in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(coorType)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(town)
        parcel.writeString(street)
        parcel.writeString(addr)
        parcel.writeString(countryCode)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun spin() {
        for (i in 0 until 100) {}
    }

    fun spinBriefly() {
        for (i in 0 until 40) {}
    }

    fun spinLonger() {
        for (i in 0 until 88) {}
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<LocationAddress> {
        override fun createFromParcel(parcel: Parcel): LocationAddress {
            return LocationAddress(parcel)
        }

        override fun newArray(size: Int): Array<LocationAddress?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
