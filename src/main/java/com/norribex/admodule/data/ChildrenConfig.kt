/*
 * Holds a list of placement names and an enable flag, read from JSON keys and made Parcelable; the
 * defaults are an empty list and disabled.
 */
package com.norribex.admodule.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json as JsonName

@Keep
data class ChildrenConfig(
    @JsonName(name = "placements")
    val placements: List<String> = emptyList(),
    @JsonName(name = "enable")
    val enable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(placements)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChildrenConfig> {
            override fun createFromParcel(parcel: Parcel): ChildrenConfig {
                // Reads the list and then the flag in write order, and any nonzero int counts as
                // true; writeToParcel always writes a list, since placements is non-null.
                return ChildrenConfig(parcel.createStringArrayList()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChildrenConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
