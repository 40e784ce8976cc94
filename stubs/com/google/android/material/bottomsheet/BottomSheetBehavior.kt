// Stand-in for Material BottomSheetBehavior (com.google.android.material:material): only the members this app calls.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.view.View
import java.util.WeakHashMap

/** The state of a bottom sheet; hiding the sheet of a BottomSheetDialog cancels the dialog. */
class BottomSheetBehavior<V : View> internal constructor(private val dialog: Dialog?) {
    var state: Int = STATE_COLLAPSED
        set(value) {
            field = value
            if (value == STATE_HIDDEN) dialog?.cancel()
        }
    /**
     * Stored only: nothing here drags the sheet, so this changes nothing.
     */
    var isDraggable: Boolean = true

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5

        private val behaviors = WeakHashMap<View, BottomSheetBehavior<*>>()

        internal fun attach(view: View, behavior: BottomSheetBehavior<*>) {
            behaviors[view] = behavior
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> =
            behaviors[view] as BottomSheetBehavior<V>? ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
    }
}
