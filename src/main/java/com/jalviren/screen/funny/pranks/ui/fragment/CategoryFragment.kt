/*
 * Shows the home category screen. It picks one of four layouts from config flags, binds six
 * feature tiles, an optional feature list and the ad slots, and turns tile taps into view-model
 * selections. A tap first calls showFullAd with the full_home placement, and only that call's
 * callback passes the tile's index to didSelectFeature. The activity-scoped AppViewModel then
 * emits navigation events, which setupListeners observes and routes to the matching screen. All
 * observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.CategoryAdapterHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import config.ConfigFlags
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.fragment.callback.CategoryNavigator
import app.fragment.callback.CategoryFragmentCallback
import app.ads.DispatchProvider
import app.ui.fragment.LayoutFragment
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import extensions.bindView
import extensions.setOnSingleClickListener
import com.google.android.material.textview.MaterialTextView
import extensions.handleBackPressed
import extensions.bindAds
import extensions.bindCl
import extensions.logEvent
import extensions.showFullAd
import config.LayoutVersion
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import guideline.GuidelinePrefs
import viewmodel.AppViewModel

class CategoryFragment : LayoutFragment(), View.OnClickListener {

    /**
     * The view model is scoped to the activity, so other fragments of that activity that request
     * AppViewModel the same way get this same instance. Its state outlives this fragment's view.
     */
    private val homeViewModel: AppViewModel by viewModel<AppViewModel>(ownerProducer = { requireActivity() })

    /**
     * The config_layout_version string is matched against each LayoutVersion's version, and a
     * missing or unknown value falls back to V1. Under V1, the config_enable_new_home flag (null
     * read as false) chooses between fragment_category_v4 and fragment_category. For example, a
     * string that matches V3 gives fragment_category_v3. The when needs no else because it covers
     * every LayoutVersion entry.
     */
    override fun getLayoutId(): Int {
        val version = ConfigFlags().getString("config_layout_version")
        return when(LayoutVersion.entries.find { it.version == version }?: LayoutVersion.V1) {
            LayoutVersion.V1 -> {
                if (ConfigFlags().getBoolean("config_enable_new_home") ?: false){
                    R.layout.fragment_category_v4
                }else{
                    R.layout.fragment_category
                }
            }
            LayoutVersion.V2 -> {
                R.layout.fragment_category_v2
            }
            LayoutVersion.V3 -> {
                R.layout.fragment_category_v3
            }
        }
    }


    private val linearBroken by bindView<FrameLayout>(R.id.linearBroken)
    private val linearFunnySounds by bindView<View>(R.id.linearFunnySounds)
    private val linearWallpaper by bindView<View>(R.id.linearWallpaper)
    private val ivSetting by bindView<ImageView>(R.id.ivSetting)
    private val frameElectric by bindView<View>(R.id.frameElectric)
    private val linearLieDetector by bindView<View>(R.id.linearLieDetector)
    /**
     * This property is nullable and used only through safe calls, so setupData skips setting the
     * adapter and animator when it resolves to null.
     */
    private val rcvFeature: RecyclerView? by bindView(R.id.rcvFeature)
    private val tvBroken by bindView<MaterialTextView>(R.id.tvBroken)

    private val nativeSmall by bindView<NativeAdView>(R.id.nativeSmall)
    private val nativeBig by bindView<NativeAdView>(R.id.nativeBig)
    private val nativeCl by bindView<NativeAdView>(R.id.native_cl)
    private val nativeAdView by bindView<NativeAdView>(R.id.nativeAdViewHome)
    private val banner by bindView<ViewGroup>(R.id.banner)
    private val ivArrowDown by bindView<View>(R.id.ivArrowDown)

    /**
     * The broken-screen and funny-sounds tiles go through setOnSingleClickListener, while the
     * other four use this fragment as a plain listener; both paths end in onClick, which
     * dispatches on the view id. A back press here finishes the whole activity instead of popping
     * a back stack entry.
     */
    override fun setupViews() {
        linearBroken.setOnSingleClickListener { onClick(it) }
        linearFunnySounds.setOnSingleClickListener { onClick(it) }
        linearWallpaper.setOnClickListener(this)
        ivSetting.setOnClickListener(this)
        frameElectric.setOnClickListener(this)
        linearLieDetector.setOnClickListener(this)
        handleBackPressed {
            requireActivity().finish()
        }
    }

    private val prefsHelper: GuidelinePrefs by inject()

    override fun setupData() {
        logEvent("osv_categories")

        // This runs on every setupData call, so reaching this screen stores false for first-time
        // use in GuidelinePrefs.
        prefsHelper.setFirstTimeUsing(requireContext(), false)

        homeViewModel.loadFeatures()

        // The first read of featureAdapter runs its lazy provider. The cast throws
        // ClassCastException if the provided object is not a CategoryAdapterHolder.
        rcvFeature?.adapter = featureAdapter as CategoryAdapterHolder
        rcvFeature?.itemAnimator = DefaultItemAnimator()

        val input = context?.getString(R.string.title_broken_screen_home)
        // Each word of the title goes on its own line
        tvBroken.text = (input ?: "").replace(" ", "\n")

        // The banner_home and native_home placements go to the banner container and the
        // nativeAdViewHome view. native_cl_home is bound separately to the native_cl slot below.
        bindAds(
            bannerPlacement = "banner_home",
            nativePlacement = "native_home",
            banner,
            nativeAdView
        )

        bindCl("native_cl_home", nativeCl)
    }

    override fun setupListeners() {
        // This observer navigates only while categoryFragment is the current destination, so an
        // event that arrives after the screen has already been left, or a repeated one, does not
        // push another destination.
        homeViewModel.navBrokenScreenFragmentEvent.observe(viewLifecycleOwner) {
            val findNavController = requireView().findNavController()
            val brokenId = getDetailFragmentId()

            if (findNavController.currentDestination?.id == R.id.categoryFragment) {
                CategoryNavigator(this, 0).run() // brokenId, or the option screen when the shake flag is on (kind 0)
            }
        }
        // This uses the same current-destination guard as the broken-screen event, but navigates
        // straight to funnySoundFragment instead of going through CategoryNavigator.
        homeViewModel.navFunnySoundsFragmentEvent.observe(viewLifecycleOwner) {
            val findNavController = requireView().findNavController()
            if (findNavController.currentDestination?.id == R.id.categoryFragment) {
                findNavController.navigate(R.id.funnySoundFragment)
            }
        }
        // The other tiles' events open their screens through CategoryNavigator (kinds 2 to 5 = feature indexes).
        homeViewModel.navWallpaperFragmentEvent.observe(viewLifecycleOwner) { CategoryNavigator(this, 2).run() }
        homeViewModel.navSettingFragmentEvent.observe(viewLifecycleOwner) { CategoryNavigator(this, 3).run() }
        homeViewModel.navElectricFragmentEvent.observe(viewLifecycleOwner) { CategoryNavigator(this, 4).run() }
        homeViewModel.navLieDetectorFragmentEvent.observe(viewLifecycleOwner) { CategoryNavigator(this, 5).run() }
        // The new home's feature list (rcvFeature) gets the view model's features (an empty list gives all of them).
        homeViewModel.features.observe(viewLifecycleOwner) { CategoryFragmentCallback(this, 1).invoke(it) }
    }

    /**
     * lazy takes DispatchProvider(this, 13) as its initializer, so the provider runs once, on the
     * first read in setupData, and the same object is reused after that.
     */
    val featureAdapter by lazy(DispatchProvider(this, 13)) // a CategoryAdapterHolder whose clicks show full_home first (CategoryFragmentCallback kind 2)

    /**
     * Every branch shows the full_home ad first and calls didSelectFeature only from showFullAd's
     * callback, so the selection depends on that callback running. The indexes are 0 broken
     * screen, 1 funny sounds, 2 wallpaper, 3 setting, 4 electric and 5 lie detector. A null view
     * or an unknown id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linearBroken -> {
                logEvent("click_button_broken_in_category")
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(0)
                }
            }

            R.id.linearFunnySounds -> {
                logEvent("click_button_funny_sound_category")
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(1)
                }
            }

            R.id.linearWallpaper -> {
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(2)
                }
                logEvent("click_button_wallpaper")
            }

            R.id.ivSetting -> {
                logEvent("click_button_setting")
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(3)
                }
            }

            R.id.frameElectric -> {
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(4)
                }
                logEvent("click_button_electric")
            }

            R.id.linearLieDetector -> {
                showFullAd("full_home") {
                    homeViewModel.didSelectFeature(5)
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. The
         * config_enable_horizontal_screen flag (null read as false) picks brokenDetailV2Fragment
         * when true and brokenDetailsFragment otherwise.
         */
        @JvmStatic
        fun getDetailFragmentId(): Int {
            return if(ConfigFlags().getBoolean("config_enable_horizontal_screen") ?: false) {
                R.id.brokenDetailV2Fragment
            }else {
                R.id.brokenDetailsFragment
            }
        }
    }
}
