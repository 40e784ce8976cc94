/*
 * Shows the sounds of the observed category as a pager that cannot be swiped, next to a selector
 * list; selectItem keeps both on the same index. The view model is scoped to the activity, so
 * other fragments of that activity share the category and the selected sound. The next and
 * previous buttons wrap around the ends of the list. A fragment result re-applies the last
 * selection, and a remote config value picks the layout file.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import config.ConfigFlags
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import adapter.AirHornListAdapter
import adapter.FunnySoundsAdapterHolder
import app.fragment.callback.FunnySoundsCallback
import app.fragment.callback.FunnySoundsNavigator

import app.ui.fragment.LayoutFragment

import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.AirHornSelector
import extensions.bindView
import com.google.android.material.textview.MaterialTextView

import config.LayoutVersion

import org.koin.androidx.viewmodel.ext.android.viewModel

import config.currentLayoutVersion


import extensions.FragmentHelper

import viewmodel.AirHornViewModel

class FunnySoundsFragment : LayoutFragment(), View.OnClickListener {

    /**
     * Scoped to the activity through ownerProducer, so it outlives this fragment and is shared
     * with sibling fragments.
     */
    val viewModel by viewModel<AirHornViewModel>(ownerProducer = { requireActivity() })
    private val banner: ViewGroup by bindView(R.id.banner)
    private val vp2HairClipper: ViewPager2 by bindView(R.id.vp2HairClipper)
    private val rvHairClipper: RecyclerView by bindView(R.id.rvHairClipper)
    private val tvToolbar: MaterialTextView by bindView(R.id.tvToolbar)
    private val btnNext: ImageButton by bindView(R.id.btnNext)
    private val btnPrev: ImageButton by bindView(R.id.btnPrev)
    private val fabAdd: ImageButton by bindView(R.id.fabAdd)
    private val nativeAdView: NativeAdView by bindView(R.id.nativeAdView)
    private val nativeAdViewHC: NativeAdView by bindView(R.id.nativeAdHC)
    private val nativeCl: NativeAdView by bindView(R.id.native_cl)
    lateinit var pagerAdapter: AirHornListAdapter
    /**
     * Index last passed to selectItem; it is not checked against the size of the current category.
     */
    private var currentPosition = 0
    private val selectorAdapter by lazy {
        FunnySoundsAdapterHolder(FunnySoundsCallback(this, 1))
    }

    override fun getLayoutId(): Int {
        val version = ConfigFlags().getString("config_layout_version")
        // Unknown remote values fall back to the first layout
        val layoutVersion = LayoutVersion.values().firstOrNull { it.version == version } ?: LayoutVersion.V1
        return when (layoutVersion) {
            LayoutVersion.V1 -> R.layout.fragment_hair_clipper
            LayoutVersion.V2 -> R.layout.fragment_funny_sound_v2
            LayoutVersion.V3 -> R.layout.fragment_funny_sound_v3
        }
    }

    override fun setupViews() {
        btnNext.setOnClickListener(this)
        btnPrev.setOnClickListener(this)
        fabAdd.setOnClickListener(this)
        // When a fragment result arrives, the stored index is re-applied to whatever category the
        // view model holds at that moment.
        FragmentHelper.setResultListener(this) {
            selectItem(currentPosition)
        }
        FragmentHelper.handleBackPressed(this) {
            FunnySoundsNavigator(this@FunnySoundsFragment, 0).run()
        }
    }

    override fun setupData() {
        FragmentHelper.logEvent(this, "osv_funny_sounds", null)
        pagerAdapter = AirHornListAdapter(this)
        FragmentHelper.bindAds(this, "banner_play", "native_play", banner, nativeAdViewHC)
        FragmentHelper.bindCl(this, "native_cl_play", nativeCl)
        rvHairClipper.setAdapter(selectorAdapter)
        rvHairClipper.setItemAnimator(DefaultItemAnimator())
        vp2HairClipper.adapter = pagerAdapter
        // With swiping disabled, the pager moves only through selectItem, which keeps it in step
        // with the selector list and currentPosition.
        vp2HairClipper.isUserInputEnabled = false
        // The tint is cleared before the gradient is set, because a tint would otherwise colour
        // over the drawable.
        if (currentLayoutVersion() == LayoutVersion.V3) {
            fabAdd.backgroundTintList = null
            fabAdd.setBackgroundResource(R.drawable.btn_extended_fab_shrinked_gradient)
        }
        // Hidden only when the flag is exactly true; false or null leaves the button visible.
        fabAdd.visibility = if (ConfigFlags().getBoolean("config_choose_category") == true) View.GONE else View.VISIBLE
    }

    override fun setupListeners() {
        viewModel.category.observe(viewLifecycleOwner) {
            // LiveData also delivers the current value when the view becomes active, so this runs
            // on every re-attach as well as on each change.
            FunnySoundsCallback(this, 0)(it)
        }
    }

    /**
     * With a null or empty category, only currentPosition changes. An index outside the list gives
     * null from getOrNull, so no sound is selected and both the title and the logged name are
     * empty.
     */
    fun selectItem(position: Int) {
        currentPosition = position
        val category = viewModel.category.value
        val airHorns = category?.itemsCategory.orEmpty()
        if (airHorns.isNotEmpty()) {
            val airHorn = airHorns.getOrNull(position)
            airHorn?.let { viewModel.selectAirHorn(it) }
            FragmentHelper.logEvent(this, "click_item_funny_sounds", mapOf("params" to (airHorn?.name ?: "")))
            vp2HairClipper.setCurrentItem(position, false)
            rvHairClipper.scrollToPosition(position)
            tvToolbar.text = airHorn?.name ?: ""
            // Rebuilds the whole selector list, with exactly the entry at position flagged as
            // selected.
            val newSound = airHorns.mapIndexed { index, sound ->
                AirHornSelector(sound, index == position)
            }
            selectorAdapter.submitList(newSound)
        }
    }

    override fun onClick(v: View?) {
        val category = viewModel.category.value
        val airHorns = category?.itemsCategory.orEmpty()
        when (v?.id) {
            R.id.btnNext -> {
                FragmentHelper.logEvent(this, "click_button_next_sound", null)
                // Wraps to 0 from the last index; otherwise it steps from the pager's current
                // item. For example, with 3 sounds, item 1 goes to 2 and item 2 goes to 0.
                val pos = if (currentPosition == airHorns.size - 1) {
                    0
                } else {
                    vp2HairClipper.currentItem + 1
                }
                selectItem(pos)
            }
            R.id.btnPrev -> {
                FragmentHelper.logEvent(this, "click_button_previous_sound", null)
                // Wraps from 0 to the last index; for example, with 3 sounds, 0 goes to 2.
                val pos = if (currentPosition == 0) {
                    airHorns.size - 1
                } else {
                    vp2HairClipper.currentItem - 1
                }
                selectItem(pos)
            }
            R.id.fabAdd -> {
                FragmentHelper.logEvent(this, "click_add_sound_icon", null)
                FragmentHelper.navigate(this, R.id.chooseCategoriesFragment, null)
            }
        }
    }

}
