/*
 * Pairs an AirHorn with a mutable selection flag and writes both into one parcel stream.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AirHornSelector(
    val airHorn: AirHorn,
    var isSelected: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        AirHorn.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested AirHorn writes its six fields first, so the constructor must call
        // AirHorn.createFromParcel before it reads the flag; reversing either side would shift
        // every read.
        airHorn.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirHornSelector> {
        override fun createFromParcel(parcel: Parcel): AirHornSelector {
            return AirHornSelector(parcel)
        }

        override fun newArray(size: Int): Array<AirHornSelector?> {
            return arrayOfNulls(size)
        }
    }
}
