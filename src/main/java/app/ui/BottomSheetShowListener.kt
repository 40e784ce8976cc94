/*
 * Forces a BottomSheetDialog fully expanded when it shows and turns off dragging, so it cannot be
 * swiped down. Any other dialog type throws on the cast, and a missing design_bottom_sheet view
 * leaves the dialog unchanged.
 */
package app.ui

import android.content.DialogInterface
import android.view.View
import com.jalviren.screen.funny.pranks.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    val state: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun onShow(di: DialogInterface?) {
        val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            val behavior = BottomSheetBehavior.from(view)
            behavior.state = state
            behavior.isDraggable = false
        }
    }
}
