// Stand-in for Material BottomSheetDialogFragment (com.google.android.material:material): only the members this app calls.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A DialogFragment whose dialog is a [BottomSheetDialog]. */
open class BottomSheetDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
