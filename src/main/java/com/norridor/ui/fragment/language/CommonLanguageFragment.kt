/*
 * Shows the language picker during onboarding, listing the configured languages with the saved one
 * checked. The button saves the checked language and moves on to onboarding, or asks the host to
 * show a full-screen ad when onboarding is disabled. Config values come lazily from the navigation
 * arguments. onResume handles the ads: it logs whether the "native_language" ad is already loaded
 * and loads a banner when that placement is enabled. It then either shows the loaded native ad or
 * shows a shimmer while it requests one.
 */
package com.norridor.ui.fragment.language

import app.ads.NativeLanguageCallback
import ads.AdConfigStore
import app.ads.AdManager
import common.AdPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.navigation.OnboardingParentFragmentArgs
import base.BaseFragment
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import com.norridor.data.model.Language
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.norridor.data.model.OnboardingConfig
import config.EnableConfigHolder
import databinding.CommonLanguageBinding
import extensions.FragmentHelper.handleBackPressed
import extensions.FragmentHelper.logEvent
import navigation.NavigationHost
import adapter.LanguageAdapter
import app.ui.widget.ActionDispatcher
import app.prefs.PreferenceStore
import androidx.viewbinding.ViewBinding
import extensions.gone
import extensions.visible
import java.io.Serializable

class CommonLanguageFragment : BaseFragment<CommonLanguageBinding>() {

    /**
     * requireArguments throws if the fragment was opened without arguments, and every lazy config
     * value below depends on it.
     */
    private val args = NavArgsLazy(OnboardingParentFragmentArgs::class) {
        requireArguments()
    }
    val onboardingConfig by lazy { args.value.onboardingConfig }
    private val adTemplateType by lazy { onboardingConfig.languageTemplate }
    private val tintColorRes by lazy { onboardingConfig.languageTintColorResId }

    val adapter by lazy {
        LanguageAdapter { ActionDispatcher(this, 7).invoke(it) }
    }
    private val prefs by lazy { PreferenceStore(requireContext()) }
    private var navigator: NavigationHost? = null
    private var preferences: AdPrefs? = null

    override fun inflateBinding(): ViewBinding {
        return CommonLanguageBinding.inflate(layoutInflater)
    }

    override fun isBackPressEnabled(): Boolean {
        return onboardingConfig.backPressEnabled
    }

    override fun setupView() {

        // The handler is registered with an empty body.
        handleBackPressed(this) { }
        val languageCode = prefs.sharedPreferences.getString("pref_language_code", null)
        // An unset code, or one that matches no Language entry, falls back to ENGLISH.
        val saved = languageCode?.let { code ->
            Language.entries.firstOrNull { it.code == code }
        } ?: Language.ENGLISH

        // The index is taken from the configured list, whose positions it is compared against; a
        // saved language that the list leaves out marks no row.
        val index = onboardingConfig.languages.indexOf(saved)

        // Only the row at index is checked, so with index -1 every row is unchecked.
        adapter.submitList(onboardingConfig.languages.mapIndexed { i, v ->
            LanguageSelector(
                language = v, isCheck = i == index
            )
        })

        // If the tint resource cannot be resolved, the error is printed and the button keeps its
        // current tint.
        try {
            binding.button.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), tintColorRes
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        logEvent(this, "language_module_show", null)

        binding.nativeAd.setAdmobTemplateType(adTemplateType)

        // Records that the language screen has been shown.
        prefs.sharedPreferences.edit().putBoolean("pref_show_language", true).apply()

        binding.rvLanguage.adapter = adapter
        binding.rvLanguage.itemAnimator = DefaultItemAnimator()

        binding.button.setOnClickListener {
            navigateToNextScreen()
        }
        binding.toolbar.tvTitle.text = getString(R.string.text_choose_language)
    }

    /**
     * The move to the next screen (or the ad) happens before the choice is saved. The checked
     * language is read from the adapter's current list, so if no row is checked nothing is saved
     * and the activity is not recreated.
     */
    fun navigateToNextScreen() {
        val enableConfig = EnableConfigHolder.get()
        if (enableConfig.onboarding == true) {
            val navController = findNavController()
            val config = args.value.onboardingConfig
            val bundle = Bundle()
            // The config goes into the bundle as Parcelable when possible, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                bundle.putParcelable("onboardingConfig", config as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                    throw UnsupportedOperationException(
                        OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("onboardingConfig", config as Serializable)
            }
            navController.navigate(
                R.id.commonOnboardingV2Fragment, bundle, null
            )
        } else {
            navigator?.let { (it as MainActivity).showFullScreenAd() }
        }
        // The choice is saved where MainActivity reads it; a new language rebuilds the activity in it.
        val code = adapter.currentList.firstOrNull { it.isCheck }?.language?.code ?: return
        // With nothing stored, the comparison uses ENGLISH's code, so keeping English on a first
        // run does not recreate the activity.
        if (code != prefs.sharedPreferences.getString("pref_language_code", Language.ENGLISH.code)) activity?.recreate()
        prefs.sharedPreferences.edit().putString("pref_language_code", code).apply()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) {
            navigator = context
        }
        // AdPrefs is created on each attach and written to in onResume.
        preferences = AdPrefs(context)
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the full-screen ad fallback in navigateToNextScreen does nothing.
        navigator = null
    }

    override fun onResume() {
        super.onResume()

        // Success or fail depends on whether the native ad was already loaded when the screen
        // resumes, not on any later load.
        if (AdManager.getInstance(requireContext()).hasLoadedAd("native_language")) {
            logEvent(this, "language_native_success", null)
        } else {
            logEvent(this, "language_native_fail", null)
        }

        val adHelper = AdManager.getInstance(requireActivity())
        val configStore = AdConfigStore.getInstance(requireActivity())
        // The banner loads only when ads are enabled and the banner_language placement has enable
        // set to true. A null config or a missing placement skips it.
        if (configStore.isEnabled() && configStore.getConfig()?.placements?.get("banner_language")?.placementConfig?.enable == true) {
            val activity = requireActivity()
            AdManager.getInstance(activity).loadBannerAd(activity, binding.banner, "banner_language", null)
        }

        // A loaded ad hides the shimmer and is shown at once. Otherwise the shimmer stays visible,
        // the ad view is hidden, and a load is requested with NativeLanguageCallback handling the
        // result.
        if (adHelper.hasLoadedAd("native_language")) {
            _binding?.shimmer?.shimmerLayout?.gone()
            adHelper.showNativeAd(this, "native_language", binding.nativeAd)
        } else {
            _binding?.shimmer?.shimmerLayout?.visible()
            _binding?.nativeAd?.gone()
            adHelper.adLoader.loadNativeAd(requireActivity(), "native_language", null,
                NativeLanguageCallback(adHelper, this, this))
        }

        // Screen view event for this screen.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to "CommonLanguageFragment",
                "screen_class" to "CommonLanguageFragment"
            )
        )

        // Runs on every resume and sets the first-time ad key to false. Nothing is written if
        // onAttach has not set preferences.
        preferences?.let {
            val editor = it.prefs.edit()
            editor.putBoolean("COMMON_FIRST_TIME_LOAD_ADS_KEY", false)
            editor.apply()
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
