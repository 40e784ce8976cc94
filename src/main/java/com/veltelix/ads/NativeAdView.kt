package com.veltelix.ads

import ads.AdConfigStore
import ads.AdItem
import ads.AdPlacement
import app.ads.BlurOptions
import app.ads.BlurTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cases.CaseOrdinals
import ctr.CtrHandler
import app.dispatch.CallbackRunnable
import holders.LazyValue
import com.bumptech.glide.request.RequestOptions
import android.view.ViewGroup.MarginLayoutParams
import listeners.OnClickButtonCloseListener
import listeners.OnCloseButtonReadyListener
import metaads.FacebookNativeAd
import metaads.LoadAdCallback
import app.ads.AdSource
import app.ads.AdmobNativeAd
import nativeview.MetaCloseClickListener
import nativeview.ConfirmClickListener
import nativeview.DelayedCtaRunnable
import nativeview.LayoutListener
import nativeview.NativeAdViewAttrs
import nativeview.NativeCloseClickListener
import parsing.CascadeParser
import support.CtrCaseNames
import support.ViewClickListener
import ads.metrics.ImpressionCounter
import ads.metrics.PlacementCtrTracker
import ads.metrics.UnitCtrTracker
import com.jalviren.screen.funny.pranks.R
import com.bumptech.glide.Glide
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * NativeAdView
 *
 * Container that inflates the Admob / Meta native templates and sizes the
 * close button from the CTR configuration.
 */
open class NativeAdView : FrameLayout {

    // ─────────────────────────────────────────────────────────────────────────
    // Layout refs
    // ─────────────────────────────────────────────────────────────────────────
    /** Admob template layout resource */
    @JvmField var admobLayoutId = 0
    /** Facebook template layout resource */
    @JvmField var facebookLayoutId = 0

    @JvmField var primaryView: TextView? = null
    @JvmField var secondaryView: TextView? = null
    @JvmField var pricingView: TextView? = null
    @JvmField var ratingBar: RatingBar? = null
    @JvmField var bodyView: TextView? = null
    @JvmField var iconView: ImageView? = null
    @JvmField var ctaView: TextView? = null
    @JvmField var mediaView: MediaView? = null
    @JvmField var backgroundView: View? = null
    @JvmField var closeButton: View? = null
    @JvmField var overlayButton: View? = null

    // ─────────────────────────────────────────────────────────────────────────
    // State
    // ─────────────────────────────────────────────────────────────────────────
    @JvmField var adItem: AdItem? = null
    @JvmField var backupAdItem: AdItem? = null
    @JvmField var managementCtr: CtrHandler? = null
    @JvmField var backupManagementCtr: CtrHandler? = null
    @JvmField var adSource: AdSource? = null
    @JvmField var nativePrimaryKeyLoaded: Boolean? = null
    @JvmField var onClickButtonCloseListener: OnClickButtonCloseListener? = null
    @JvmField var onCloseButtonReadyListener: OnCloseButtonReadyListener? = null
    @JvmField val unitStepOverride: HashMap<String, Int> = HashMap<String, Int>()
    @JvmField val unitPointMap: HashMap<String, Int> = HashMap<String, Int>()

    // ─────────────────────────────────────────────────────────────────────────
    // Constructors
    // ─────────────────────────────────────────────────────────────────────────
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    fun setAdSource(nativeAd: AdmobNativeAd) {
        this.adSource = nativeAd.adSource
    }

    fun getAdSource(): AdSource? = this.adSource

    fun getCloseButton(): View? = closeButton

    fun getFacebookLayout(): NativeAdLayout? {
        return findViewById(R.id.native_ad_container)
    }

    fun getNativePrimaryKeyLoaded(): Boolean? = nativePrimaryKeyLoaded

    fun setAdItem(adItem: AdItem?) {
        this.adItem = adItem
    }

    fun setAdPlacement(adPlacement: AdPlacement?) {
    }

    fun setBackupAdItem(backupAdItem: AdItem?) {
        this.backupAdItem = backupAdItem
    }

    fun setNativeBackupManagementCtr(backupManagementCtr: CtrHandler?) {
        this.backupManagementCtr = backupManagementCtr
    }

    fun setNativeManagementCtr(managementCtr: CtrHandler?) {
        this.managementCtr = managementCtr
    }

    fun setNativePrimaryKeyLoaded(nativePrimaryKeyLoaded: Boolean) {
        this.nativePrimaryKeyLoaded = nativePrimaryKeyLoaded
    }

    fun setOnClickButtonCloseListener(onClickButtonCloseListener: OnClickButtonCloseListener?) {
        this.onClickButtonCloseListener = onClickButtonCloseListener
    }

    fun setOnCloseButtonReadyListener(onCloseButtonReadyListener: OnCloseButtonReadyListener?) {
        this.onCloseButtonReadyListener = onCloseButtonReadyListener
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Setup
    // ─────────────────────────────────────────────────────────────────────────

    fun setUpAdmobNative(nativeAd: AdmobNativeAd) {
        // The elvis makes a missing layoutRes an empty string, which getLayoutIdByName maps to -1.
        val templateLayout: String? = adItem!!.config?.layoutRes ?: ""

        // A config name that resolves to 0 or -1 keeps the current template; a valid one
        // re-inflates and rebinds all views, so it must run before the color setup below.
        getLayoutIdByName(templateLayout).takeIf { it > 0 }?.let { setAdmobTemplateType(it) }

        val config = adItem!!.config
        config?.background?.let {
            try {
                val color = Color.parseColor(it)
                // parseColor throws IllegalArgumentException on bad strings; that and a missing
                // view are caught and only logged.
                backgroundView!!.setBackgroundColor(color)
            } catch (e: Exception) {
                Log.d("TAG::", "showNative: Error color $it")
            }
        }
        config?.titleColor?.let {
            try {
                val color = Color.parseColor(it)
                // All three views must exist in the template, or a later one throws after earlier
                // ones were already colored.
                primaryView!!.setTextColor(color)
                secondaryView!!.setTextColor(color)
                bodyView!!.setTextColor(color)
            } catch (e: Exception) {
                Log.d("TAG::", "showNative: Error color $it")
            }
        }

        val config1 = adItem!!.config
        if (config1 != null) {
            val hideMediaViewEnable = config1.hideMediaViewEnable == true
            val hideNativeEnable = config1.hideNativeEnable == true

            if (hideNativeEnable || hideMediaViewEnable) {
                closeButton?.setOnClickListener(
                    NativeCloseClickListener(this, hideMediaViewEnable, hideNativeEnable)
                )
            } else {
                closeButton?.visibility = GONE
                overlayButton?.visibility = GONE
            }

            val delayActiveButton = config1.delayActiveButton
            if (delayActiveButton > 0) {
                ctaView?.let { cta ->
                    cta.isEnabled = false
                    // The delay is in seconds; DelayedCtaRunnable tag 0 marks the Admob path and
                    // re-enables the button later.
                    cta.postDelayed(DelayedCtaRunnable(this, 0), delayActiveButton * 1000L)
                }
            }
        } else {
            closeButton?.visibility = GONE
            overlayButton?.visibility = GONE
        }

        managementCtr?.let {
            Log.d("LOGTAG::", "setUpNativeCtr: admob")
            val item = adItem
            try {
                // Re-sets the listener to its own value, which has no effect on the stored field.
                setOnCloseButtonReadyListener(onCloseButtonReadyListener)
                applyCtrSize(it, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setUpMetaNative(targetView: NativeAdView?, nativeAdCallback: AdmobNativeAd?) {
        try {
            val currentItem = adItem
            // Both the item and the ad wrapper are required; nothing is set up for non-META
            // sources.
            if (currentItem == null || nativeAdCallback == null) return

            val config = currentItem.config

            if (nativeAdCallback.adSource == AdSource.META) {
                // Force correct layout for META: prefer explicit metaLayout, then layoutRes from config
                if (config != null) {
                    // Only an explicit metaLayoutRes triggers template switching; layoutRes is
                    // tried just when metaLayoutRes fails to resolve.
                    config.metaLayoutRes?.let { metaLayout ->
                        val resId = getLayoutIdByName(metaLayout)
                        if (resId > 0) {
                            setAdmobTemplateType(resId)
                        } else {
                            // As a fallback, try the shared layoutRes from config
                            config.layoutRes?.let { base ->
                                val baseId = getLayoutIdByName(base)
                                if (baseId > 0) setAdmobTemplateType(baseId)
                            }
                        }
                    }
                }
                val config1 = currentItem.config
                val delay = config1?.delayActiveButton ?: 0
                if (delay > 0) {
                    ctaView?.let { cta ->
                        cta.isEnabled = false
                        cta.postDelayed(DelayedCtaRunnable(this, 1), delay * 1000L)
                    }
                }

                if (config != null) {
                    if (config1 != null) {
                        val nonClickablePos: List<String>? = config1.nonClickablePos
                        val hideMediaViewEnable = config1.hideMediaViewEnable == true
                        val hideNativeEnable = config1.hideNativeEnable == true
                        val delayActiveNativeView = config1.delayActiveNativeView
                        val confirmNative = config1.confirmClickNative == true

                        val viewToggle = FrameLayout(context)
                        viewToggle.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                        // The delay overlay takes precedence over confirm-click; the overlay is
                        // added on top of the template and handled after the delay by
                        // CallbackRunnable.
                        if (delayActiveNativeView > 0) {
                            viewToggle.setOnClickListener(ViewClickListener(this, 4))
                            addView(viewToggle)
                            viewToggle.postDelayed(
                                CallbackRunnable(24, this, viewToggle),
                                delayActiveNativeView * 1000L
                            )
                        } else if (confirmNative) {
                            viewToggle.setOnClickListener(
                                ConfirmClickListener(
                                    this,
                                    viewToggle
                                )
                            )
                            addView(viewToggle)
                        }
                        // The overlay button is made visible first and hidden again below when
                        // neither hide option is on.
                        overlayButton?.visibility = VISIBLE

                        if (hideNativeEnable || hideMediaViewEnable) {
                            closeButton?.setOnClickListener(
                                MetaCloseClickListener(
                                    this, hideMediaViewEnable, hideNativeEnable, viewToggle, 0
                                )
                            )
                        } else {
                            closeButton?.visibility = GONE
                            overlayButton?.visibility = GONE
                        }

                        // The layout listener runs on each global layout of the target view.
                        if (nonClickablePos != null && nonClickablePos.isNotEmpty() && targetView != null) {
                            targetView.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutListener(this, targetView, nonClickablePos)
                            )
                        }
                    }
                }

                managementCtr?.let {
                    val item = adItem
                    try {
                        setOnCloseButtonReadyListener(onCloseButtonReadyListener)
                        applyCtrSize(it, item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("LOGTAG::", "setUpNativeCtr: meta")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Renders a FACEBOOK ad.
     */
    fun setUpFacebookNative(
        callback: LoadAdCallback?,
        fbNativeResult: FacebookNativeAd?
    ) {
        try {
            closeButton = findViewById(R.id.iv_close)
            val currentItem = adItem
            // A null item passes this guard when both callback and ad are present, and then throws
            // on the next line into the catch.
            if (currentItem == null && (callback == null || fbNativeResult == null)) return

            val config = currentItem!!.config

            if (config != null) {
                config.metaLayoutDirectRes?.let {
                    val resId = getLayoutIdByName(it)
                    if (resId > 0) {
                        setFacebookTemplateType(resId)
                    } else if (config.layoutRes != null) {
                        // Fallback if specific directRes is missing but layoutRes is set
                        val fallbackLayout = "common_layout_meta_2"
                        val fallbackId = getLayoutIdByName(fallbackLayout)
                        if (fallbackId > 0) {
                            setFacebookTemplateType(fallbackId)
                        }
                    }
                }
            }

            val config1 = config
            val delay = config1?.delayActiveButton ?: 0
            if (delay > 0) {
                ctaView?.let { cta ->
                    cta.isEnabled = false
                    cta.postDelayed(DelayedCtaRunnable(this, 2), delay * 1000L)
                }
            }

            if (config1 != null) {
                val hideMediaViewEnable = config1.hideMediaViewEnable == true
                val hideNativeEnable = config1.hideNativeEnable == true

                val viewToggle = FrameLayout(context)
                viewToggle.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                overlayButton?.visibility = VISIBLE

                if (hideNativeEnable || hideMediaViewEnable) {
                    closeButton?.setOnClickListener(
                        MetaCloseClickListener(
                            this, hideMediaViewEnable, hideNativeEnable, viewToggle, 1
                        )
                    )
                } else {
                    closeButton?.visibility = GONE
                    overlayButton?.visibility = GONE
                }
            }

            // Runs even when config is null; applyNativeCtr returns early without a CTR handler.
            setUpNativeCtrMetaDirect(adItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyBlurredBackground(nativeAd: AdmobNativeAd) {
        try {
            val ad = nativeAd.nativeAd ?: return
            val blurEnabled = adItem?.config?.blurBackground == true
            if (!blurEnabled) return

            val images = ad.images
            if (images.isNullOrEmpty()) return
            val drawable = images[0]?.drawable ?: return

            // The blurred copy goes into the background view only when it is a ViewGroup, at index
            // 0 so it sits behind the existing children.
            val parent = backgroundView as? ViewGroup ?: return
            val blurImage = ImageView(context).apply {
                id = generateViewId()
                isClickable = false
                layoutParams = MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_XY
                // Half transparency lets the background color show through the blur.
                alpha = 0.5f
            }
            parent.addView(blurImage, 0)

            val requestOptions = Glide.with(context)
                .asBitmap()
                .load(drawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))

            val transform = BlurTransformation(BlurOptions(context).apply {
                // Radius 25 is the largest radius RenderScript blur accepts; sampling 0 is passed
                // as-is to BlurOptions.
                radius = 25f
                sampling = 0
            })
            requestOptions.transform(transform).into(blurImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // CTR logic
    // ─────────────────────────────────────────────────────────────────────────

    private fun setUpNativeCtrMetaDirect(adItem: AdItem?) {
        try {
            setOnCloseButtonReadyListener(onCloseButtonReadyListener)
            applyNativeCtr(adItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the close button from the non-Meta CTR config of the primary (or backup) unit.
     */
    fun applyCtrSize(ctrHandler: CtrHandler?, adItem: AdItem?) {
        if (ctrHandler == null) return

        // Throws if setNativePrimaryKeyLoaded was never called. The flag picks the primary or
        // backup unit and, below, the primary or backup handler.
        val primaryLoaded: Boolean = getNativePrimaryKeyLoaded()!!
        val ids = ArrayList<String?>()
        // Creates and caches the shared store on first use; this check-then-set is not
        // synchronized.
        val store = if (AdConfigStore.instance != null) AdConfigStore.instance!! else AdConfigStore(context).also { AdConfigStore.instance = it }

        var unitConfig: CtrHandler? = null
        var unitId = ""
        if (store.getConfig() != null) {
            val adUnits = store.getConfig()!!.units
            if (adUnits != null) {
                val targetUnitId: String? = if (primaryLoaded) adItem?.unitId else backupAdItem?.unitId
                Log.d("LOGTAG::", "Target unitId for CTR: $targetUnitId")
                if (targetUnitId != null) {
                    val placementConfigList = adUnits[targetUnitId]
                    if (placementConfigList != null) {
                        // The last non-FACEBOOK_VIEW entry with a CTR handler wins as unitConfig,
                        // while every such unit id is collected. A null network throws here.
                        for (pc in placementConfigList) {
                            if (pc.ctrHandler != null) {
                                if (!pc.network!!.equals("FACEBOOK_VIEW", ignoreCase = true)) {
                                    ids.add(pc.unitId)
                                    unitConfig = pc.ctrHandler
                                }
                            }
                        }
                        unitId = ids.toString()
                        Log.d("LOGTAG::", "unitId: $unitId")
                    }
                }
            }
        }

        val adSource = getAdSource()
        val ctrSizeAdapterSizeList: List<Int>?
        if (primaryLoaded) {
            // Throws when no matching unit config was found above; the caller catches it.
            ctrSizeAdapterSizeList = unitConfig!!.sizes
        } else {
            // The backup path ignores any store lookup result and always uses the handler passed
            // to setNativeBackupManagementCtr.
            unitConfig = backupManagementCtr
            ctrSizeAdapterSizeList = unitConfig!!.sizes
        }

        // AdSource.META selects the meta group, distances and config; any other source, including
        // null, uses the admob ones.
        val group = if (adSource == AdSource.META) unitConfig!!.metaGroup else unitConfig!!.admobGroup
        if (group == null) return

        val distance = if (adSource == AdSource.META) group.metaDistances else group.admobDistances
        val config = if (adSource == AdSource.META) group.metaConfig else group.admobConfig

        Log.d("LOGTAG::", "config: $config distance: $distance")
        if (config == null) return

        val networkCtrConfig = CascadeParser.parseCtrConfig(config)
        Log.d("LOGTAG::", "nativeNetworkCtrConfig: $networkCtrConfig")

        // Cast fails unless the inflated template gives iv_close MarginLayoutParams from its parent;
        // the exception propagates to the caller's catch.
        val layoutParams = closeButton!!.layoutParams as MarginLayoutParams

        var ctrTarget = DEFAULT_ZERO
        var point = DEFAULT_ZERO
        var point2 = DEFAULT_ZERO
        var interval = DEFAULT_ZERO
        var constant = DEFAULT_ZERO
        var percentCtrAverage = DEFAULT_ZERO.toDouble()
        var impressionAverage = DEFAULT_ZERO
        var isFirstShow = false
        var isActiveInterval = false
        var checkAdvance2 = false
        var clearedUnitID = ""
        var sourceTracker: LazyValue<PlacementCtrTracker>? = null

        try {
            ctrTarget = networkCtrConfig.ctrTarget ?: DEFAULT_ZERO
            point = networkCtrConfig.point1 ?: DEFAULT_ZERO
            point2 = networkCtrConfig.point2 ?: DEFAULT_ZERO
            interval = networkCtrConfig.interval ?: DEFAULT_ZERO
            constant = networkCtrConfig.constant ?: DEFAULT_ZERO

            // ids.toString() wraps the ids in brackets and separates them with ", ". Stripping
            // brackets gives the tracker key, e.g. [a, b] becomes "a, b", so several matching
            // units share one key.
            clearedUnitID = unitId.replace("[\\[\\]]".toRegex(), "")
            Log.d("LOGTAG::", "unitIdRegex: $clearedUnitID")

            sourceTracker = PlacementCtrTracker.lazyInstance
            percentCtrAverage = sourceTracker.getValue().getCtr(clearedUnitID, getAdSource())
            isFirstShow = sourceTracker.getValue().markClaimed(clearedUnitID, getAdSource())
            isActiveInterval = sourceTracker.getValue().isClaimed(clearedUnitID, getAdSource())
            // +1 counts the impression being shown now; the same value feeds the point formulas
            // below.
            impressionAverage = sourceTracker.getValue().getImpressions(clearedUnitID, getAdSource()) + 1
            checkAdvance2 = sourceTracker.getValue().advanceFlag(clearedUnitID, getAdSource(), null)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // When the advance flag is set, the configured interval is recorded as this unit's
            // step override before the size is chosen.
            if (checkAdvance2) unitStepOverride[clearedUnitID] = interval
            Log.d("LOGTAG::", "impression: $impressionAverage")
            Log.d("LOGTAG::", "ctrLocal: $percentCtrAverage")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (isFirstShow) {
                // CASE 1: First show
                Log.d("LOGTAG::", "firstTimeShow: ")

                val random = Random()
                // compareValue is uniform in 1..100, so point1 acts as a percentage. Example:
                // point1 = 30 takes the sized branch about 30% of first shows; point1 <= 0 never
                // does.
                val compareValue = random.nextInt(100) + 1

                if (compareValue in 1..point) {
                    Log.d("LOGTAG::", "number random: $compareValue")
                    // Example: impressions 4 (already +1), constant 5, random 12 gives point 32.
                    val firstPoint = impressionAverage * constant + compareValue
                    unitPointMap[clearedUnitID] = firstPoint
                    Log.d("LOGTAG::", "point: $firstPoint")
                    val getDp = edgeDpForPoint(firstPoint, distance, ctrSizeAdapterSizeList)
                    Log.d("LOGTAG::", "getDp: $getDp")
                    layoutParams.width = dpToPx(getDp)
                    layoutParams.height = dpToPx(getDp)
                } else {
                    Log.d("LOGTAG::", "Set default size : DEFAULT_SIZE_DP when out of range random")
                    layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                    layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                }
            } else if (isActiveInterval) {
                // Interval active — while some interval remains, count it down and keep the default size
                var remainingInterval = ImpressionCounter.counts.getOrDefault(clearedUnitID, 0)
                Log.d("LOGTAG::", "remainingInterval: $remainingInterval")
                if (remainingInterval > 0) {
                    Log.d("LOGTAG::", "Interval active: remaining = $remainingInterval")
                    // Read again after the release, so the last impression finishes the interval and
                    // the override keeps the count that is left.
                    ImpressionCounter.releaseImpression(clearedUnitID)
                    remainingInterval = ImpressionCounter.counts.getOrDefault(clearedUnitID, 0)
                    if (remainingInterval <= 0) {
                        unitStepOverride.remove(clearedUnitID)
                        Log.d("LOGTAG::", "Interval finished for $clearedUnitID,remainingInterval : $remainingInterval")
                    } else {
                        unitStepOverride[clearedUnitID] = remainingInterval
                    }

                    layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                    layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                    closeButton!!.layoutParams = layoutParams
                    onCloseButtonReadyListener?.let {
                        val width = layoutParams.width
                        val height = layoutParams.height
                        it.onSizeReady(width, height)
                    }
                    // Returns early so the category logic and pending-point update are skipped
                    // while the interval is counting down.
                    return
                }

                val ctrTargetValue = ctrTarget.toDouble()
                Log.d("LOGTAG::", "case: " + CtrCaseNames.nameOf(ctrCategory(checkAdvance2, percentCtrAverage, ctrTargetValue)))

                // Example: impressions 4, constant 5, point2 7 gives 27. This pending point is
                // stored before the category is known, and branches 1 and 2 overwrite it with the
                // tracker's own point.
                val pendingPoint = impressionAverage * constant + point2
                unitPointMap[clearedUnitID] = pendingPoint
                sourceTracker!!.getValue().setEventCount(clearedUnitID, adSource, pendingPoint)

                // ctrCategory returns 1..4; CaseOrdinals.ordinalOf maps it to the branch ordinal
                // used here. A value outside 0..3 matches no branch and keeps whatever size
                // layoutParams already held.
                when (CaseOrdinals.ordinalOf(ctrCategory(checkAdvance2, percentCtrAverage, ctrTargetValue))) {
                    0 -> {
                        // Advance flag set — start the interval and use default size
                        ImpressionCounter.counts[clearedUnitID] = interval
                        layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                        layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                        Log.d("LOGTAG::", "Click $clearedUnitID before: [====] set default size")
                    }
                    1 -> {
                        Log.d("LOGTAG::", "CTR_BELOW_TARGET: ")
                        val getPoint = sourceTracker.getValue().getEventCount(clearedUnitID, adSource)
                        sourceTracker.getValue().setEventCount(clearedUnitID, adSource, getPoint)
                        Log.d("LOGTAG::", "Point: $getPoint")
                        val getDp = edgeDpForPoint(getPoint, distance, ctrSizeAdapterSizeList)
                        Log.d("LOGTAG::", "GetDp: $getDp")
                        layoutParams.width = dpToPx(getDp)
                        layoutParams.height = dpToPx(getDp)
                    }
                    2 -> {
                        val getPoint = sourceTracker.getValue().getEventCount(clearedUnitID, adSource)
                        sourceTracker.getValue().setEventCount(clearedUnitID, adSource, getPoint)
                        val getDp = edgeDpForPoint(getPoint, distance, ctrSizeAdapterSizeList)
                        layoutParams.width = dpToPx(getDp)
                        layoutParams.height = dpToPx(getDp)
                        Log.d("LOGTAG::", "CTR_EQUAL_TARGET: $getPoint")
                    }
                    3 -> {
                        Log.d("LOGTAG::", "CTR_ABOVE_TARGET: ")
                        layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                        layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                    }
                }
            } else {
                layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
            }

            // Applying the size and notifying the listener happen once for every path that reaches
            // here.
            closeButton!!.layoutParams = layoutParams
            onCloseButtonReadyListener?.let {
                val width = layoutParams.width
                val height = layoutParams.height
                it.onSizeReady(width, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the close button from the Meta CTR config of the "facebook" units.
     */
    fun applyNativeCtr(adItem: AdItem?) {
        if (managementCtr == null) return

        val layoutParams = closeButton!!.layoutParams as MarginLayoutParams
        val ids = ArrayList<String?>()

        var ctrTarget = DEFAULT_ZERO
        var point = DEFAULT_ZERO
        var point2 = DEFAULT_ZERO
        var interval = DEFAULT_ZERO
        var constant = DEFAULT_ZERO
        var percentCtrAverage = DEFAULT_ZERO.toDouble()
        var impressionAverage = DEFAULT_ZERO
        var isFirstShow = false
        var isActiveInterval = false
        var checkAdvance2 = false
        var unitId = ""
        var clearedUnitID = ""
        var nativeConfigCtrV2: CtrHandler? = null
        var distance: List<Int>? = null
        var config: List<String>? = null
        var ctrSizeAdapterSizeList: List<Int>? = null
        var unitIdAverageCtr: LazyValue<UnitCtrTracker>? = null

        try {
            // Shares the lazily created store with applyCtrSize.
            val store = if (AdConfigStore.instance != null) AdConfigStore.instance!! else AdConfigStore(context).also { AdConfigStore.instance = it }

            if (store.getConfig() != null) {
                val adUnits = store.getConfig()!!.units
                if (adUnits != null) {
                    val targetUnitId = adItem?.unitId
                    Log.d("LOGTAG::", "Target unitId for CTR: $targetUnitId")
                    if (targetUnitId != null) {
                        val placementConfigList = adUnits[targetUnitId]
                        Log.d("LOGTAG::", "adUnits: $placementConfigList")
                        if (placementConfigList != null) {
                            for (pc in placementConfigList) {
                                // Only entries whose network is "facebook" (any case) count; the
                                // last such entry supplies the handler.
                                if ("facebook".equals(pc.network, ignoreCase = true)) {
                                    ids.add(pc.unitId)
                                    nativeConfigCtrV2 = pc.ctrHandler
                                    Log.d("LOGTAG::", "ctrConfigMeta: $nativeConfigCtrV2")
                                }
                            }
                            unitId = ids.toString()
                            Log.d("LOGTAG::", "Meta unitId(s): $unitId")
                        }
                    }
                }
            }
            Log.d("LOGTAG::", "nativeConfigCtrV2: $nativeConfigCtrV2")

            ctrSizeAdapterSizeList = nativeConfigCtrV2?.sizes
            // Without a facebook handler or meta group the close button keeps its template size
            // and no listener is notified.
            val group = nativeConfigCtrV2?.metaGroup ?: return

            distance = group.metaDistances
            config = group.metaConfig

            Log.d("LOGTAG::", "config: $config distance: $distance")
            if (config == null) return

            val networkCtrConfig = CascadeParser.parseCtrConfig(config)
            Log.d("LOGTAG::", "nativeNetworkCtrConfig: $networkCtrConfig")

            ctrTarget = networkCtrConfig.ctrTarget ?: DEFAULT_ZERO
            point = networkCtrConfig.point1 ?: DEFAULT_ZERO
            point2 = networkCtrConfig.point2 ?: DEFAULT_ZERO
            interval = networkCtrConfig.interval ?: DEFAULT_ZERO
            constant = networkCtrConfig.constant ?: DEFAULT_ZERO

            Log.d("LOGTAG::", "ctrTarget: $ctrTarget point1: $point point2: $point2 interval: $interval constant: $constant")

            // Strips the brackets from the list string to form the tracker key; two facebook
            // entries yield "a, b" as one key.
            clearedUnitID = unitId.replace("[\\[\\]]".toRegex(), "")
            Log.d("LOGTAG::", "unitIdRegex: $clearedUnitID")

            unitIdAverageCtr = UnitCtrTracker.lazyInstance

            percentCtrAverage = unitIdAverageCtr.getValue().getCtr(clearedUnitID)

            // markFirstShow is called on every run, so this call may itself change the unit's
            // first-show state.
            isFirstShow = unitIdAverageCtr.getValue().markFirstShow(clearedUnitID)

            isActiveInterval = unitIdAverageCtr.getValue().unitStats[clearedUnitID]?.intervalActive == true

            impressionAverage = unitIdAverageCtr.getValue().unitStats[clearedUnitID]?.impressions ?: DEFAULT_ZERO
            impressionAverage += 1
            checkAdvance2 = unitIdAverageCtr.getValue().advanceFlag(clearedUnitID, null)

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (checkAdvance2) unitStepOverride[clearedUnitID] = interval
            Log.d("LOGTAG::", "impression: $impressionAverage")
            Log.d("LOGTAG::", "ctrLocal: $percentCtrAverage")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (isFirstShow) {
                // CASE 1: First show
                Log.d("LOGTAG::", "firstTimeShow: ")

                val random = Random()
                // compareValue is uniform in 1..100; point1 = 30 sizes roughly 30% of first shows,
                // and point1 <= 0 always uses the default size.
                val compareValue = random.nextInt(100) + 1

                if (compareValue in 1..point) {
                    Log.d("LOGTAG::", "number random: $compareValue")
                    // Example: impressions 4, constant 5, random 12 gives point 32.
                    val firstPoint = impressionAverage * constant + compareValue
                    unitPointMap[clearedUnitID] = firstPoint
                    Log.d("LOGTAG::", "point: $firstPoint")
                    val getDp = edgeDpForPoint(firstPoint, distance, ctrSizeAdapterSizeList)
                    Log.d("LOGTAG::", "getDp: $getDp")
                    layoutParams.width = dpToPx(getDp)
                    layoutParams.height = dpToPx(getDp)
                } else {
                    Log.d("LOGTAG::", "Set default size : DEFAULT_SIZE_DP when out of range random")
                    layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                    layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                }
            } else if (isActiveInterval) {
                // Interval active — while some interval remains, count it down and keep the default size
                var remainingInterval = ImpressionCounter.counts.getOrDefault(clearedUnitID, 0)
                Log.d("LOGTAG::", "remainingInterval: $remainingInterval")
                if (remainingInterval > 0) {
                    Log.d("LOGTAG::", "Interval active: remaining = $remainingInterval")
                    // remainingInterval is read again after the release, so the <= 0 branch below
                    // ends the interval at its last impression.
                    ImpressionCounter.releaseImpression(clearedUnitID)
                    remainingInterval = ImpressionCounter.counts.getOrDefault(clearedUnitID, 0)
                    if (remainingInterval <= 0) {
                        unitStepOverride.remove(clearedUnitID)
                        Log.d("LOGTAG::", "Interval finished for $clearedUnitID,remainingInterval : $remainingInterval")
                    } else {
                        unitStepOverride[clearedUnitID] = remainingInterval
                    }

                    layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                    layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                    closeButton!!.layoutParams = layoutParams
                    onCloseButtonReadyListener?.let {
                        val width = layoutParams.width
                        val height = layoutParams.height
                        it.onSizeReady(width, height)
                    }
                    // Early return skips the category logic and the pending-point update for this
                    // impression.
                    return
                }

                val ctrTargetValue = ctrTarget.toDouble()
                Log.d("LOGTAG::", "case: " + CtrCaseNames.nameOf(ctrCategory(checkAdvance2, percentCtrAverage, ctrTargetValue)))

                // Example: impressions 4, constant 5, point2 7 gives 27; branches 1 and 2 then
                // overwrite the pending count with the stored point.
                val pendingPoint = impressionAverage * constant + point2
                unitPointMap[clearedUnitID] = pendingPoint
                unitIdAverageCtr!!.getValue().setPendingCount(pendingPoint, clearedUnitID)

                // Same category mapping as the non-Meta path; an unmatched ordinal leaves the
                // current layoutParams size.
                when (CaseOrdinals.ordinalOf(ctrCategory(checkAdvance2, percentCtrAverage, ctrTargetValue))) {
                    0 -> {
                        // Advance flag set — start the interval and use default size
                        ImpressionCounter.counts[clearedUnitID] = interval
                        layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                        layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                        Log.d("LOGTAG::", "Click $clearedUnitID before: [====] set default size")
                    }
                    1 -> {
                        Log.d("LOGTAG::", "CTR_BELOW_TARGET: ")
                        val getPoint = unitIdAverageCtr.getValue().unitStats[clearedUnitID]?.point ?: DEFAULT_ZERO
                        unitIdAverageCtr.getValue().setPendingCount(getPoint, clearedUnitID)
                        Log.d("LOGTAG::", "Point: $getPoint")
                        val getDp = edgeDpForPoint(getPoint, distance, ctrSizeAdapterSizeList)
                        Log.d("LOGTAG::", "GetDp: $getDp")
                        layoutParams.width = dpToPx(getDp)
                        layoutParams.height = dpToPx(getDp)
                    }
                    2 -> {
                        val getPoint = unitIdAverageCtr.getValue().unitStats[clearedUnitID]?.point ?: DEFAULT_ZERO
                        unitIdAverageCtr.getValue().setPendingCount(getPoint, clearedUnitID)
                        val getDp = edgeDpForPoint(getPoint, distance, ctrSizeAdapterSizeList)
                        layoutParams.width = dpToPx(getDp)
                        layoutParams.height = dpToPx(getDp)
                        Log.d("LOGTAG::", "CTR_EQUAL_TARGET: $getPoint")
                    }
                    3 -> {
                        Log.d("LOGTAG::", "CTR_ABOVE_TARGET: ")
                        layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                        layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
                    }
                }
            } else {
                layoutParams.width = dpToPx(DEFAULT_SIZE_DP)
                layoutParams.height = dpToPx(DEFAULT_SIZE_DP)
            }

            closeButton!!.layoutParams = layoutParams
            onCloseButtonReadyListener?.let {
                val width = layoutParams.width
                val height = layoutParams.height
                it.onSizeReady(width, height)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    fun bindViews() {
        primaryView = findViewById(R.id.primary)
        secondaryView = findViewById(R.id.secondary)
        bodyView = findViewById(R.id.body)
        pricingView = findViewById(R.id.pricingView)
        ratingBar = findViewById<RatingBar?>(R.id.rating_bar).apply {
            this?.isEnabled = false
        }
        ctaView = findViewById(R.id.cta)
        iconView = findViewById(R.id.icon)
        closeButton = findViewById(R.id.iv_close)
        overlayButton = findViewById(R.id.overlayButton)
        backgroundView = findViewById(R.id.background)
        mediaView = findViewById(R.id.media_view)
    }

    fun inflateFacebookTemplate() {
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.common_facebook_template, this)
        // The chosen template is inflated without attaching, then added inside native_ad_container
        // from the wrapper; it throws if the wrapper lacks that id.
        val nativeAdView = LayoutInflater.from(context).inflate(facebookLayoutId, this, false)
        getFacebookLayout()!!.addView(nativeAdView)
    }

    fun hideSystemButtons() {
        // These raw ids are looked up in this view; views not found are skipped.
        for (resId in listOf(
            17895697,
            35791394
        )) {
            findViewById<View?>(resId)?.visibility = GONE
        }
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Styleable index 0 is the Admob layout, 1 is read but unused, and 2 is the Facebook
        // layout; defaults apply when the attribute is absent.
        val ta = context.theme.obtainStyledAttributes(attrs, NativeAdViewAttrs.styleable, 0, 0)
        try {
            admobLayoutId = ta.getResourceId(0, R.layout.admob_native_ad_view)
            ta.getResourceId(1, R.layout.max_native_ad_view)
            facebookLayoutId = ta.getResourceId(2, R.layout.common_layout_meta_2)
        } finally {
            ta.recycle()
        }
        // The Admob template is always inflated at construction, so the views are bound before any
        // setup call.
        val layoutId = admobLayoutId
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, this)
        bindViews()
    }

    /** Convert dp → px using the device's screen density. */
    fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel; example: 40 dp at density 2.75 gives 110 px.
        return Math.round(dp * resources.displayMetrics.density)
    }

    /**
     * Resolves a layout resource by its entry name.
     * Returns -1 when the name is null, empty or the lookup fails.
     */
    fun getLayoutIdByName(layoutName: String?): Int {
        // getIdentifier returns 0 for unknown names, so callers test for > 0 rather than for -1.
        if (layoutName.isNullOrEmpty()) return -1

        return try {
            context.resources.getIdentifier(layoutName, "layout", context.packageName)
        } catch (e: Exception) {
            -1
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Template switching
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Change the Admob native ad card layout at runtime.
     * Removes current child views and re-inflates with the new layout.
     *
     * @param layoutId Layout resource id.
     */
    fun setAdmobTemplateType(layoutId: Int) {
        admobLayoutId = layoutId
        // Clears all children, including overlays added by setup, before inflating; the view
        // fields then point at the new template.
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(admobLayoutId, this)
        bindViews()
    }

    /**
     * Change the Facebook native ad card layout at runtime.
     */
    fun setFacebookTemplateType(layoutId: Int) {
        facebookLayoutId = layoutId
        // Inflates straight into this view rather than into native_ad_container, unlike
        // inflateFacebookTemplate.
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(facebookLayoutId, this)
        bindViews()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Companion
    // ─────────────────────────────────────────────────────────────────────────
    companion object {
        const val DEFAULT_ZERO = 0
        private const val DEFAULT_SIZE_DP = 40

        /**
         * Maps a point value to a DP size: the distance thresholds pick one
         * entry of the size list (the lowest range takes the last size).
         */
        fun edgeDpForPoint(point: Int, distance: List<Int>?, size: List<Int>?): Int {
            // Needs at least five distances and six sizes when the lists are non-null, or get()
            // throws IndexOutOfBoundsException. A null list makes every threshold or size 0.
            val p0 = if (distance != null) distance.get(0) else 0
            val p1 = if (distance != null) distance.get(1) else 0
            val p2 = if (distance != null) distance.get(2) else 0
            val p3 = if (distance != null) distance.get(3) else 0
            val p4 = if (distance != null) distance.get(4) else 0
            val d0 = if (size != null) size.get(0) else 0
            val d1 = if (size != null) size.get(1) else 0
            val d2 = if (size != null) size.get(2) else 0
            val d3 = if (size != null) size.get(3) else 0
            val d4 = if (size != null) size.get(4) else 0
            val dp5 = if (size != null) size.get(5) else 0

            // A point equal to a threshold belongs to the range that starts there. Example: distance
            // [10,20,30,40,50] and point 20 or 21 picks size index 3.
            return when {
                point < p0 -> dp5
                point >= p0 && point < p1 -> d4
                point >= p1 && point < p2 -> d3
                point >= p2 && point < p3 -> d2
                point >= p3 && point < p4 -> d1
                point >= p4 -> d0
                else -> 0
            }
        }

        /**
         * Determines the CTR category:
         *  1 – advance flag set
         *  2 – CTR below target
         *  3 – CTR equal to target
         *  4 – CTR above target
         */
        fun ctrCategory(checkAdvance: Boolean, ctrLocal: Double, ctrTarget: Double): Int {
            // Order matters: the advance flag wins over any CTR comparison. Equality is an exact
            // Double compare, so 2.0 vs 2.0000001 counts as below target.
            return when {
                checkAdvance                    -> 1
                ctrLocal < ctrTarget            -> 2
                ctrLocal == ctrTarget           -> 3
                else                            -> 4
            }
        }
    }
}
