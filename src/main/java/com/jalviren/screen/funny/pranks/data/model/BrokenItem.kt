/*
 * Lists seven fixed entries, each tied to a string resource; drawableRes stays at its default null
 * for all of them.
 */
package com.jalviren.screen.funny.pranks.data.model

import androidx.annotation.Keep

import com.jalviren.screen.funny.pranks.R

@Keep
enum class BrokenItem(val nameRes: Int, val drawableRes: Int? = null) {
    BI0(R.string.title_broken_1),
    BI1(R.string.title_broken_2),
    BI2(R.string.title_broken_3),
    BI3(R.string.title_broken_4),
    BI4(R.string.title_broken_5),
    BI5(R.string.title_broken_6),
    BI6(R.string.title_broken_7),
}
