/*
 * Lets the user pick the app language from a list backed by a view model, preselecting the stored
 * code or English. Pressing the tick saves the chosen code to shared preferences. Saving a
 * non-English code, or any code while isOnBoarding is true, recreates the activity before
 * navigating. The adapter reports each tap as an index into its current list, and the view model
 * publishes the resulting selectors back to the adapter.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator

import adapter.LanguageAdapter

import app.ui.fragment.BindingFragment

import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R

import com.norridor.data.model.Language

import databinding.LanguageBinding

import app.fragment.callback.LanguageFragmentInAppArgs

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.prefs.PreferenceStore

import extensions.FragmentHelper

import viewmodel.AppViewModel

import kotlin.LazyThreadSafetyMode

class LanguageFragmentInApp :
    BindingFragment<LanguageBinding>(),
    View.OnClickListener {
    private val languageViewModel by viewModel<AppViewModel>()
    private val preferences by inject<PreferenceStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val args by navArgs<LanguageFragmentInAppArgs>()
    /**
     * Comes from the enableIconBack navigation argument; when it is false, the toolbar back icon
     * is removed.
     */
    private val isOnBoarding by lazy {
        args.enableIconBack
    }
    private val languageAdapter: LanguageAdapter by lazy {
        // Turns the tapped item into its index in the adapter's current list; indexOf gives -1 for
        // an item not in that list.
        LanguageAdapter { languageViewModel.selectLanguage(languageAdapter.currentList.indexOf(it)) }
    }

    override fun createBinding(): LanguageBinding {
        return LanguageBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.ivTick.setOnClickListener(this)
        FragmentHelper.handleBackPressed(this, null)
    }

    override fun setupData() {
        // Records that the language screen was shown; this is written on every entry.
        preferences.sharedPreferences.edit().putBoolean("pref_show_language", true).apply()
        val binding = binding
        val adapter = languageAdapter
        binding.rvLanguage.setAdapter(adapter)
        binding.rvLanguage.setItemAnimator(DefaultItemAnimator())
        if (!isOnBoarding) {
            binding.toolbar.navigationIcon = null
        }
        val code = preferences.sharedPreferences.getString("pref_language_code", null) ?: "en"
        val languages = Language.values()
        // Falls back to ENGLISH when the stored code matches no Language; indexOf on values()
        // gives the constant's ordinal.
        val ordinal = languages.indexOf(languages.find { it.code == code } ?: Language.ENGLISH)
        languageViewModel.selectLanguage(ordinal)
        val nativeAdView: NativeAdView = binding.nativeAdView
        FragmentHelper.bindCl(this, "native_language", nativeAdView)

        FragmentHelper.logEvent(this, "osv_language", null)
    }

    override fun setupListeners() {
        languageViewModel.languageSelectors.observe(viewLifecycleOwner) {
            languageAdapter.submitList(it)
        }
    }

    /**
     * If onboarding is not completed, goes to the category screen. If it is completed and
     * isOnBoarding is true, pops back; otherwise goes to the start screen.
     */
    fun navigateAfterOnboarding() {
        val onboardingCompleted = preferences.sharedPreferences.getBoolean("pref_on_boarding", false)
        if (!onboardingCompleted) {
            FragmentHelper.navigate(this, com.jalviren.screen.funny.pranks.R.id.categoryFragment, null)
        } else if (isOnBoarding) {
            FragmentHelper.navigateUp(this)
        } else {
            FragmentHelper.navigate(this, R.id.startFragment, null)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTick -> {
                val item = languageAdapter.currentList.find { it.isCheck }
                // Defaults to en when no item is checked.
                val code = item?.language?.code ?: "en"
                preferences.sharedPreferences.edit().putString("pref_language_code", code).apply()
                // English skips recreating the activity unless isOnBoarding is true.
                if (code == "en") {
                    if (isOnBoarding) {
                        activity?.let {
                            FragmentHelper.logEvent(this, "app_recreate", null)
                            it.recreate()
                            navigateAfterOnboarding()
                        }
                    } else {
                        navigateAfterOnboarding()
                    }
                } else {
                    activity?.let {
                        FragmentHelper.logEvent(this, "app_recreate", null)
                        it.recreate()
                        navigateAfterOnboarding()
                    }
                }
                FragmentHelper.logEvent(this, "click_choose_language_success", null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Logs only while no language code has been saved, meaning the user left before confirming
        // a choice.
        if (preferences.sharedPreferences.getString("pref_language_code", null) == null) {
            FragmentHelper.logEvent(this, "exit_app_before_home_D0", null)
        }
    }


}
