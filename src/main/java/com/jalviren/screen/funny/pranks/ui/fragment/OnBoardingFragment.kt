/*
 * Steps the user through onboarding pages in a ViewPager2, where the Next button either advances
 * one page or, on the last page, navigates to the category screen. showPage keeps currentPage in
 * step with both swipes and button taps, and isFinished records whether the user reached the end,
 * so onStop can log an early exit.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.fragment.callback.FeatureOnBoardingPagerAdapter
import app.ui.fragment.BindingFragment
import com.jalviren.screen.funny.pranks.R
import app.prefs.PreferenceStore
import databinding.OnBoardingBinding
import extensions.bindCl
import extensions.setTextColorRes
import extensions.FragmentHelper
import extensions.handleBackPressed
import extensions.logEvent
import extensions.navigate
import org.koin.android.ext.android.inject

class OnBoardingFragment : BindingFragment<OnBoardingBinding>(), View.OnClickListener {

    private var pagerAdapter: FeatureOnBoardingPagerAdapter? = null

    private var isFinished = false

    private var currentPage = 0

    private val preferenceStore by inject<PreferenceStore>()

    override fun createBinding(): OnBoardingBinding {
        return OnBoardingBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        handleBackPressed {
            logEvent("osv_on_boarding_skip")
            close()
        }
        binding.btnNext.setOnClickListener(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
    }

    override fun setupData() {
        // Stored as soon as the screen loads rather than on Start, so the flag is set even if the
        // user leaves before the last page.
        preferenceStore.preferences.edit().putBoolean("pref_on_boarding", true).apply()
        pagerAdapter = activity?.let { FeatureOnBoardingPagerAdapter(it) }
        binding.viewPager.adapter = pagerAdapter
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        logEvent("osv_on_boarding")
        bindCl(
            "native_onboard",
            binding.nativeAdView
        )
    }

    override fun setupListeners() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnNext -> {
                // Example: with three FeatureOnBoarding entries lastIndex is 2, so taps on pages 0
                // and 1 advance and a tap on page 2 navigates.
                if (currentPage == FeatureOnBoarding.values().lastIndex) {
                    logEvent("osv_on_boarding_click_start_success")
                    isFinished = true
                    navigate(R.id.categoryFragment)
                } else {
                    showPage(currentPage + 1)
                }

            }
        }
    }

    /**
     * Sets the button label and color for the target page, then moves the pager there; both the
     * page callback and the Next button call it.
     */
    private fun showPage(page: Int) {
        currentPage = page
        if (page == FeatureOnBoarding.values().lastIndex) {
            binding.btnNext.text = context?.getString(R.string.title_start)
            binding.btnNext.setTextColorRes(R.color.start_on_boarding)
        } else {
            binding.btnNext.setTextColorRes(R.color.white)
            binding.btnNext.text = context?.getString(R.string.title_next)
        }

        binding.viewPager.setCurrentItem(page)
    }

    private fun close() = FragmentHelper.popBack(this)

    override fun onStop() {
        super.onStop()
        // A back press pops the screen with isFinished still false, so these exit events are
        // logged; stopping after the Start navigation logs nothing.
        if (isFinished.not()) {
            logEvent("exit_app_before_home_D0")
            logEvent("exit_app_from_obd")
        }
    }


}
