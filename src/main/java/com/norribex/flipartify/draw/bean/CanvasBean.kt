/*
 * Lets the canvas size and layer limit travel between screens as a Parcelable, flattened to three
 * ints and rebuilt from them.
 */
package com.norribex.flipartify.draw.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Size of a new drawing canvas and how many layers it may hold; the editor receives it as its "bean" argument.
 */
data class CanvasBean(
    var width: Int = 0,
    var height: Int = 0,
    var maxLayerCount: Int = 30
) : Parcelable {

    /**
     * Writes width, height and maxLayerCount in constructor order, and createFromParcel reads them
     * back by position, so both orders must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(maxLayerCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CanvasBean> {
            override fun createFromParcel(source: Parcel): CanvasBean =
                CanvasBean(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<CanvasBean?> = arrayOfNulls(size)
        }
    }
}
