/*
 * Shows the app version on the splash screen, colors the status bar, and then picks one of two
 * paths. If the launching intent asks for broken details, that flag goes to the activity-scoped
 * view model. Otherwise a CallbackRunnable is run on the UI thread. Each path finishes by logging
 * the splash screen view.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import analytics.EventLogger
import android.content.pm.PackageManager
import app.ui.fragment.BindingFragment
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import databinding.FragmentSplashBinding
import extensions.FragmentHelper
import guideline.GuidelinePrefs
import app.prefs.PreferenceStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.dispatch.CallbackRunnable
import viewmodel.AppViewModel

class SplashFragment : BindingFragment<FragmentSplashBinding>() {

    // The activity's view model: MainActivity observes its events.
    val viewModel: AppViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ownerProducer = { requireActivity() })
    }

    companion object {
        /**
         * Passed as the flags argument to getPackageInfo, where 0 requests no extra package
         * details.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin injects it lazily, with synchronized initialization.
     */
    private val injectedService by inject<PreferenceStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val data by inject<GuidelinePrefs>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun createBinding() = FragmentSplashBinding.inflate(layoutInflater)
    override fun setupViews() {}

    override fun setupData() {
        try {
            // If the package lookup fails, a fixed version string is shown instead.
            val pInfo = context?.packageManager?.getPackageInfo(
                context?.packageName
                    ?: "", DEFAULT_VALUE
            )
            val version = pInfo?.versionName
            binding.tvVersion.text = context?.getString(R.string.title_version_format, version)
        } catch (e: PackageManager.NameNotFoundException) {
            binding.tvVersion.text =
                context?.getString(
                    R.string.title_version_format, "1.4.30"
                )
            e.printStackTrace()
        }

        FragmentHelper.setStatusBarColor(this, R.color.bg_app)
        val mainActivity = activity as? MainActivity
        // A host that is not MainActivity, or an intent without the extra, gives false.
        val statusAction = mainActivity
            ?.intent?.extras?.getBoolean("action_to_broken_details") ?: false

        if (statusAction) {
            mainActivity?.let {
                viewModel.brokenDetailsAction.update(statusAction)
                EventLogger.logEvent(it, "event_request_permission_success")
            }
        } else activity?.let { activity ->
            try {
                // Any exception from runOnUiThread is caught and printed, so the splash still logs
                // its screen view.
                activity.runOnUiThread(CallbackRunnable(28, this, activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        FragmentHelper.logEvent(this, "osv_splash", null)
    }


    override fun setupListeners() {}
}
