/*
 * Lets one onboarding page pass through a Parcel: writeToParcel writes the type string and then
 * five nullable ints, and CREATOR reads them back in the same order. Each nullable field goes
 * through writeValue/readValue, which keep null apart from 0. A page that has only a type and an
 * image therefore reads back with its other fields still null.
 */
package com.norridor.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * One page of the onboarding module: [type] is "image" for a picture page or "advertisement" for
 * a full native ad page.
 */
@Keep
data class OnboardingItem(
    val type: String,
    @StringRes val title: Int? = null,
    @StringRes val description: Int? = null,
    @DrawableRes val imageRes: Int? = null,
    val adInterval: Int? = null,
    @LayoutRes val nativeAdsLayoutRes: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The !! used on reading relies on this string being written non-null, which the non-null
        // type property ensures.
        dest.writeString(type)
        dest.writeValue(title)
        dest.writeValue(description)
        dest.writeValue(imageRes)
        dest.writeValue(adInterval)
        dest.writeValue(nativeAdsLayoutRes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingItem> = object : Parcelable.Creator<OnboardingItem> {
            override fun createFromParcel(source: Parcel): OnboardingItem {
                val loader = Int::class.javaObjectType.classLoader
                return OnboardingItem(
                    source.readString()!!,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                )
            }

            override fun newArray(size: Int): Array<OnboardingItem?> = arrayOfNulls(size)
        }
    }
}
