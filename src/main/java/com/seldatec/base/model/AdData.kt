/*
 * Holds the settings for one ad placement and lets them pass between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The helper methods classify source and type by exact, case-sensitive string match.
 */
package com.seldatec.base.model

import android.os.Parcel
import android.os.Parcelable

class AdData() : Parcelable {
    var id: Int? = null

    //ad来源: admob(谷歌), Facebook
    var source = ""

    //ad名称
    var name = ""

    //字段 广告key
    var key = ""

    //字段 ad类型, banner, interstitial
    var type = ""

    //字段: 广告位
    var place = ""

    //字段: 广告描述
    var description = ""

    //字段 广告状态
    var enable = true

    /**
     * The read order must match writeToParcel field for field, or every later value shifts. A null
     * string read from the parcel becomes "".
     */
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id survives the round trip as null.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        source = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        key = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        place = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        // enable is stored as a byte, 1 or 0. Any nonzero byte reads back as true.
        enable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(source)
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(place)
        parcel.writeString(description)
        parcel.writeByte(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isInterstitial(): Boolean {
        return type == TYPE_INTERSTITIAL
    }

    fun isGoogle(): Boolean {
        return "admob" == source
    }

    /**
     * The match is case-sensitive: a source of "facebook" returns false.
     */
    fun isFacebook(): Boolean {
        return "Facebook" == source
    }

    fun isBanner(): Boolean {
        return type == TYPE_BANNER
    }

    companion object {
        const val TYPE_INTERSTITIAL = "interstitial"
        const val TYPE_BANNER = "banner"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdData> {
            override fun createFromParcel(parcel: Parcel): AdData {
                return AdData(parcel)
            }

            override fun newArray(size: Int): Array<AdData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
