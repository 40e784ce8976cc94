package ext

import androidx.fragment.app.Fragment
import app.prefs.PreferenceStore
import viewmodel.AppViewModel

/** The "remove broken screen" switch of the details screen, as AppViewModel.setRemoveBrokenSwitch saved it (off until set). */
fun Fragment.getRemoveBrokenSwitch(): Boolean =
    PreferenceStore(requireContext()).preferences.getBoolean(AppViewModel.KEY_REMOVE_BROKEN_SWITCH, false)

/** Runs the screen's ad-slot setup; the details screens call it for their native slots. */
fun Fragment.checkPriority(block: (() -> Unit)?) { block?.invoke() }

/**
 * Like checkPriority, this runs block at once on the calling thread, and a null block does
 * nothing.
 */
fun Fragment.showPriority(block: (() -> Unit)?) { block?.invoke() }
