package com.norribex.flipartify.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A colour the user saved in the colour picker: the "#AARRGGBB" text and the alpha and brightness
 * slider positions. An id of 0 means not stored yet; the insert gives it the next key.
 * Parcelable by hand (no parcelize plugin), as it travels in the dialog's "COLOR_LIST" argument.
 */
@Entity(tableName = "color picker")
data class ColorPicker(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val color: String,
    val alpha: Int = 0,
    val brightness: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(color)
        dest.writeInt(alpha)
        dest.writeInt(brightness)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorPicker> {
        override fun createFromParcel(source: Parcel): ColorPicker =
            ColorPicker(source.readLong(), source.readString()!!, source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<ColorPicker?> = arrayOfNulls(size)
    }
}
