package callback

import android.view.View
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.jalviren.screen.funny.pranks.ui.fragment.SettingFragment

/**
 * The settings screen hears that the privacy options form was closed: its loading overlay goes
 * away.
 */
class PrivacyFormDismissedListener(
    private val fragment: SettingFragment,
    private val kind: Int
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // The form can close after the fragment is detached. The overlay is hidden only while
        // attached, and formError is not checked.
        if (fragment.isAdded) fragment.loadingView.visibility = View.GONE
    }
}
