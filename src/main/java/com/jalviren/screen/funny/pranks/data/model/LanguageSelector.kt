/*
 * Pairs a Language with a mutable checked flag that starts false.
 */
package com.jalviren.screen.funny.pranks.data.model

import androidx.annotation.Keep
import com.norridor.data.model.Language

@Keep
data class LanguageSelector(
    val language: Language,
    var isCheck: Boolean = false
)
