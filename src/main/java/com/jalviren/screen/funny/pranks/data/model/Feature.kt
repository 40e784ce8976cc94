/*
 * Lists five feature values and is Parcelable so that one value can be put into a Bundle or
 * Intent.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class Feature : Parcelable {
    BROKEN_SCREEN,
    FUNNY_SOUND,
    ELECTRIC,
    WALLPAPERS,
    LIE_DETECTOR;
}
