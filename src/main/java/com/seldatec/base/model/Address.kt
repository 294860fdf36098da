/*
 * A location record holding country, city, ip and an optional id. It is Parcelable so it can be
 * passed between components, and its toString renders it as JSON text for printing or logging.
 */
package com.seldatec.base.model

import android.os.Parcel
import android.os.Parcelable
import com.android.support.json.JSON

class Address() : Parcelable {
    //国家
    var country = ""
    var city = ""
    var ip = ""

    var id: Int? = null

    /**
     * The constructor reads id first and then the three strings, mirroring writeToParcel. A null
     * string from the parcel becomes "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        country = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        ip = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(ip)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * toString serializes the object with JSON.toJSONString, so string concatenation and logs show
     * JSON rather than the default object text.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_IP = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
