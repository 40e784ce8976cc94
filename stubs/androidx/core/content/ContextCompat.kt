// Stand-in for AndroidX ContextCompat (androidx.core:core): only the members this app calls.
package androidx.core.content

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** Context helpers; on API 23+ each is the Context's own call. */
object ContextCompat {
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = context.getColor(id)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList? = context.getColorStateList(id)
}
