/*
 * Shows the lie detector guideline and logs an open event. Each setup stores pref_lie as true,
 * before any tap, so the flag is set once the dialog is built. Got It only dismisses.
 */
package app.dialog

import databinding.GuidelineLieDetectorBinding
import extensions.FragmentHelper
import app.media.LiePreferences
import org.koin.android.ext.android.inject
import app.ui.fragment.BaseBindingDialog

class LieDetectorDialog : BaseBindingDialog<GuidelineLieDetectorBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val liePreferences by inject<LiePreferences>()


    override fun createBinding(): GuidelineLieDetectorBinding {
        return GuidelineLieDetectorBinding.inflate(layoutInflater)
    }

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_guideline_dialog_lie_detector", null)
        // Written with apply(), which commits asynchronously and reports no failure.
        liePreferences.sharedPreferences.edit().putBoolean("pref_lie", true).apply()
        val mBinding = binding
        mBinding.btnGotIt.setOnClickListener {
            dismiss()
        }
    }
}
