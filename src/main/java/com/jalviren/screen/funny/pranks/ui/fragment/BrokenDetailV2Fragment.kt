/*
 * Lists the broken screens that AppViewModel loads in a horizontal ViewPager2, with a selector
 * strip below it, and applies the chosen screen when the button is tapped. The view model's
 * brokenPack list feeds both views: its observer fills the pager adapter, and selectPage rebuilds
 * the selector items from the same list. Every page change goes through selectPage, which keeps
 * the pager, the selector, the toolbar title and currentPosition in step. onClick then reads
 * currentPosition to pick the screen to apply.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.BrokenScreenAdapter
import adapter.BrokenSelectorAdapter
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.fragment.BindingFragment
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenSelector
import databinding.BrokenDetailV2Binding
import app.fragment.callback.ScalePageTransformer
import extensions.openBrokenScreen
import extensions.applyDefaultScreen
import extensions.logEvent
import extensions.requestOverlayPermission
import extensions.showDialog
import ext.showPriority
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.BrokenModePreferences
import pager.AlphaPageTransformer
import util.GuidelineDialogs
import viewmodel.AppViewModel
import app.fragment.callback.BrokenDetailV2LazyValue

class BrokenDetailV2Fragment : BindingFragment<BrokenDetailV2Binding>(), View.OnClickListener {
    var adapter: BrokenScreenAdapter? = null
    /**
     * Index into brokenPack.value that the apply button uses. It starts at 0 and only selectPage
     * changes it.
     */
    private var currentPosition = DEFAULT_INDEX
    val viewModel: AppViewModel by viewModel()
    @JvmField val playerHolder: Lazy<BrokenModePreferences> = inject()
    /**
     * A missing argument falls back to the mode saved in BrokenModePreferences (BrokenDetailV2LazyValue
     * kind 0), but an unknown name makes valueOf throw when this
     * is first read.
     */
    val brokenMode: BrokenMode by lazy {
        arguments?.getString(KEY_BROKEN_MODE_EXTRA)?.let {
            BrokenMode.valueOf(it)
        } ?: BrokenDetailV2LazyValue(this, 0).invoke() as BrokenMode
    }
    /**
     * Built by BrokenDetailV2LazyValue kind 1 the first time setupData or selectPage uses it.
     */
    private val selectorAdapter by lazy { BrokenDetailV2LazyValue(this, 1).invoke() as BrokenSelectorAdapter }

    override fun createBinding(): BrokenDetailV2Binding {
        return BrokenDetailV2Binding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // The result arrives through brokenPack, which setupListeners observes.
        viewModel.loadBrokenScreens()
        binding.btnApply.setOnClickListener(this)
        showPriority(null)
        // Swipes and setCurrentItem calls both end up here, so selectPage is the single place
        // where page state changes.
        binding?.vpBroken?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPage(position)
            }
        })
    }

    override fun setupData() {
        // Each page gets the alpha transform and then the scale transform, in the order they are
        // added.
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(AlphaPageTransformer())
        compositePageTransformer.addTransformer(ScalePageTransformer())
        binding.vpBroken.setPageTransformer(compositePageTransformer)
        // Created empty; the brokenPack observer fills it through submitList.
        adapter = BrokenScreenAdapter(null)
        binding.vpBroken.apply {
            adapter = this@BrokenDetailV2Fragment.adapter
            // Three pages on each side stay laid out, and with clipping turned off the
            // neighbouring pages show around the current one while they are transformed.
            offscreenPageLimit = 3
            clipToPadding = false
            clipChildren = false
            // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the
            // overscroll glow at the first and last page.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.rvBroken.apply {
            adapter = selectorAdapter
            itemAnimator = DefaultItemAnimator()
        }
        logEvent("osv_broken_screen_v2", null)
    }

    override fun setupListeners() {
        viewModel.brokenPack.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list.toMutableList())
        }
    }

    /**
     * For example, pos 2 with five screens moves the pager to page 2, sets the title to screen 2's
     * name, and gives the selector five items with only index 2 marked selected.
     */
    fun selectPage(pos: Int) {
        currentPosition = pos
        binding?.vpBroken?.run {
            setCurrentItem(pos, true)
        }
        binding?.run {
            if (rvBroken != null) {
                rvBroken.scrollToPosition(pos)
            }
        }
        val list = viewModel.brokenPack.value ?: emptyList()
        // If the list has not loaded yet, this works on an empty list: the title is cleared, the
        // selector is emptied, and loading is requested again.
        if (list.isEmpty()) viewModel.loadBrokenScreens()
        // getOrNull gives null when pos is out of range, so the title is set to null instead of
        // throwing.
        with(list.getOrNull(pos)) {
            binding.tvToolbar.text = this?.name
        }
        selectorAdapter.submitList(list.mapIndexed { index, brokenScreen ->
            BrokenSelector(brokenScreen, index == pos)
        })
    }

    /**
     * With no screen at currentPosition, only the event is logged. Otherwise the default screen is
     * applied, or a missing overlay permission is requested, or the screen opens at once, or it
     * opens after the guideline dialog.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnApply -> {
                val list = viewModel.brokenPack.value
                val screen = list?.getOrNull(currentPosition)
                // A screen with id 0 is the default screen: it is logged and applied with
                // applyDefaultScreen, and needs no overlay permission or guideline.
                if (screen?.id == 0) {
                    logEvent("apply_default_success_v2", null)
                } else {
                    // A null screen is logged with an empty name, and nothing is applied
                    // afterwards.
                    val param = screen?.name ?: ""
                    logEvent("apply_broken_screen", mapOf("params" to param))
                }
                if (screen != null) {
                    if (screen.id != 0) {
                        // A detached fragment has no context, so the tap does nothing past
                        // logging.
                        val context = context
                        if (context != null) {
                            // When the permission is missing, this only requests it; the user must
                            // tap the button again after granting it.
                            if (!Settings.canDrawOverlays(context)) {
                                requestOverlayPermission(null)
                            } else if (viewModel.isGuidelineShown()) {
                                openBrokenScreen(screen, brokenMode)
                            } else {
                                // The callback captures screen and brokenMode, so it opens the
                                // screen chosen at tap time even if the page changes while the
                                // dialog is open.
                                val dialog = GuidelineDialogs.createGuidelineDialog {
                                    openBrokenScreen(screen, brokenMode)
                                }
                                GuidelineDialogs.onBeforeShow()
                                showDialog(dialog, "GuidelineBrokenDialog")
                            }
                        }
                    } else {
                        applyDefaultScreen()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
