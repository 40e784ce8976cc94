/*
 * Lists categories to choose from, using one of three layouts picked by config_layout_version,
 * with V1 as the fallback. The activity-scoped AirHornViewModel feeds the list: its categories go
 * to ChooseCategoriesCallback with index 0, and each adapter click goes to the same callback class
 * with index 1. Its navClassicScreenEvent opens classicScreenFragment. System back and the toolbar
 * arrow both route through ChooseCategoriesNavigator, and setupData binds the banner, native and
 * native_cl ad slots.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.CategoriesAdapterHolder
import android.view.View
import android.widget.RelativeLayout
import config.ConfigFlags
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.fragment.callback.ChooseCategoriesCallback
import app.fragment.callback.ChooseCategoriesNavigator
import app.ui.fragment.LayoutFragment
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import extensions.bindView
import com.google.android.material.appbar.MaterialToolbar
import extensions.handleBackPressed
import extensions.bindAds
import extensions.bindCl
import extensions.logEvent
import extensions.setupToolbarBack
import config.LayoutVersion
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AirHornViewModel

class ChooseCategoriesFragment : LayoutFragment() {

    /**
     * The view model is shared through the activity, so the categories and events seen here come
     * from the activity's single AirHornViewModel instance.
     */
    val viewModel: AirHornViewModel by viewModel<AirHornViewModel>(ownerProducer = { requireActivity() })

    override fun getLayoutId(): Int {
        val version = ConfigFlags().getString("config_layout_version")
        return when (LayoutVersion.entries.find { it.version == version } ?: LayoutVersion.V1) {
            LayoutVersion.V1 -> {
                R.layout.fragment_choose_categories
            }

            LayoutVersion.V2 -> {
                R.layout.fragment_choose_categories_v2
            }

            LayoutVersion.V3 -> {
                R.layout.fragment_choose_categories_v3
            }
        }
    }


    private val rcvCategories by bindView<RecyclerView>(R.id.rcvCategories)

    /**
     * The adapter is built on its first read in setupData. Every value the adapter reports on
     * click is passed to ChooseCategoriesCallback with index 1, which gets this fragment as its
     * target.
     */
    val categoryAdapter by lazy {
        CategoriesAdapterHolder {
            ChooseCategoriesCallback(this, 1)(it)
        }
    }

    private val nativeSmall by bindView<NativeAdView>(R.id.nativeSmall)
    private val nativeBig by bindView<NativeAdView>(R.id.nativeBig)
    private val native by bindView<NativeAdView>(R.id.nativeAdView)
    private val toolbar by bindView<MaterialToolbar>(R.id.toolbar)
    private val banner by bindView<RelativeLayout>(R.id.banner)
    private val nativeConfig by bindView<NativeAdView>(R.id.nativeAd)
    private val nativeCl by bindView<NativeAdView>(R.id.native_cl)
    private val ivArrowDown by bindView<View>(R.id.ivArrowDown)

    /**
     * System back uses ChooseCategoriesNavigator index 0 and the toolbar arrow uses index 1, so
     * the two back paths run different navigator indexes.
     */
    override fun setupViews() {
        handleBackPressed {
            ChooseCategoriesNavigator(this, 0).run()
        }

        setupToolbarBack {
            ChooseCategoriesNavigator(this, 1).run()
        }
    }

    override fun setupData() {
        logEvent("osv_choose_category")
        rcvCategories.adapter = categoryAdapter
        rcvCategories.itemAnimator = DefaultItemAnimator()

        // A null flag counts as false. In that case the toolbar's navigation icon is removed so no
        // arrow is drawn, while the system back handler set in setupViews stays in place.
        val enableChooseCategory = ConfigFlags().getBoolean("config_choose_category") ?: false
        if (!enableChooseCategory){
            toolbar.navigationIcon = null
        }

        bindAds(
            bannerPlacement = "banner_category",
            nativePlacement = "native_category",
            banner,
            nativeConfig
        )

        bindCl("native_cl_category", nativeCl)
    }

    override fun setupListeners() {
        viewModel.categories.observe(viewLifecycleOwner) { ChooseCategoriesCallback(this, 0)(it) }
        // This navigates only while chooseCategoriesFragment is the current destination, so a late
        // or repeated event does not open classicScreenFragment a second time.
        viewModel.navClassicScreenEvent.observe(viewLifecycleOwner) {
            val findNavController = requireView().findNavController()
            if (findNavController.currentDestination?.id == R.id.chooseCategoriesFragment) {
                findNavController.navigate(R.id.classicScreenFragment)
            }
        }
    }

}
