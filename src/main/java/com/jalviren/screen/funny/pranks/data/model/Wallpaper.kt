/*
 * Holds one wallpaper's id and url, both nullable and null by default, and is Parcelable.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Wallpaper(
    val id: Int? = null,
    val url: String? = null
) : Parcelable
