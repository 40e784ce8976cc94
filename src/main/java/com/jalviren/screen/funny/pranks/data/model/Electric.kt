/*
 * Holds one electric effect as an id, a drawable URL and an Int color value, and is Parcelable.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Electric(
    val id: Int,
    val drawableUrl: String,
    val colorRes: Int,
) : Parcelable
