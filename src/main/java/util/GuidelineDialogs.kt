package util

import app.dialog.GuidelineBrokenDialog

/** The guideline shown before a broken screen is first played. */
object GuidelineDialogs {

    /** A guideline dialog whose "Got it" runs [onConfirm] (then the dialog closes). */
    @JvmStatic
    fun createGuidelineDialog(onConfirm: () -> Any?): GuidelineBrokenDialog =
        GuidelineBrokenDialog().apply {
            // The dialog keeps this lambda, and with it whatever onConfirm captures, for as long
            // as it lives.
            this.onConfirm = { onConfirm() }
        }

    /** Called between creating and showing the dialog; the dialog needs nothing more before it shows. */
    @JvmStatic
    fun onBeforeShow() {
    }
}
