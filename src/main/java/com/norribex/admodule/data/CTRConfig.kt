/*
 * Holds a click-through value and a ratio, read from JSON keys, and makes them Parcelable so the
 * pair can be passed between Android components.
 */
package com.norribex.admodule.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json as JsonName

@Keep
data class CTRConfig(
    @JsonName(name = "CTR")
    val ctrAdmob: Double = 30.0,
    @JsonName(name = "ctr_ratio")
    val ctrRatio: Int = 10
) : Parcelable {

    /**
     * Multiplies the two values and divides by 100; with the defaults, 30.0 * 10 / 100 = 3.0.
     */
    fun calculatePercentage(): Double {
        return (ctrAdmob * ctrRatio) / 100
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(ctrAdmob)
        parcel.writeInt(ctrRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CTRConfig> {
            override fun createFromParcel(parcel: Parcel): CTRConfig {
                // Reads the double and then the int, the order writeToParcel writes them; a
                // different order would misread the parcel.
                return CTRConfig(parcel.readDouble(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<CTRConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * DEFAULT is a var, so a caller can replace this shared fallback instance.
         */
        @JvmField
        var DEFAULT: CTRConfig = CTRConfig(
            ctrAdmob = 30.0,
            ctrRatio = 10
        )
    }
}
