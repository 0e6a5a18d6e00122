/*
 * Carries one animation template's metadata and frame paths between Android components via Parcel,
 * and writeToParcel and createFromParcel must keep the same field order. Only pathFramesList
 * drives equality and hashing, so templates with equal paths match regardless of id or name.
 */
package com.norribex.flipartify.data.model

import android.graphics.drawable.AnimationDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TemplateFrame(
    var id: Int,
    val name: String,
    val level: String,
    val pathFramesList: Array<String>? = null,
    val fpsDefault: Int,
    val category: String
) : Parcelable {

    // Equality and hashing only consider the frame paths
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TemplateFrame

        if (pathFramesList != null) {
            if (other.pathFramesList == null) return false
            // Arrays compare by identity, so the paths are checked element by element, and two
            // null lists count as equal.
            if (!pathFramesList.contentEquals(other.pathFramesList)) return false
        } else if (other.pathFramesList != null) return false

        return true
    }

    override fun hashCode(): Int {
        return pathFramesList?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "TemplateFrame(id=$id, name=$name, level=$level, pathFramesList=${pathFramesList.contentToString()}," +
                " fpsDefault=$fpsDefault, category=$category)"
    }

    /**
     * Declared in the body, so it is neither parceled nor part of toString or copy, and an
     * unparceled frame has it null.
     */
    var animation: AnimationDrawable? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(level)
        dest.writeStringArray(pathFramesList)
        dest.writeInt(fpsDefault)
        dest.writeString(category)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateFrame> {
        /**
         * Reads in writeToParcel's order, and createStringArray gives null back when a null list
         * was written.
         */
        override fun createFromParcel(source: Parcel): TemplateFrame = TemplateFrame(
            source.readInt(), source.readString()!!, source.readString()!!, source.createStringArray(),
            source.readInt(), source.readString()!!
        )

        override fun newArray(size: Int): Array<TemplateFrame?> = arrayOfNulls(size)
    }

}
