/*
 * Runs a hold-to-scan lie detector screen: while a finger rests on the finger image, the phone
 * vibrates, a sound replays on a 50 ms loop, and ripple and heart animations play. On release
 * everything stops and a check mark goes on either the truth or the lie image, chosen by
 * volumeUpPressed rather than by the touch itself. Main-looper handlers carry the delayed work,
 * and onDestroyView removes their callbacks so none touches the binding after the view is gone.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.view.MotionEvent
import android.view.View
import app.ui.fragment.BindingFragment
import com.jalviren.screen.funny.pranks.R
import databinding.LieDetectorBinding
import app.dialog.LieDetectorDialog
import app.ui.widget.ActionDispatcher
import extensions.FragmentHelper
import helper.InAppReviewHelper
import settings.SoundPlayer
import viewmodel.VolumeViewModel
import extensions.bindAds
import extensions.bindCl
import extensions.animationScale
import extensions.setTextColorRes
import extensions.gone
import extensions.handleBackPressed
import extensions.logEvent
import extensions.setupToolbarBack
import extensions.showDialog
import extensions.visible
import app.media.LiePreferences
import app.media.LazyServiceHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewmodel.ThemeViewModel

class LieDetectorFragment : BindingFragment<LieDetectorBinding>(), View.OnClickListener, View.OnTouchListener{
    private var touchCount: Int? = null
    private var pendingFlag: Boolean? = null
    /**
     * Wall-clock time of the last ACTION_DOWN, compared on ACTION_UP to check whether the hold
     * lasted more than 4000 ms.
     */
    private var pressTime = 0L
    private val vibratorManager by inject<LazyServiceHolder>()
    private val lieDetectorHelper by sharedViewModel<ThemeViewModel>()
    private val preferenceStore by inject<LiePreferences>()
    private val soundPlayer by inject<SoundPlayer>()
    private val inAppReviewHelper = InAppReviewHelper()
    private val volumeViewModel by sharedViewModel<VolumeViewModel>()

    /** The last volume key MainActivity passed on (ActionDispatcher kind 4): up shows truth, down lie. */
    var volumeUpPressed: Boolean? = null
    private val modeDialog by lazy { LieDetectorDialog() }
    private var isHolding = true
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    private val vibrateHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Reposts itself every 50 ms before doing its work, so once started it loops until
     * stopPranking or onDestroyView removes it; each tick plays the sound only while isHolding is
     * true.
     */
    private val clickCallback: Runnable = Runnable {
        uiHandler.postDelayed(this.clickCallback, 50)

        if (isHolding) {
            soundPlayer.playSound(R.raw.lie_detector_sound)
        }
    }

    private val delayHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Posted 4000 ms after a press; stopPranking removes it, so releasing sooner keeps the guide
     * hidden, while a longer hold shows it mid-press.
     */
    private val showGuideRunnable = Runnable {
        binding.tvGuide.visible()
        binding.tvGuide.text = context?.getString(R.string.title_wait_4_minute)
        binding.tvGuide.setTextColorRes(R.color.white)
    }

    private val resetTouchRunnable = Runnable {
        touchCount = 0
    }

    /**
     * Goes through the settings button's click handler, so the automatic dialog takes the same
     * onClick path, logging included, as a user tap.
     */
    private val showModeDialogRunnable = Runnable {
        binding.ivSetting.callOnClick()
    }

    override fun createBinding(): LieDetectorBinding {
        return LieDetectorBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setupToolbarBack {
            logEvent("click_back_lie_detector")
            close()
        }

        handleBackPressed {
            close()
        }

        binding.ivFinger.setOnTouchListener(this)
        binding.ivSetting.setOnClickListener(this)
    }

    override fun setupData() {
        logEvent("osv_lie_detector")
        binding.nativeAdViewLie?.let {
            bindAds(
                "banner_play",
                "native_play",
                binding.banner,
                it
            )
        }

        binding.nativeCl?.let {
            bindCl(
                "native_cl_play",
                it
            )
        }

        // The default of false makes a missing key count as unset, so the dialog is posted one
        // second after setup until pref_lie is stored as true.
        if (preferenceStore.preferences.getBoolean("pref_lie", false).not()) {
            delayHandler.postDelayed(showModeDialogRunnable, 1000)
        }
    }

    override fun setupListeners() {
        volumeViewModel.isVolumeUp.observe(viewLifecycleOwner) { ActionDispatcher(this, 4)(it) }

        lieDetectorHelper.inAppReview.observe(viewLifecycleOwner) {
            activity?.let {
                logEvent("prank_lier_show_inapp_reivew")
                inAppReviewHelper?.rateInAppReview(it)
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returning true claims the gesture, so ACTION_UP and ACTION_CANCEL for this press also
        // reach this listener.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()

                logEvent("touch_to_prank_lie_detector")
                vibratorManager.vibrateForPattern()
                uiHandler.post(clickCallback)
                delayHandler.postDelayed(showGuideRunnable, 4000L)
                binding.tvGuide.setTextColorRes(R.color.white)
                binding.rippleBackground.startAnimation()

                binding.ivFinger.animationScale(1.1f)
                binding.tvGuide.gone()
                binding.lottieHeart.visible()
                binding.ivFinger.setBackgroundResource(R.drawable.bg_finger_zoom_out)
            }

            MotionEvent.ACTION_UP -> {
                // Example: a press at 0 ms and a release at 4500 ms gives 4500 > 4000, so the
                // guide shows again; a release at 3000 ms skips this, and the guide stays hidden
                // from ACTION_DOWN.
                if (System.currentTimeMillis() - pressTime > 4000L) {
                    logEvent("event_please_wait_4_seconds")
                    binding.tvGuide.visible()
                    binding.tvGuide.text = context?.getString(R.string.title_wait_4_minute)
                    binding.tvGuide.setTextColorRes(R.color.white)
                }

                // stopPranking resets both result images first, so the check mark set next is the
                // only one; with volumeUpPressed null, both stay default.
                stopPranking()
                volumeUpPressed?.let { (if (it) binding.imageTruth else binding.imageLie).setImageResource(R.drawable.ic_check) }
            }

            // A cancelled gesture stops the effects but marks no result.
            MotionEvent.ACTION_CANCEL -> stopPranking()
        }

        return true
    }

    /**
     * Starts a one-shot 300_000 ms vibration and relies on stopPranking's cancel to end it; below
     * API 26 the duration overload is used, and devices without a vibrator get none.
     */
    private fun LazyServiceHolder.vibrateForPattern() {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300_000, VibrationEffect.DEFAULT_AMPLITUDE))
            } else vibrator.vibrate(300_000)
        }
    }

    /**
     * Undoes everything ACTION_DOWN started, then clears both result images.
     */
    private fun stopPranking() {
        vibratorManager.vibrator.cancel()
        uiHandler.removeCallbacks(clickCallback)
        delayHandler.removeCallbacks(showGuideRunnable)
        binding.rippleBackground.stopAnimation()
        binding.ivFinger.apply {
            animationScale(1f)
        }

        binding.lottieHeart.gone()
        binding.ivFinger.setBackgroundResource(R.drawable.bg_finger)
        binding.imageLie.setImageResource(R.drawable.image_default_detector)
        binding.imageTruth.setImageResource(R.drawable.image_default_detector)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivSetting -> {
                logEvent("click_show_guideline_lie_detector")
                showDialog(modeDialog, "LieDetectorModeDialog")
            }
        }
    }

    /**
     * Also drops the mode dialog still pending from setupData if the view dies within its
     * one-second delay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        vibrateHandler.removeCallbacks(resetTouchRunnable)
        uiHandler.removeCallbacks(clickCallback)
        delayHandler.removeCallbacks(showGuideRunnable)
        delayHandler.removeCallbacks(showModeDialogRunnable)
    }

    private fun close() = FragmentHelper.popBack(this)

    override fun onPause() {
        super.onPause()
        mainViewModel.isPrankScreenVisible.value = false
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.isPrankScreenVisible.value = true
    }

}
