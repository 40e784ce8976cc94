// Stand-in for AndroidX View.isVisible (androidx.core:core-ktx): only the members this app calls.
package androidx.core.view

import android.view.View

/** VISIBLE when true, GONE when false. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
