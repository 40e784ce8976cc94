/*
 * Defines three onboarding pages, each pairing a title and description string with an image and a
 * background drawable. It makes each entry Parcelable by writing only its constant name and
 * resolving that name back with valueOf.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.jalviren.screen.funny.pranks.R

@Keep
enum class FeatureOnBoarding(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @DrawableRes val image: Int,
    @DrawableRes val backgroundRes: Int
) : Parcelable {
    BROKEN(
        R.string.title_on_boarding_1, R.string.des_on_boarding_1, R.drawable.image_on_boarding_1, R.drawable.bg_on_boarding_1
    ),
    ELECTRIC(
        R.string.title_on_boarding_2, R.string.des_on_boarding_2, R.drawable.image_on_boarding_2, R.drawable.bg_on_boarding_2
    ),
    SOUND(
        R.string.title_on_boarding_3, R.string.des_on_boarding_3, R.drawable.image_on_boarding_3, R.drawable.bg_on_boarding_3
    );

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is parcelled, so the resource ids come back from the enum constant itself;
        // renaming a constant breaks parcels that were already written.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureOnBoarding> = object : Parcelable.Creator<FeatureOnBoarding> {
            // Throws if the string is null or matches no constant.
            override fun createFromParcel(source: Parcel): FeatureOnBoarding = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<FeatureOnBoarding?> = arrayOfNulls(size)
        }
    }
}
