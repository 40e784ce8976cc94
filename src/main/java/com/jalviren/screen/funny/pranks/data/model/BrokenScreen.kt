/*
 * Describes one broken screen image entry that Gson parses and that is parcelled field by field.
 * Because id is a nullable Int, it is written with a presence marker ahead of the strings. The
 * Parcel constructor must read the marker and the id in that order.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BrokenScreen(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("screen_url") val screenUrl: String? = null,
    @SerializedName("preview_url") val previewUrl: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null id, otherwise the id follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Copying id into a local lets the compiler smart-cast it to Int inside the branch; for
     * example, id 5 writes 1 and then 5, while a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(screenUrl)
        parcel.writeString(previewUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokenScreen> {
        override fun createFromParcel(parcel: Parcel): BrokenScreen {
            return BrokenScreen(parcel)
        }

        override fun newArray(size: Int): Array<BrokenScreen?> {
            return arrayOfNulls(size)
        }
    }
}
