/*
 * Shows the preview of a chosen broken-screen prank, lets the user pick a TOUCH or SHAKE trigger,
 * and starts the prank. The screen comes from the navigation arguments and is read lazily. The
 * chosen mode lives only in the injected BrokenModePreferences: selectMode writes it, and the
 * start button reads it back through selectedMode. setupData resets the mode to TOUCH, loads both
 * images and binds the ads. onClick routes option taps to selectMode, and the start tap either
 * applies the default screen or passes through an overlay-permission check first.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.callback.PlayBrokenFragmentArgs
import app.fragment.callback.PlayBrokenNavigator
import app.ui.fragment.LayoutFragment
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import extensions.bindView
import extensions.setTextColorRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import config.currentLayoutVersion
import extensions.handleBackPressed
import extensions.logEvent
import extensions.applyDefaultScreen
import extensions.requestOverlayPermission
import extensions.openBrokenScreen
import extensions.bindAds
import extensions.bindCl
import extensions.setupToolbarBack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.BrokenModePreferences
import config.ConfigFlags
import config.LayoutVersion
import extensions.load
import extensions.setImageRes
import extensions.setTintRes

/**
 * One onClick handles both option rows and the start button, telling them apart by view id.
 */
class PlayBrokenFragment : LayoutFragment(), View.OnClickListener {

    private val ivBroken: ImageView by bindView(R.id.ivBroken)
    private val ivPreviewBroken: ImageView by bindView(R.id.ivPreviewBroken)
    private val llTouch: LinearLayout by bindView(R.id.llTouch)
    private val ivTouch: ImageView by bindView(R.id.ivTouch)
    private val tvTouch: MaterialTextView by bindView(R.id.tvTouch)
    private val tvToolbar: MaterialTextView by bindView(R.id.tvToolbar)
    private val ivTouchCheckable: ImageView by bindView(R.id.ivTouchCheckable)
    private val llShake: LinearLayout by bindView(R.id.llShake)
    private val ivShake: ImageView by bindView(R.id.ivShake)
    private val tvShake: MaterialTextView by bindView(R.id.tvShake)
    private val ivShakeCheckable: ImageView by bindView(R.id.ivShakeCheckable)
    private val btnStartPrank: MaterialButton by bindView(R.id.btnStartPrank)
    private val native: NativeAdView by bindView(R.id.nativeAdView)
    /**
     * nativePlay is bound together with the banner by bindAds, while nativeCl is bound on its own
     * by bindCl.
     */
    private val nativePlay: NativeAdView by bindView(R.id.nativeAdPlayBroken)
    private val nativeCl: NativeAdView by bindView(R.id.native_cl)
    private val banner: FrameLayout by bindView(R.id.banner)
    private val args by navArgs<PlayBrokenFragmentArgs>()

    /**
     * Resolved on first access, so setupData and onClick share one BrokenScreen taken from the
     * arguments.
     */
    private val screen: BrokenScreen by lazy { args.brokenScreen }

    // The arguments again, under the name PlayBrokenLazyValue reads them by.
    @JvmField val viewModel = navArgs<PlayBrokenFragmentArgs>()

    /**
     * Koin resolves the preferences instance only on the first read of tracker.value.
     */
    @JvmField val tracker: Lazy<BrokenModePreferences> = inject()

    /**
     * This has no backing field: each read calls getBrokenMode again, so it reflects the last
     * value selectMode wrote.
     */
    private val selectedMode: BrokenMode get() = tracker.value.getBrokenMode()


    override fun getLayoutId(): Int {
        // Unknown remote config values fall back to the V1 layout
        val version = ConfigFlags().getString("config_layout_version")
        val layoutVersion = LayoutVersion.entries.firstOrNull { it.version == version } ?: LayoutVersion.V1
        // Only V3 picks the v3 layout, so V1, V2 and unmatched values all inflate
        // fragment_play_broken.
        return if (layoutVersion == LayoutVersion.V3) {
            R.layout.fragment_play_broken_v3
        }else{
            R.layout.fragment_play_broken
        }
    }

    override fun setupViews() {
        // The toolbar back arrow passes 1 to PlayBrokenNavigator and the system back press passes
        // 0, so the two routes stay distinct.
        setupToolbarBack { PlayBrokenNavigator(this, 1).run() }
        handleBackPressed { PlayBrokenNavigator(this, 0).run() }

        llTouch.setOnClickListener(this)
        llShake.setOnClickListener(this)
        btnStartPrank.setOnClickListener(this)

    }

    override fun setupData() {
        // This runs on every setupData call, so it overwrites any stored mode with TOUCH and logs
        // click_option_touch_in_play without a tap.
        selectMode(BrokenMode.TOUCH)
        tvToolbar.text = screen.name
        // A null URL is passed to load as an empty string rather than skipped.
        ivPreviewBroken.load(screen.previewUrl ?: "", null)
        ivBroken.load(screen.screenUrl ?: "", null)
        bindAds("banner_play", "native_play", banner, nativePlay)

        bindCl("native_cl_play", nativeCl)
        logEvent("osv_play_broken_screen")
    }

    override fun setupListeners() {

    }

    /**
     * This saves the mode to preferences and restyles both options so that exactly one looks
     * selected: V3 has its own styling, and V1 and V2, which share the base layout, the base one.
     * A null mode does nothing.
     */
    fun selectMode(mode: BrokenMode?) {
        // The subject is a nullable enum, so each constant and null need a branch, and a new
        // BrokenMode constant must be handled here.
        when (mode) {
            BrokenMode.TOUCH -> {
                logEvent("click_option_touch_in_play")
                // The mode is stored as the plain string "TOUCH", not as the enum value.
                tracker.value.mode = "TOUCH"
                when {
                    // The styling resources must match the layout getLayoutId inflated: v3
                    // drawables and colours for V3, and the base set for every other version.
                    currentLayoutVersion() == LayoutVersion.V3 -> {
                        llTouch.setBackgroundResource(R.drawable.bg_selector_option_broken_v3)
                        ivTouch.setTintRes(R.color.v3_primary)
                        tvTouch.setTextColorRes(R.color.v3_primary)
                        ivTouchCheckable.setImageRes(R.drawable.ic_button_select_v3)

                        // Passing 0 clears the other option's background, so only the selected row
                        // keeps the selector drawable.
                        llShake.setBackgroundResource(0)
                        ivShake.setTintRes(R.color.black_40)
                        tvShake.setTextColorRes(R.color.black_40)
                        ivShakeCheckable.setImageRes(R.drawable.ic_button_unselect_v3)
                    }
                    else -> {
                        llTouch.setBackgroundResource(R.drawable.bg_selector_option_broken)
                        ivTouch.setTintRes(R.color.blue50)
                        tvTouch.setTextColorRes(R.color.blue50)
                        ivTouchCheckable.setImageRes(R.drawable.ic_button_select)

                        llShake.setBackgroundResource(0)
                        ivShake.setTintRes(R.color.white_40)
                        tvShake.setTextColorRes(R.color.white_40)
                        ivShakeCheckable.setImageRes(R.drawable.ic_button_unselect)
                    }
                }
            }
            BrokenMode.SHAKE -> {
                logEvent("click_option_shake_in_play")
                tracker.value.mode = "SHAKE"
                when {
                    currentLayoutVersion() == LayoutVersion.V3 -> {
                        llTouch.setBackgroundResource(0)
                        ivTouch.setTintRes(R.color.black_40)
                        tvTouch.setTextColorRes(R.color.black_40)
                        ivTouchCheckable.setImageRes(R.drawable.ic_button_unselect_v3)

                        llShake.setBackgroundResource(R.drawable.bg_selector_option_broken_v3)
                        ivShake.setTintRes(R.color.v3_primary)
                        tvShake.setTextColorRes(R.color.v3_primary)
                        ivShakeCheckable.setImageRes(R.drawable.ic_button_select_v3)
                    }
                    else -> {
                        llTouch.setBackgroundResource(0)
                        ivTouch.setTintRes(R.color.white_40)
                        tvTouch.setTextColorRes(R.color.white_40)
                        ivTouchCheckable.setImageRes(R.drawable.ic_button_unselect)

                        llShake.setBackgroundResource(R.drawable.bg_selector_option_broken)
                        ivShake.setTintRes(R.color.blue50)
                        tvShake.setTextColorRes(R.color.blue50)
                        ivShakeCheckable.setImageRes(R.drawable.ic_button_select)
                    }
                }
            }
            null -> {}
        }
    }

    override fun onClick(p0: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (p0?.id) {
            R.id.llShake -> {
                selectMode(BrokenMode.SHAKE)
            }
            R.id.llTouch -> {
                selectMode(BrokenMode.TOUCH)
            }
            R.id.btnStartPrank -> {
                // If the fragment has no context it is detached, so the handler returns before
                // logging or starting anything.
                context ?: return
                logEvent("click_button_start_pranks")
                // Screen id 0 marks the default screen, which logs apply_default_success_v1
                // instead of the per-screen details event.
                if (screen.id == 0) {
                    logEvent("apply_default_success_v1")
                } else {
                    logEvent(
                        "click_item_screen_details", mapOf(
                            "params" to (screen.name ?: "")
                        )
                    )
                }

                // The lazy property is copied into a local of the same name, and the branch below
                // uses that local.
                val screen = screen
                if (screen.id == 0) {
                    // The default screen is applied directly, with no overlay check and no mode.
                    applyDefaultScreen()
                } else {
                    context?.let {
                        // Drawing over other apps needs the overlay permission: without it the
                        // screen goes to requestOverlayPermission instead of being opened.
                        if (!Settings.canDrawOverlays(it)) {
                            requestOverlayPermission(screen)
                        } else {
                            // selectedMode is read from preferences on each start, so the last
                            // TOUCH or SHAKE tap is what is passed here.
                            openBrokenScreen(screen, selectedMode)
                        }
                    }
                }
            }
        }
    }
}
