/*
 * Shows a swipeable onboarding pager built from a supplied item list, with a dot indicator and a
 * button that steps forward one page at a time. The item list is computed once on first use and
 * read through getOnboardingItems by the adapter setup, the page callback and the click handler,
 * so all of them see the same pages. A page-change callback relabels the button when the last page
 * is selected. The host is kept as listener between onAttach and onDetach, and pending handler
 * work is dropped in onDestroy.
 */
package com.norridor.ui.fragment.onboarding

import adapter.AirHornListAdapter
import extensions.FragmentHelper
import android.content.Context
import android.os.Handler
import androidx.navigation.fragment.navArgs
import base.BaseBindingFragment
import com.jalviren.screen.funny.pranks.R
import com.norridor.data.model.OnboardingItem
import config.EnableConfigHolder
import databinding.CommonOnboardingBinding
import navigation.NavigationHost
import app.onboarding.CommonOnBoardingModuleFragmentArgs
import app.onboarding.OnboardingItemsSupplier
import extensions.logScreen
import pager.PageSelectedCallback
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommonOnBoardingModuleFragment : BaseBindingFragment<CommonOnboardingBinding>() {

    var listener: NavigationHost? = null
    lateinit var onboardingPagerAdapter: AirHornListAdapter
    val args: CommonOnBoardingModuleFragmentArgs by navArgs()
    val config by lazy { args.onboardingConfig }

    /**
     * Built on first access and then cached, so every call to getOnboardingItems returns the same
     * list.
     */
    @get:JvmName("onboardingItemsLazy")
    private val onboardingItems: List<OnboardingItem> by lazy {
        OnboardingItemsSupplier(this, 1).invoke() as List<OnboardingItem>
    }
    val handler = Handler()
    val viewModelLazy = viewModel<OnboardingViewModel>(ownerProducer = { requireActivity() })


    override val isEnabledByConfig: Boolean
        get() =  EnableConfigHolder.get().onboarding == true

    override fun inflateBinding(): CommonOnboardingBinding =
        CommonOnboardingBinding.inflate(layoutInflater)

    override fun setupUi() {




        onboardingPagerAdapter = AirHornListAdapter(this, getOnboardingItems())
        binding.viewPager.adapter = onboardingPagerAdapter
        binding.dotIndicator.attachTo(binding.viewPager)
        val nativeAdLayoutRes = if (getOnboardingItems().isNotEmpty()) {
            getOnboardingItems().first().nativeAdsLayoutRes
        } else {
            null
        }
        // Relabels the button for the selected page: with three items lastIndex is 2, so positions
        // 0 and 1 show title_next and position 2 shows title_started.
        val pageCallback: (Int) -> Unit = { position ->
            setNextButtonText(position == getOnboardingItems().lastIndex)
        }
        binding.viewPager.registerOnPageChangeCallback(PageSelectedCallback(pageCallback))


        binding.btnNextModule.setOnClickListener {
            val viewPager = binding.viewPager
            // On the last page a click does nothing; with an empty list lastIndex is -1, so the
            // pager never advances.
            if (viewPager.currentItem < getOnboardingItems().lastIndex) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }


        FragmentHelper.scheduleFor(this) {}


    }





    fun getOnboardingItems(): List<OnboardingItem> {

        return onboardingItems

    }


    fun setNextButtonText(isLastPage: Boolean) {
        if (!isLastPage)
            binding.btnNextModule.text = getString(R.string.title_next)
        else
            binding.btnNextModule.text = getString(R.string.title_started)
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements NavigationHost is kept; otherwise listener stays null.
        if (context is NavigationHost) {
            listener = context
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        requireContext().logScreen("CommonOnBoardingModuleFragment")
    }



}
