/*
 * Runs an auto-advancing onboarding pager built from the items in the navigation args config, with
 * the current page's title and description shown in text views outside the pager and a native ad
 * slot below it. setupUi binds page 0, starts a main-thread swipe loop that wraps from the last
 * page to the first, and registers a page callback that records pageIndex and rebinds the text, so
 * timer steps, manual swipes and button taps all update the same views. The next button steps
 * forward and, on the last page, hands off to the host. The ad slot shows an already loaded ad at
 * once, or shows a shimmer placeholder until loading finishes.
 */
package com.norridor.ui.fragment.onboarding_v2

import adapter.AirHornListAdapter
import ads.adManager
import extensions.FragmentHelper
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.navArgs
import base.BaseBindingFragment
import com.jalviren.screen.funny.pranks.MainActivity
import com.norridor.data.model.OnboardingItem
import config.EnableConfigHolder
import config.getLanguageOnboardConfig
import databinding.CommonOnboardingV2Binding
import extensions.gone
import extensions.logScreen
import extensions.visible
import navigation.NavigationHost
import app.onboarding.OnboardingFragmentArgs
import pager.PageSelectedCallback

class CommonOnboardingV2Fragment : BaseBindingFragment<CommonOnboardingV2Binding>() {

    private var listener: NavigationHost? = null
    lateinit var onboardingPagerAdapter: AirHornListAdapter
    private val args: OnboardingFragmentArgs by navArgs()

    private val config by lazy { args.onboardingConfig }
    private val bgColor by lazy { config.languageTintColorResId }
    val onboardingItems: List<OnboardingItem> by lazy { config.items }
    /**
     * Bound to the main looper so the swipe loop runs on the UI thread and can touch the pager
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    var pageIndex = 0

    override val isEnabledByConfig: Boolean
        get() = EnableConfigHolder.get().onboarding == true

    override fun inflateBinding(): CommonOnboardingV2Binding =
        CommonOnboardingV2Binding.inflate(layoutInflater)

    override fun setupUi() {

        FragmentHelper.logEvent(this, "common_onboard_module_show", null)
        // Seconds between automatic swipes; falls back to 5 when the common onboarding config is
        // absent, which gives a 5000 ms delay below.
        val timeSwipePage = getLanguageOnboardConfig().commonOnboardingConfig?.timeSwipePage ?: 5


        onboardingPagerAdapter = AirHornListAdapter(
            fragment = this,
            onBoardingItems = onboardingItems
        )
        binding.viewPager.apply {
            adapter = onboardingPagerAdapter
            binding.dotIndicator.attachTo(this)

        }
        bindItem(0)

        val delayMillis = timeSwipePage * 1000L
        // Advances the pager periodically and schedules the next step
        handler.postDelayed(object : Runnable {
            override fun run() {
                val viewPager = binding.viewPager
                // Wraps around: with three items the pages go 0, 1, 2, then back to 0.
                viewPager.currentItem = if (viewPager.currentItem == onboardingItems.lastIndex) 0 else viewPager.currentItem + 1
                // Reposts itself each run, so the loop only ends when the handler's callbacks are
                // cleared in onDestroyView.
                handler.postDelayed(this, delayMillis)
            }
        }, delayMillis)

        try {
            // Any exception from resolving the configured tint is printed, and the button keeps
            // its layout tint.
            binding.btnNextModule.backgroundTintList = requireContext().getColorStateList(bgColor)
        } catch (e: Exception) {
            e.printStackTrace()

        }


        val adManager = requireContext().adManager
        // The slot is hidden only when neither the onboard nor the backup placement has a loaded
        // ad.
        if (!adManager.hasLoadedAd("native_onboard") && !adManager.hasLoadedAd("native_backup")) {
            binding.nativeAd.gone()

        } else {
            binding.nativeAd.visible()

        }

        binding.viewPager.registerOnPageChangeCallback(
            PageSelectedCallback { position ->
                pageIndex = position
                bindItem(position)
            }
        )


        binding.btnNextModule.setOnClickListener {
            val vp = binding.viewPager
            // When listener is null, a tap on the last page does nothing.
            if (vp.currentItem < vp.adapter!!.itemCount - 1) {
                vp.setCurrentItem(vp.currentItem + 1, true)
            } else (listener as MainActivity?)?.showFullScreenAd() // the last page goes home
        }



        // Records whether the onboard placement already had an ad when setup ran.
        if (requireContext().adManager.hasLoadedAd("native_onboard")){
            FragmentHelper.logEvent(this, "onboard_native_success", null)
        }else{
            FragmentHelper.logEvent(this, "onboard_native_fail", null)
        }

        requireActivity().adManager.apply {
            if (hasLoadedAd("native_onboard")) {
                showNativeAd(
                    this@CommonOnboardingV2Fragment, "native_onboard", binding.nativeAd

                )
                binding.nativeAd.visible()
                binding.commonShimmerLayout.root.gone()

            } else {
                binding.commonShimmerLayout.root.visible()
                // The shimmer stays until the load callback runs, which then shows the ad and
                // swaps the shimmer for the ad view.
                loadPlacementAd(requireActivity(), "native_onboard") { showNativeAd(this@CommonOnboardingV2Fragment, "native_onboard", binding.nativeAd); binding.nativeAd.visible(); binding.commonShimmerLayout.root.gone() }
            }


        }

        FragmentHelper.scheduleFor(this) {}


    }

    fun bindItem(position: Int) {
        // Positions outside the list leave the text unchanged; a null title or description clears
        // that text view.
        val item = onboardingItems.getOrNull(position) ?: return

        binding.textPrimary.text = item.title?.let { getString(it) }
        binding.description.text = item.description?.let { getString(it) }

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the self-rescheduling swipe runnable; without this it would keep touching the
        // binding after the view is gone (home keeps this page on the back stack without its view).
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        requireContext().logScreen("CommonOnboardingV2Fragment")
    }


}
