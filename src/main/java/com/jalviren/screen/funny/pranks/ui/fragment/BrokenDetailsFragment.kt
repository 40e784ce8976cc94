/*
 * Shows the broken screens from AppViewModel in a list whose layout file and layout manager depend
 * on remote config flags. It also binds ads, the remove-broken switch, a tutorial dialog and
 * back-press handling. setupData starts loading and sets up the RecyclerView. setupListeners
 * passes each new brokenPack list to the adapter that BrokenDetailsLazyValue kind 1 builds.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.BrokenScreenAdapter
import android.provider.Settings
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import config.ConfigFlags
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.LayoutFragment
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import extensions.bindView
import config.LayoutVersion
import config.BrokenRemoveType
import extensions.openBrokenScreen
import ext.checkPriority
import ext.getRemoveBrokenSwitch
import extensions.logEvent
import extensions.requestOverlayPermission
import extensions.showDialog
import extensions.bindAds
import extensions.bindCl
import ext.showPriority
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.BrokenModePreferences
import util.GuidelineDialogs
import config.currentLayoutVersion
import viewmodel.AppViewModel
import app.dialog.GuidelineBrokenV1Dialog
import app.fragment.callback.BrokenDetailsLazyValue
import app.fragment.callback.BrokenDetailsNavigator
import extensions.handleBackPressed

class BrokenDetailsFragment : LayoutFragment() {
    val viewModel: AppViewModel by viewModel()
    @JvmField val playerHolder: Lazy<BrokenModePreferences> = inject()
    /**
     * Same rule as in the pager screen: no argument gives the mode saved in BrokenModePreferences
     * (BrokenDetailsLazyValue kind 0), and an unknown name throws.
     */
    val brokenMode: BrokenMode by lazy {
        arguments?.getString(KEY_BROKEN_MODE_EXTRA)?.let {
            BrokenMode.valueOf(it)
        } ?: BrokenDetailsLazyValue(this, 0).invoke() as BrokenMode
    }
    private val banner by bindView<ViewGroup>(R.id.banner)
    private val rvBrokenItems by bindView<RecyclerView>(R.id.rvBrokenItems)
    private val llRemoveBroken by bindView<LinearLayout>(R.id.llRemoveBroken)
    private val switchRemoveBroken by bindView<SwitchCompat>(R.id.switchRemoveBroken)
    private val ivTutorial by bindView<ImageView>(R.id.ivTutorial)
    private val nativeAdView by bindView<NativeAdView>(R.id.nativeAdView)
    private val nativeAdViewCate by bindView<NativeAdView>(R.id.nativeAdViewCate)
    private val nativeCl by bindView<NativeAdView>(R.id.native_cl)

    /**
     * Built on first use, which is when setupData or the brokenPack observer reads it.
     */
    val adapter by lazy {
        BrokenDetailsLazyValue(this, 1).invoke() as BrokenScreenAdapter
    }
    /**
     * The when covers V1, V2 and V3 with no else branch, so each config value maps to exactly one
     * of three layouts. The flag is read again every time the layout is requested.
     */
    override fun getLayoutId() = when (LayoutVersion.from(ConfigFlags().getString("config_layout_version"))) {
        LayoutVersion.V1 -> R.layout.fragment_broken_details
        LayoutVersion.V2 -> R.layout.fragment_broken_details_v3
        LayoutVersion.V3 -> R.layout.fragment_broken_details_v4
    }

    override fun setupViews() {
        // The category native ad is bound only inside checkPriority's callback, and the recommend
        // ad inside showPriority's. Both use the same banner container.
        checkPriority {
            nativeAdViewCate?.run {
                bindAds("banner_category", "native_category", banner, this)
            }
        }
        showPriority {
            nativeAdView?.run {
                bindAds("banner_category", "native_recommend", banner, this)
            }
        }
        switchRemoveBroken.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                // The switch state is saved on every toggle. setupData decides whether the row
                // holding the switch is shown at all.
                viewModel.setRemoveBrokenSwitch(p1)
            }
        })
        ivTutorial.setOnClickListener {
            GuidelineBrokenV1Dialog().show(parentFragmentManager, "TutorialDetailsDialog")
        }
    }
    override fun setupData() {
        viewModel.loadBrokenScreens()
        nativeAdViewCate?.run {
            // This binds the category ad a second time, without the checkPriority condition used
            // in setupViews.
            bindAds("banner_category", "native_category", banner, this)
        }
        rvBrokenItems.apply {
            adapter = this@BrokenDetailsFragment.adapter
            itemAnimator = DefaultItemAnimator()
            // V1 and V2 always use a two-column grid. V3 uses the grid only when
            // enable_broken_item_grid is true, and a missing flag counts as false and gives a
            // vertical list. Without a context no layout manager is set.
            when (currentLayoutVersion()) {
                LayoutVersion.V1 -> context?.let { layoutManager = GridLayoutManager(it, 2) }
                LayoutVersion.V2 -> context?.let { layoutManager = GridLayoutManager(it, 2) }
                LayoutVersion.V3 -> if (ConfigFlags().getBoolean("enable_broken_item_grid") ?: false) {
                    context?.let { layoutManager = GridLayoutManager(it, 2) }
                } else {
                    context?.let { layoutManager = LinearLayoutManager(it) }
                }
            }
        }
        val removeBrokenType = BrokenRemoveType.from(ConfigFlags().getString("config_remove_broken_type"))
        // The row is shown only when getRemoveBrokenSwitch() is true and the remote type is
        // BUTTON; any other type hides it.
        llRemoveBroken.isVisible = getRemoveBrokenSwitch() && removeBrokenType == BrokenRemoveType.BUTTON

        logEvent("osv_broken_screen", null)

        nativeAdView?.run {
            bindCl("native_recommend", this)
        }
        nativeCl?.run {
            bindCl("native_cl_category", this)
        }
    }

    override fun setupListeners() {
        viewModel.brokenPack.observe(viewLifecycleOwner) {
            // Each list is copied into a new mutable list before it is submitted.
            adapter.submitList(it.toMutableList())
        }
        // Back presses go to BrokenDetailsNavigator kind 0 in place of the default back behaviour.
        handleBackPressed { BrokenDetailsNavigator(this, 0).run() }
    }
}
