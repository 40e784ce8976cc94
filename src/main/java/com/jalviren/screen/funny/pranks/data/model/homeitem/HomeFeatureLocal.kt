package com.jalviren.screen.funny.pranks.data.model.homeitem

import androidx.annotation.Keep

/** One row of the home feature list: its position and the feature. */
@Keep
data class HomeFeatureLocal(
    val id: Int,
    val homeFeature: HomeFeature
)
