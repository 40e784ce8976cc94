/*
 * Picks the first onboarding screen from the enable config and navigates there, passing this
 * fragment's own navigation arguments on as the bundle. When neither language nor onboarding is
 * enabled, it asks the host activity to show a full-screen ad instead. The host is kept in
 * onAttach only if it implements NavigationHost, so otherwise that fallback does nothing.
 */
package com.norridor.ui.fragment

import android.content.Context
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import config.EnableConfigHolder
import databinding.ParentFragmentBinding
import app.navigation.OnboardingParentFragmentArgs
import app.navigation.StartTarget
import navigation.NavigationHost
import androidx.viewbinding.ViewBinding

class OBParentFragment : BaseFragment<ParentFragmentBinding>() {

    private val args = NavArgsLazy(OnboardingParentFragmentArgs::class) {
        requireArguments()
    }

    private var navigator: NavigationHost? = null

    override fun inflateBinding(): ViewBinding {
        return ParentFragmentBinding.inflate(layoutInflater)
    }

    override fun setupView() {
        // getEntryScreen is called again for each branch, so the config can be read up to twice.
        if (getEntryScreen() == StartTarget.LANGUAGE) {
            findNavController().navigate(
                R.id.languageFragment, args.value.toBundle(), null
            )
        } else if (getEntryScreen() == StartTarget.ONBOARDING) {
            findNavController().navigate(
                R.id.commonOnboardingV2Fragment, args.value.toBundle(), null
            )
        } else {
            navigator?.let { (it as MainActivity).showFullScreenAd() }
        }
    }

    /**
     * Language wins over onboarding when both are enabled, and a null flag counts as off because
     * it is compared with true.
     */
    fun getEntryScreen(): StartTarget {
        val config = EnableConfigHolder.get()
        return if (config.language == true) {
            StartTarget.LANGUAGE
        } else if (config.onboarding == true) {
            StartTarget.ONBOARDING
        } else {
            StartTarget.NO_CONFIG
        }
    }

    override fun isBackPressEnabled(): Boolean {
        return args.value.onboardingConfig.backPressEnabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) {
            navigator = context
        }
    }

}
