package com.norridor.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.jalviren.screen.funny.pranks.R

/**
 * Languages the app offers. [code] is the language code saved as "pref_language_code" and given
 * to the locale; [displayName] is shown as is, in the language itself.
 */
@Keep
enum class Language(
    val code: String,
    val displayName: String,
    @DrawableRes val imageRes: Int
) {
    ENGLISH("en", "English", R.drawable.ic_flag_en),
    VIETNAMESE("vi", "Tiếng Việt", R.drawable.ic_flag_vi),
    SPANISH("es", "Español", R.drawable.ic_flag_es),
    /**
     * "in" is the old ISO code for Indonesian, the one Java's Locale has used.
     */
    INDONESIA("in", "Bahasa Indonesia", R.drawable.ic_flag_in);
}
