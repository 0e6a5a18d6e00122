package com.norribex.flipartify.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One background pack of the background screen: its topic (Paper, Pattern, Scenes) and the image URLs in it. It
 * travels as a navigation argument, so it is Parcelable; two packs with the same topic and URLs are equal.
 */
data class Background(
    val topic: String,
    val pathList: List<String>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topic)
        dest.writeStringList(pathList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Background> {
            override fun createFromParcel(source: Parcel): Background =
                Background(source.readString().orEmpty(), source.createStringArrayList().orEmpty())

            override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
        }
    }
}
