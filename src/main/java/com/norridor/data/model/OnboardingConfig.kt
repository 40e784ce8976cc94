/*
 * Lets the onboarding settings pass through a Parcel: writeToParcel writes each field in a fixed
 * order and CREATOR reads them back in that same order. Languages go as enum names and are rebuilt
 * with valueOf. Pages go as a count followed by each page's own parcel fields. Nullable numbers
 * use writeValue/readValue so a null comes back as null. Any change to the field order must be
 * made in both methods together, or every later field is read from the wrong place.
 */
package com.norridor.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes

/**
 * What the onboarding module shows: the languages offered, the native ad templates, the pages,
 * the font and tint, and whether back is allowed. It travels as the "onboardingConfig" argument.
 */
@Keep
data class OnboardingConfig(
    val languages: List<Language>,
    @LayoutRes val languageTemplate: Int,
    @LayoutRes val fullNativeTemplate: Int,
    val items: List<OnboardingItem>,
    val adInterval: Int?,
    val welcomeModulesImageRes: Int?,
    @FontRes val fontRes: Int,
    @ColorRes val languageTintColorResId: Int,
    val backPressEnabled: Boolean,
) : Parcelable {

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many names follow; an empty list writes 0
        // and no names.
        dest.writeInt(languages.size)
        // Names rather than ordinals are written, so a name that is no longer in Language makes
        // valueOf throw on reading.
        languages.forEach { dest.writeString(it.name) }
        dest.writeInt(languageTemplate)
        dest.writeInt(fullNativeTemplate)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // writeValue tags the value with its type, so a null here reads back as null rather than
        // 0.
        dest.writeValue(adInterval)
        dest.writeValue(welcomeModulesImageRes)
        dest.writeInt(fontRes)
        dest.writeInt(languageTintColorResId)
        // Written as 1 for true and 0 for false; reading treats any non-zero value as true.
        dest.writeInt(if (backPressEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = object : Parcelable.Creator<OnboardingConfig> {
            override fun createFromParcel(source: Parcel): OnboardingConfig {
                val loader = Int::class.javaObjectType.classLoader
                // List(n) runs the lambda n times in order, so the names are read in the order
                // they were written; a count of 2 reads two strings.
                val languages = List(source.readInt()) { Language.valueOf(source.readString()!!) }
                val languageTemplate = source.readInt()
                val fullNativeTemplate = source.readInt()
                // Each page reads exactly the fields OnboardingItem wrote, which leaves the parcel
                // at adInterval afterwards.
                val items = List(source.readInt()) { OnboardingItem.CREATOR.createFromParcel(source) }
                // Kotlin evaluates these arguments left to right, which matches the write order
                // after the pages: adInterval, welcomeModulesImageRes, fontRes,
                // languageTintColorResId, backPressEnabled.
                return OnboardingConfig(
                    languages,
                    languageTemplate,
                    fullNativeTemplate,
                    items,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<OnboardingConfig?> = arrayOfNulls(size)
        }
    }
}
