/*
 * Holds one air horn entry, which Gson fills from JSON by the serialized field names and which
 * Android components pass to each other as a Parcelable. The Parcel constructor reads the fields
 * back in the same order writeToParcel writes them, so a change to either side must be made to
 * both.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AirHorn(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("sound_url") val soundUrl: String? = null,
    @SerializedName("is_lock") var isLock: Boolean = false,
    @SerializedName("plays") var plays: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(soundUrl)
        // The Boolean is written as the int 1 or 0, and the constructor reads any nonzero int back
        // as true.
        parcel.writeInt(if (isLock) 1 else 0)
        parcel.writeString(plays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirHorn> {
        override fun createFromParcel(parcel: Parcel): AirHorn {
            return AirHorn(parcel)
        }

        override fun newArray(size: Int): Array<AirHorn?> {
            return arrayOfNulls(size)
        }
    }
}
