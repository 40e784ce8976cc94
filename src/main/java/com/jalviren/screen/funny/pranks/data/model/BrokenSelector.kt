/*
 * Pairs a BrokenScreen with a mutable selection flag and has no Parcelable support.
 */
package com.jalviren.screen.funny.pranks.data.model

import androidx.annotation.Keep

@Keep
data class BrokenSelector(
    val brokenItem: BrokenScreen,
    var isSelected: Boolean = false
)
