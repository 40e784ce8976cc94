/*
 * Lets the user pick the app language from a list, then continues through either the first-run
 * flow or the settings flow. setupData marks the screen as shown, wires the adapter and restores
 * the saved language as the selected index. setupListeners feeds the view model's language list
 * into that adapter. Confirming with the tick stores the chosen code and, in most cases, recreates
 * the activity. navigateNext then picks the destination from the onboarding flag and the entry
 * point.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.LanguageAdapter
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import args.LanguageFragmentArgs
import com.jalviren.screen.funny.pranks.R
import app.ui.fragment.BindingFragment
import databinding.FragmentLanguageBinding
import extensions.FragmentHelper
import com.norridor.data.model.Language
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import viewmodel.AppViewModel

class LanguageFragment : BindingFragment<FragmentLanguageBinding>(), View.OnClickListener {

    private val args: LanguageFragmentArgs by navArgs()
    private val languageViewModel by viewModel<AppViewModel>()
    private val prefs by inject<PreferenceStore>()
    private val isFromSettings: Boolean by lazy { args.fromSettings }

    private val languageAdapter: LanguageAdapter by lazy {
        // The adapter reports the tapped item, and its position in the currently submitted list
        // becomes the view model's selected index.
        LanguageAdapter { languageViewModel.setSelectedIndex(languageAdapter.currentList.indexOf(it)) }
    }

    override fun createBinding(): FragmentLanguageBinding {
        return FragmentLanguageBinding.inflate(layoutInflater, null, false)
    }

    override fun setupViews() {
        binding.ivTick.setOnClickListener(this)
        FragmentHelper.handleBackPressed(this, null)
    }

    override fun setupData() {
        // This is written on every load, so the flag only records that the language screen has
        // been shown at least once.
        prefs.sharedPreferences().edit().putBoolean("pref_show_language", true).apply()
        val rvLanguage = binding.rvLanguage
        rvLanguage.adapter = languageAdapter
        rvLanguage.itemAnimator = DefaultItemAnimator()

        // When opened from settings the toolbar keeps its back icon; in the first-run flow the
        // icon is removed.
        if (!isFromSettings) {
            binding.toolbar.navigationIcon = null
        }

        // Falls back to English when the saved code matches no known language
        val currentLang = prefs.getLanguageCode() ?: "en"
        // The index is into Language.values() order, so a saved code matching the third entry
        // gives 2.
        val index = Language.values().find { it.code == currentLang }
            ?.let { Language.values().indexOf(it) }
            ?: Language.values().indexOf(Language.ENGLISH)
        languageViewModel.setSelectedIndex(index)

        FragmentHelper.bindCl(this, "native", binding.nativeAdView)
        FragmentHelper.logEvent(this, "osv_language", null)
    }

    override fun setupListeners() {
        languageViewModel.languages.observe(viewLifecycleOwner) { languages ->
            languageAdapter.submitList(languages)
        }
    }

    private fun navigateNext() {
        // An unfinished onboarding always takes priority. Otherwise a settings entry goes back up
        // the stack and a first-run entry goes to the start screen.
        if (!prefs.sharedPreferences().getBoolean("pref_on_boarding", false)) {
            FragmentHelper.navigate(this, R.id.onBoardingFragment, null)
        } else {
            if (isFromSettings) {
                FragmentHelper.navigateUp(this)
            } else {
                FragmentHelper.navigate(this, R.id.startFragment, null)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTick -> {
                // If no row is checked, the stored code defaults to "en".
                val selectedLang = languageAdapter.currentList
                    .firstOrNull { it.isCheck }
                    ?.language
                    ?.code ?: "en"

                prefs.sharedPreferences().edit().putString("pref_language_code", selectedLang).apply()

                // Only English chosen outside settings skips the recreate. Any other choice
                // recreates the activity before navigating; for example, "fr" chosen from settings
                // with onboarding done recreates and then navigates up.
                if (selectedLang == "en") {
                    if (isFromSettings) {
                        (activity)?.let {
                            FragmentHelper.logEvent(this@LanguageFragment, "app_recreate", null)
                            it.recreate()
                            navigateNext()
                        }
                    } else navigateNext()
                } else {
                    (activity)?.let {
                        FragmentHelper.logEvent(this@LanguageFragment, "app_recreate", null)
                        it.recreate()
                        navigateNext()
                    }
                }
                FragmentHelper.logEvent(this, "click_choose_language_success", null)

            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This is logged when the screen stops while no language code has been stored yet.
        if (prefs.getLanguageCode() == null) {
            FragmentHelper.logEvent(this, "exit_app_before_home_D0", null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
