/*
 * Describes one server entry that is passed between Android components as a Parcelable and printed
 * as JSON text. Two servers are equal when their host strings match, and hashCode uses only host,
 * so sets and maps keep one entry per host. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel stores no field names.
 */
package com.seldatec.base.model

import android.os.Parcel
import android.os.Parcelable

import com.android.support.json.JSON

class Server() : Parcelable {


    var id: Int? = null//主键
    /**
     * This starts as TYPE_UNKNOWN (-1) until it is set to one of the companion constants.
     */
    var type = TYPE_UNKNOWN//类型
    var country = ""//国家

    var country_name = ""//国家名

    var alisa_name = ""//国家别名

    var host = ""//地址

    var password = ""//密码

    var timeOut = -1.0//超时

    var enable = true//是否启用

    var username: String = ""

    var psk: String = ""//如果是ikev2需要key

    override fun equals(other: Any?): Boolean {

        if (other != null && other is Server) {
            return this.host.equals(other.host)
        }
        // A null or non-Server argument falls back to identity equality.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return host.hashCode()
    }

    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    companion object {

        const val TYPE_ALL = 0 // 所有服务器

        const val TYPE_UNKNOWN = -1 //未知

        /**
         * This shares the value 0 with TYPE_ALL, so the two cannot be told apart by value.
         */
        const val TYPE_OP = TYPE_ALL

        const val TYPE_WG = 1

        const val TYPE_IK = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Server> = object : Parcelable.Creator<Server> {
            override fun createFromParcel(parcel: Parcel): Server {
                return Server(parcel)
            }

            override fun newArray(size: Int): Array<Server?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used because id is nullable, and it records the null case that writeInt
        // cannot.
        parcel.writeValue(id)
        parcel.writeInt(type)
        parcel.writeString(country)
        parcel.writeString(country_name)
        parcel.writeString(alisa_name)
        parcel.writeString(host)
        parcel.writeString(password)
        parcel.writeString(username)
        parcel.writeString(psk)
        parcel.writeDouble(timeOut)
        parcel.writeByte(if (enable) 1 else 0)
    }

    constructor(parcel: Parcel) : this() {
        // This reads back the value that writeValue stored, and any result that is not an Int
        // leaves id null.
        val o = parcel.readValue(Int::class.java.classLoader)
        if (o != null && o is Int) {
            id = o
        }
        type = parcel.readInt()
        // A null string read back becomes "", so these non-null properties stay non-null.
        country = parcel.readString()?:""
        country_name = parcel.readString()?:""
        alisa_name = parcel.readString()?:""
        host = parcel.readString()?:""
        password = parcel.readString()?:""
        username = parcel.readString()?:""
        psk = parcel.readString()?:""
        timeOut = parcel.readDouble()
        // Any non-zero byte gives true, so the 1 written for enabled reads back as true.
        enable = parcel.readByte().compareTo(0) != 0
    }

}
