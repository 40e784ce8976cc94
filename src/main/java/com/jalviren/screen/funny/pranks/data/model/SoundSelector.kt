/*
 * Wraps a SoundModel with a mutable selected flag that starts false, and is Parcelable for
 * Bundles.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SoundSelector(
    val soundModel: SoundModel,
    var isSelected: Boolean = false
) : Parcelable
