/*
 * A two-value mode enum that parcels itself by constant name.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class BrokenMode : Parcelable {
    TOUCH, SHAKE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BrokenMode> {
        override fun createFromParcel(parcel: Parcel): BrokenMode {
            // valueOf throws if the stored name matches no constant, and the double bang throws on
            // a null string, so renaming a constant breaks reading any parcel written with the old
            // name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BrokenMode?> {
            return arrayOfNulls(size)
        }
    }
}
