/*
 * Describes an optional follow-up placement and whether it is enabled, read from JSON keys and
 * made Parcelable so it can be passed between components.
 */
package com.norribex.admodule.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json as JsonName

@Keep
data class FullScreenConfig(
    @JsonName(name = "next_placement")
    val nextPlacement: String? = null,
    @JsonName(name = "next_placement_enable")
    val nextPlacementEnable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing nextPlacement comes back as null.
        parcel.writeString(nextPlacement)
        parcel.writeInt(if (nextPlacementEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FullScreenConfig> {
            override fun createFromParcel(parcel: Parcel): FullScreenConfig {
                // Reads the string and then the int in write order, and any nonzero int means
                // enabled.
                return FullScreenConfig(parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FullScreenConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike CTRConfig.DEFAULT this is a val: a fixed fallback with no next placement and the
         * flag off.
         */
        @JvmField
        val DEFAULT: FullScreenConfig = FullScreenConfig(
            nextPlacement = null,
            nextPlacementEnable = false
        )
    }
}
