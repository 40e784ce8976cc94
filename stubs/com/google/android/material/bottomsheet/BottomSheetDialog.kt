// Stand-in for Material BottomSheetDialog (com.google.android.material:material): only the members this app calls.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * A dialog at the bottom of the window whose content sits in a sheet with the id
 * design_bottom_sheet (when the app declares that id), driven by a [BottomSheetBehavior].
 */
open class BottomSheetDialog @JvmOverloads constructor(context: Context, @StyleRes theme: Int = 0) : Dialog(context, theme) {
    private val sheet = FrameLayout(context)

    val behavior = BottomSheetBehavior<FrameLayout>(this).also { BottomSheetBehavior.attach(sheet, it) }

    /**
     * Theme 0 goes to Dialog as is, where the real dialog picks a bottom sheet theme.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetId = context.resources.getIdentifier("design_bottom_sheet", "id", context.packageName)
        if (sheetId != 0) sheet.id = sheetId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, sheet, false))
    }

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view)
        (sheet.parent as? ViewGroup)?.removeView(sheet)
        super.setContentView(sheet)
    }
}
