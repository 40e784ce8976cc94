/*
 * Builds the settings screen: it picks one of three layouts from a remote config string, sends
 * every row tap to this fragment's single click handler, restores the sounds switch from stored
 * preferences, and shows a cached native ad or hides the ad view. onClick dispatches by view id.
 * Feedback opens a mail app, rate opens a dialog, share opens a chooser, policy opens a web page
 * and language navigates in-app. The consent row shows a loading view and then refreshes the
 * consent information, leaving the outcome to listeners that are given this fragment.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import ads.AdShowHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import config.ConfigFlags
import app.ui.fragment.LayoutFragment
import callback.PrivacyFormDismissedListener
import app.fragment.callback.SettingConsentListener
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import extensions.gone
import extensions.bindView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import config.LayoutVersion
import app.ads.ConsentUpdateFailureListener
import app.ads.ConsentUpdateSuccessListener
import app.ads.AdsSession
import app.dialog.DoNotShowListener
import extensions.FragmentHelper
import mail.EmailHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ads.AdManager
import viewmodel.AppViewModel
import app.ui.widget.RateAppDialogFragment
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.os.bundleOf

class SettingFragment : LayoutFragment(), View.OnClickListener {

    /**
     * Created on first use without synchronization, so it must only be read on the main thread.
     * Koin's getViewModel here uses this fragment as the owner.
     */
    private val viewModel: AppViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }
    val banner: ViewGroup by bindView(R.id.banner)
    val switchSounds: SwitchCompat by bindView(R.id.switchSounds)
    val linearFeedback: LinearLayout by bindView(R.id.linearFeedback)
    val linearShare: LinearLayout by bindView(R.id.linearShare)
    val linearRate: LinearLayout by bindView(R.id.linearRate)
    val linearPolicy: LinearLayout by bindView(R.id.linearPolicy)
    val linearLanguage: LinearLayout by bindView(R.id.linearLanguage)
    val linearCmp: LinearLayout by bindView(R.id.linearCmp)

    val loadingView: View by bindView(R.id.view_loading)
    val native: NativeAdView by bindView(R.id.nativeAdView)

    /**
     * Does nothing when the fragment has no activity. Otherwise it asks AdShowHelper to show the
     * privacy form, with a listener built on this fragment.
     */
    fun requestConsent() {
        activity?.let { AdShowHelper.show(it, PrivacyFormDismissedListener(this, 0)) }
    }

    override fun getLayoutId(): Int {
        // For example, a value equal to V2's version selects fragment_setting_v2.
        val version = ConfigFlags().getString("config_layout_version")
        // Unknown remote values fall back to the first layout
        val layoutVersion = LayoutVersion.values().firstOrNull { it.version == version } ?: LayoutVersion.V1
        // The when is an expression over the enum, so a new LayoutVersion constant must get its
        // own branch here or the code will not compile.
        return when (layoutVersion) {
            LayoutVersion.V1 -> R.layout.fragment_setting
            LayoutVersion.V2 -> R.layout.fragment_setting_v2
            LayoutVersion.V3 -> R.layout.fragment_setting_v3
        }
    }

    /**
     * All six rows share this fragment as listener. This only works if whichever layout
     * getLayoutId chose contains each bound id.
     */
    override fun setupViews() {
        FragmentHelper.handleBackPressed(this, null)
        linearFeedback.setOnClickListener(this)
        linearShare.setOnClickListener(this)
        linearRate.setOnClickListener(this)
        linearPolicy.setOnClickListener(this)
        linearLanguage.setOnClickListener(this)
        linearCmp.setOnClickListener(this)
        // Sound toggles go to a DoNotShowListener that holds this fragment, not to an inline
        // lambda.
        switchSounds.setOnCheckedChangeListener(
            DoNotShowListener(
                this, 4
            )
        )
    }

    override fun setupData() {
        // The same "native_setting" key is later passed to bindCl, so the ad is bound only when a
        // cached ad exists for that key.
        val nativeAdEnable = AdShowHelper.checkAdsCacheExist(requireActivity(), "native_setting")
        FragmentHelper.logEvent(this, "osv_settings", null)
        val useCaseSoundsStatus =
            viewModel.settingsUseCase
        // The default of true means sounds start switched on until the preference has been saved.
        switchSounds.isChecked = useCaseSoundsStatus.preferences.getBoolean("pref_switch_sounds", true)
        // The consent row is shown unless remote config turns it off, and only when privacy options apply
        linearCmp.visibility =
            if (ConfigFlags().getBoolean("cmp_message_splash") != false && AdManager.getInstance(
                    requireActivity()
                ).isPrivacyOptionsRequired(requireActivity())
            ) View.VISIBLE else View.GONE

        // Without a cached ad the view is hidden rather than left empty.
        if (nativeAdEnable) {
            FragmentHelper.bindCl(
                this,
                "native_setting",
                native
            )
        } else {
            native.gone()
        }
    }

    override fun setupListeners() {
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.linearFeedback -> {
                FragmentHelper.logEvent(this, "event_click_feedback_setting", null)
                context?.let { mContext ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data =
                            Uri.parse("mailto:feedback@mail.example")
                        // With no mail app to take it the tap does nothing instead of crashing.
                        try {
                            mContext.startActivity(emailIntent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    } else {
                        EmailHelper.sendEmail(mContext, "feedback@mail.example")
                    }
                }
            }

            R.id.linearShare -> {
                FragmentHelper.logEvent(this, "event_click_share_setting", null)
                // The shared text builds a store link from this app's package name. Any exception
                // while starting the chooser is caught, so the tap simply has no effect.
                context?.let { mContext ->
                    val appName = mContext.getString(R.string.app_name)
                    try {
                        val appPackageName = mContext.packageName
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT, """
               I would like invite you to download this app

https://play.google.com/store/apps/details?id=${appPackageName}
               """.trimIndent()
                        )
                        mContext.startActivity(
                            Intent.createChooser(
                                sendIntent,
                                "Choose one"
                            )
                        )
                    } catch (e: Exception) {
                    }
                }

            }

            R.id.linearRate -> {
                context?.let {
                    FragmentHelper.logEvent(this, "event_click_rate_setting", null)
                    val appName = getString(R.string.app_name)
                    // showing on childFragmentManager needs the fragment attached, so the dialog
                    // is only created while it is added and not detached.
                    if (isAdded && !isDetached) {
                        // The dialog receives the feedback address and the app name under the keys
                        // "email" and "appName".
                        val rateAppFragment = RateAppDialogFragment().apply {
                            arguments = bundleOf(
                                "email" to "feedback@mail.example",
                                "appName" to appName
                            )
                        }
                        rateAppFragment.show(childFragmentManager, "RateAppBottomSheetFragment")
                    }
                }
            }

            R.id.linearPolicy -> {
                context?.let {
                    FragmentHelper.logEvent(this, "event_click_policy_setting", null)
                    // If no app can view the page, the exception is printed and the screen stays
                    // as it is.
                    try {
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.policy.example/privacy-policy.php")
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            R.id.linearLanguage -> {
                // The flag travels under "enableIconBack" to the in-app language destination.
                val bundle = Bundle()
                bundle.putBoolean("enableIconBack", true)
                FragmentHelper.navigate(
                    this,
                    R.id.languageFragmentInApp,
                    bundle
                )
            }

            R.id.linearCmp -> {
                // The loading view is shown before the asynchronous request starts, and nothing in
                // this method hides it again. That is left to the consent listeners, which receive
                // resultConsentForm.
                loadingView.visibility = View.VISIBLE
                val resultConsentForm = SettingConsentListener(this)
                activity?.let { activity ->
                    val consentManager =
                        AdManager.getInstance(activity).mobileAdsConsentManager
                    // Both flags start true. resultPending is passed to both the success and
                    // failure listeners, so they share one state, while formPending goes only to
                    // the success listener.
                    val formPending = AtomicBoolean(true)
                    val resultPending = AtomicBoolean(true)
                    // The current consent and privacy-options status are read before the refresh,
                    // so the success listener receives the values as they were at tap time.
                    val consentObtained = AdsSession.isConsentObtained(activity)
                    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    val privacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus ==
                            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                    // Refresh the consent info; the listeners report the outcome to the fragment
                    consentInformation.requestConsentInfoUpdate(
                        activity,
                        ConsentRequestParameters.Builder().setConsentDebugSettings(null)
                            .setTagForUnderAgeOfConsent(false).build(),
                        ConsentUpdateSuccessListener(
                            privacyOptionsRequired,
                            consentManager,
                            activity,
                            resultConsentForm,
                            resultPending,
                            formPending,
                            consentObtained
                        ),
                        ConsentUpdateFailureListener(resultPending, resultConsentForm, 0)
                    )
                }
            }
        }
    }
}
