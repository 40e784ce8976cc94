/*
 * Shows a bottom sheet that asks the user to rate the app. onCreateView binds the three required
 * views by hand and fails fast if any is missing. onViewCreated wires the rating listener, the
 * button click and the optional app-name title. A tap on the rate button sends a 5-star rating to
 * the store listing and any lower rating to email feedback or a thank-you toast, then dismisses
 * the sheet.
 */
package app.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import databinding.ImagePhotosBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bg.common.rate.EmojiRatingBar
import com.jalviren.screen.funny.pranks.R
import com.google.android.material.textview.MaterialTextView
import mail.EmailHelper
import androidx.viewbinding.ViewBindings

class RateAppDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Null until onCreateView has bound every view. The later methods dereference it with !!, so
     * they must run after that.
     */
    var binding: ImagePhotosBinding? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, container, false)
        // id of the first child view that could not be found
        var missingId = R.id.buttonRateApp
        val buttonRateApp = ViewBindings.findChildViewById<View>(view, R.id.buttonRateApp) as TextView?
        if (buttonRateApp != null) {
            missingId = R.id.ratingBar
            val ratingBar = ViewBindings.findChildViewById<View>(view, R.id.ratingBar) as EmojiRatingBar?
            if (ratingBar != null) {
                missingId = R.id.textAppName
                val textAppName = ViewBindings.findChildViewById<View>(view, R.id.textAppName) as MaterialTextView?
                if (textAppName != null) {
                    binding = ImagePhotosBinding(view as LinearLayout, buttonRateApp, ratingBar, textAppName, 0)
                    return binding!!.root
                }
            }
        }
        // missingId is advanced to each view as it is looked up. If the rating bar is absent, for
        // example, the message names the ratingBar resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.ratingBar as EmojiRatingBar).setOnRateListener { ratedStar: Int ->
            (binding!!.buttonRateApp as TextView).setEnabled(true)
            // Any rating enables the button. Exactly 5 stars switches it to the store label, and
            // any other value to the feedback label.
            if (ratedStar == 5) {
                (binding!!.buttonRateApp as TextView).setText(getString(R.string.common_action_rate_app_short))
            } else {
                (binding!!.buttonRateApp as TextView).setText(getString(R.string.common_send_feedback))
            }
            Unit
        }
        (binding!!.buttonRateApp as TextView).setOnClickListener(this)
        var appName = arguments?.getString("appName")
        // A missing or empty appName leaves the layout's own title text in place.
        if (appName.isNullOrEmpty()) {
            appName = ""
        }
        if (appName.isNotEmpty()) {
            (binding!!.textAppName as MaterialTextView).text = getString(R.string.rate_app_title_app_name, appName)
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.buttonNoThanks) {
            dialog?.dismiss()
        } else if (viewId == R.id.buttonRateApp) {
            // Only an exact 5.0 rating goes to the store; anything lower is treated as feedback.
            if ((binding!!.ratingBar as EmojiRatingBar).rating == 5.0f) {
                val packageName = context?.getPackageName()
                val pref = requireContext().getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
                // The rated flag is saved before the store is opened, so it is kept even if no app
                // can handle the market link.
                pref.edit().putBoolean("PREF_HAS_RATE_APP", true).apply()
                val marketContext = context
                if (marketContext != null) {
                    // A failure to start the store activity is printed and ignored, and the sheet
                    // still dismisses below.
                    try {
                        val goToMarket = Intent(Intent.ACTION_VIEW)
                        goToMarket.setData(Uri.parse("market://details?id=$packageName"))
                        marketContext.startActivity(goToMarket)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                var email = arguments?.getString("email")
                if (email == null) {
                    email = ""
                }
                // With no email argument, the user only sees a thank-you toast.
                if (email.isNotEmpty()) {
                    EmailHelper.sendEmail(requireContext(), email)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
                }
            }
            dialog?.dismiss()
        }
    }

    /**
     * commit throws IllegalStateException once the host has saved its state. That case is
     * swallowed, and the sheet is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            // ignore
        }
    }
}
