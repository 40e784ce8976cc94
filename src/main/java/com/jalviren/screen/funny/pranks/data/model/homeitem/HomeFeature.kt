package com.jalviren.screen.funny.pranks.data.model.homeitem

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.jalviren.screen.funny.pranks.R

/** The features listed on the new home screen, each with its icon and name. */
@Keep
enum class HomeFeature(@DrawableRes val imageRes: Int, @StringRes val displayName: Int) {
    HAIR_CLIPPER(R.drawable.ic_feature_sound, R.string.title_funny_sounds),
    WALLPAPER_SCREEN(R.drawable.ic_feature_wallpaper, R.string.title_wallpaper),
    ELECTRIC_BODY(R.drawable.ic_feature_electric, R.string.title_electric),
    LIED_DETECTOR(R.drawable.ic_feature_lie, R.string.title_lie_detector),
}
