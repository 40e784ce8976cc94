/*
 * Shows the list of electric effects and launches the chosen one in TransparentActivity. The
 * layout comes from config_layout_version, with V1 as the fallback. setupData binds the ads,
 * attaches the adapter, and passes the items from ElectricRepository straight to
 * ElectricsDetailCallback, without going through the view model. The activity-scoped
 * ElectricViewModel only supplies navTrackingOpenElectricEffectEvent, which opens
 * openElectricFragment.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.ElectricsAdapter
import app.ads.DispatchProvider
import app.fragment.callback.ElectricsDetailCallback
import app.fragment.callback.ElectricsDetailNavigator
import extensions.handleBackPressed
import repository.ElectricRepository
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.LayoutFragment
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.TransparentActivity
import com.jalviren.screen.funny.pranks.data.model.Electric
import extensions.bindView
import com.google.android.material.progressindicator.CircularProgressIndicator
import extensions.bindAds
import extensions.bindCl
import extensions.logEvent
import extensions.setupToolbarBack
import config.LayoutVersion
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.ConfigFlags
import viewmodel.ElectricViewModel

class ElectricsDetailFragment : LayoutFragment() {

    val viewModel: ElectricViewModel by viewModel<ElectricViewModel>(ownerProducer = { requireActivity() })

    /**
     * A missing or unknown version string falls back to V1, which gives fragment_electric_detail.
     */
    override fun getLayoutId(): Int {
        val version = ConfigFlags().getString("config_layout_version")
        return when (LayoutVersion.entries.find { it.version == version } ?: LayoutVersion.V1) {
            LayoutVersion.V1 -> {
                R.layout.fragment_electric_detail
            }

            LayoutVersion.V2 -> {
                R.layout.fragment_electric_detail_v2
            }
            LayoutVersion.V3 -> {
                R.layout.fragment_electric_detail_v3
            }
        }
    }

    // ui components
    private val rvElectric by bindView<RecyclerView>(R.id.rvElectric)
    private val ivTutorial by bindView<ImageView>(R.id.ivTutorial)
    val progressCircular by bindView<CircularProgressIndicator>(R.id.progress_circular)
    private val banner by bindView<ViewGroup>(R.id.banner)
    private val nativeAdViewElectric by bindView<NativeAdView>(R.id.nativeAdViewElectric)
    private val nativeCl by bindView<NativeAdView>(R.id.native_cl)



    /**
     * The adapter is created once, on its first read in setupData, from DispatchProvider(this,
     * 15). The cast throws ClassCastException if the provider returns anything other than an
     * ElectricsAdapter.
     */
    val electricAdapter by lazy {
        DispatchProvider(this, 15).invoke() as ElectricsAdapter
    }

    /**
     * The toolbar arrow and system back both run ElectricsDetailNavigator with index 0, so they
     * take the same path. The tutorial icon navigates straight to tutorialFragment without a
     * current-destination check.
     */
    override fun setupViews() {
        setupToolbarBack {
            ElectricsDetailNavigator(this, 0).run()
        }
        handleBackPressed { ElectricsDetailNavigator(this, 0).run() }
        ivTutorial.setOnClickListener {
            findNavController().navigate(R.id.tutorialFragment)
        }
    }

    override fun setupData() {
        logEvent("osv_electric_detail")
        bindAds(
            bannerPlacement = "banner_category",
            nativePlacement = "native_category",
            banner,
            nativeAdViewElectric
        )

        bindCl("native_cl_category", nativeCl)

        rvElectric.adapter = electricAdapter
        rvElectric.itemAnimator = DefaultItemAnimator()
        // The items are read from ElectricRepository each time setupData runs. requireContext
        // throws if the fragment is not attached to a context at that point.
        ElectricsDetailCallback(this, 0).invoke(ElectricRepository.electrics(requireContext()))
    }

    override fun setupListeners() {
        // This observer navigates to openElectricFragment on every event, with no
        // current-destination check.
        viewModel.navTrackingOpenElectricEffectEvent.observe(viewLifecycleOwner) {
            requireView().findNavController().navigate(R.id.openElectricFragment)
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it starts TransparentActivity with
     * the effect's colorRes under the electric_color extra, then finishes the current activity so
     * that activity does not remain on the back stack under the new one.
     */
    fun openElectricEffect(electric: Electric) {
        if (activity != null) {
            val intent = Intent()
            intent.setClass(requireActivity(), TransparentActivity::class.java)
            intent.putExtra("electric_color", electric.colorRes)
            startActivity(intent)
            requireActivity().finish()
        }
    }
}
