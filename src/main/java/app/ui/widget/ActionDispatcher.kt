/*
 * Routes many unrelated callbacks through one Function1: the type code given at construction picks
 * a branch in invoke, which casts the receiver and the call's argument to the types that branch
 * expects and acts on them. Branches range from UI list and button updates to Koin startup,
 * onboarding ads, type-projection text and string joining. Nothing is kept between calls beyond
 * what the receiver itself holds.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui.widget

import app.ads.AdManager
import adcallbacks.NativeAdLoadCallback
import app.fragment.callback.AirHornItemFragment
import app.fragment.callback.SoundSetCompletedReference
import app.fragment.callback.PlayHornAction
import extensions.FragmentHelper
import android.app.Application
import android.widget.TextView
import appmodules.CoreModule
import appmodules.FeatureModule
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.jalviren.screen.funny.pranks.MainApplication
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.AirHorn
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.ui.fragment.LieDetectorFragment
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import com.ironsource.vh_2
import com.norridor.data.model.Language
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.norridor.ui.fragment.language.CommonLanguageFragment
import com.norridor.ui.fragment.onboarding_v2.CommonOnboardingV2Fragment
import databinding.FragmentItemHairClipperBinding
import definitions.ContextDefinition
import org.koin.core.KoinApplication
import org.greenrobot.eventbus.EventBus
import extensions.load
import kotlin.jvm.internal.v0_2
import kotlin.reflect.KTypeProjection
import kotlin.text.MatchGroupCollection
import kotlin.reflect.KVariance
import org.koin.android.logger.AndroidLogger
import org.koin.core.logger.Level
import app.onboarding.NativeAdFragment
import onboardmodules.OnboardModule
import pending.PendingActionHolder
import org.koin.dsl.module
import extensions.gone
import extensions.visible
import viewer.ViewerConfig

/**
 * Callback that runs one of several actions, chosen by [type], on [receiver].
 */
class ActionDispatcher(val receiver: Any?, val type: Int) : Function1<Any?, Any?> {
   /**
    * Every branch relies on its casts, so a receiver or argument of the wrong type for the code
    * throws ClassCastException. Any code other than 0 to 12 falls to the string-joining branch.
    * Branches 6, 11, 12 and the last return a value; the others return Unit.
    */
   override fun invoke(param: Any?): Any? {
      when (type) {
         0 -> {
            // Enables the rate button as soon as any star count arrives. Exactly 5 stars gives the
            // store label and any other value the feedback label, matching the listener set in
            // RateAppDialogFragment.
            val fragment = receiver as RateAppDialogFragment
            val ratedStar = param as Int
            (fragment.binding!!.buttonRateApp as TextView).setEnabled(true)
            if (ratedStar == 5) {
               (fragment.binding!!.buttonRateApp as TextView).setText(fragment.getString(R.string.common_action_rate_app_short))
            } else {
               (fragment.binding!!.buttonRateApp as TextView).setText(fragment.getString(R.string.common_send_feedback))
            }
            return Unit
         }
         1 -> {
            val holder = receiver as PendingActionHolder
            param as Boolean
            // The pending action runs at most once: clearing it afterwards keeps a later call from
            // repeating it, and a null action is skipped.
            holder.pendingAction?.run()
            holder.pendingAction = null
            return Unit
         }
         2 -> {
            val application = receiver as MainApplication
            val koinApplication = param as KoinApplication
            koinApplication.koin.setupLogger(AndroidLogger(Level.INFO))
            val container = koinApplication.koin
            val level = Level.INFO
            if (container.logger.isAt(level)) {
               val logger = container.logger
               if (logger.isAt(level)) {
                  logger.log(level, "[init] declare Android Context")
               }
            }
            if (application is Application) {
               // The Android context is registered before the app modules so their definitions can
               // resolve it. The second ContextDefinition argument is 1 for an Application and 2
               // otherwise.
               container.loadModules(listOf(module(false, ContextDefinition(application, 1))), true)
            } else {
               container.loadModules(listOf(module(false, ContextDefinition(application, 2))), true)
            }
            val modules = listOf(CoreModule.module, FeatureModule.module, OnboardModule.module)
            val logDuration = container.logger.isAt(level)
            val allowOverride = true
            if (logDuration) {
               val start = System.nanoTime()
               container.loadModules(modules, allowOverride)
               // Nanoseconds divided by 1E06 give milliseconds, so 2,500,000 ns logs as 2.5 ms.
               // Overriding is allowed, so a later module may replace an earlier definition.
               val elapsed = (System.nanoTime() - start) / 1E06
               val size = container.instanceRegistry.instances.size
               container.logger.log(level, "loaded $size definitions in $elapsed ms")
            } else {
               container.loadModules(modules, allowOverride)
            }
            return Unit
         }
         3 -> {
            val fragment = receiver as AirHornItemFragment
            val horn = param as AirHorn
            val binding = fragment.binding as FragmentItemHairClipperBinding?
            if (binding != null) {
               val image = binding.image
               if (image != null) {
                  // A null image or sound URL becomes an empty string and the call still happens.
                  // The image loads only while the view binding exists, but the sound plays
                  // regardless.
                  image.load(horn.imageUrl ?: "", null)
               }
            }
            fragment.soundPlayer.play(horn.soundUrl ?: "", SoundSetCompletedReference(fragment, 0), PlayHornAction(fragment, 0))
            return Unit
         }
         4 -> {
            val fragment = receiver as LieDetectorFragment
            val pressedUp = param as Boolean
            if (pressedUp) {
               // The logged event name follows the key direction, and the flag stored afterwards
               // records which key was pressed last.
               FragmentHelper.logEvent(fragment, "press_key_volume_up", null)
            } else {
               FragmentHelper.logEvent(fragment, "press_key_volume_down", null)
            }
            fragment.volumeUpPressed = pressedUp
            return Unit
         }
         5 -> {
            val fragment = receiver as WallpaperFragment
            fragment.gridAdapter.value.submitList(param as List<Wallpaper>)
            return Unit
         }
         6 -> return com.ironsource.sdk.controller.v_2.a(receiver as com.ironsource.sdk.controller.v_2, param as vh_2)
         7 -> {
            val fragment = receiver as CommonLanguageFragment
            val selector = param as LanguageSelector
            // The tapped selector's position in the adapter's current list picks the selected
            // language. If the selector is not found, indexOf gives -1 and no entry is selected.
            val selectedIndex = fragment.adapter.currentList.indexOf(selector)
            val languages = (fragment.onboardingConfig.languages as Collection<Language>).toTypedArray()
            val selectors = ArrayList<LanguageSelector>(languages.size)
            var index = 0
            // Rebuilds the list from the configured languages so only the entry at that index is
            // marked. For example, languages [en, fr, de] with a tap at position 1 select only fr.
            // This relies on the adapter showing languages in config order.
            for (language in languages) {
               selectors.add(LanguageSelector(language, index == selectedIndex))
               index++
            }
            fragment.adapter.submitList(selectors)
            return Unit
         }
         8 -> {
            val fragment = receiver as NativeAdFragment
            val event = param as String
            if (event == "advertisement") {
               fragment.binding.loadingLayout.root.gone()
               val adManager = AdManager.get(fragment.requireActivity())
               val arguments = fragment.arguments
               if (arguments != null) {
                  // The key is read exactly as written, trailing space included, so whatever
                  // stores it must use the same string.
                  val templateType = arguments.getInt("BUNDLE_NATIVE_RES ")
                  fragment.binding.nativeAdView.setAdmobTemplateType(templateType)
               }
               // A ready ad is shown at once and the loading layout is hidden. Otherwise the
               // loading layout stays visible while a native ad is requested, with a
               // NativeAdLoadCallback for this fragment.
               if (adManager.canShow("native_onboard_full")) {
                  adManager.showNative(fragment, fragment.handle, "native_onboard_full", fragment.binding.nativeAdView)
                  fragment.binding.nativeAdView.visible()
                  fragment.binding.loadingLayout.root.gone()
               } else {
                  fragment.binding.loadingLayout.root.visible()
                  adManager.loadNative(fragment.requireActivity(), "native_onboard_full", NativeAdLoadCallback(10, fragment, adManager))
               }
            }
            return Unit
         }
         9 -> {
            val fragment = receiver as CommonOnboardingV2Fragment
            val position = param as Int
            // position must be a valid index into onboardingItems. The change event is posted
            // before the page is bound.
            val item = fragment.onboardingItems[position]
            EventBus.getDefault().post(OnOnboardingItemChange(item.type))
            fragment.bindItem(position)
            return Unit
         }
         10 -> {
            val holder = receiver as ImageViewerDialog
            val position = param as Int
            // Without a click callback nothing happens. Otherwise the wallpaper at the viewer
            // position in the callback's list is bound through the fragment's wallpaperAdapter, if
            // one is set.
            val callback = (holder.builderData as ViewerConfig).clickCallback
            if (callback != null) {
               val fragment = callback.b as WallpaperFragment
               val wallpapers = callback.c as List<*>
               val listener = fragment.wallpaperAdapter
               if (listener != null) {
                  listener.bindWallpaper(wallpapers[position] as Wallpaper)
               }
            }
            return Unit
         }
         11 -> {
            receiver as v0_2
            val projection = param as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection, rendered as "*".
            if (variance == null) {
               return "*"
            }
            val projectedType = projection.type
            // The type text comes from a(true) when the type is a v0_2 and from toString
            // otherwise. The variance prefix is then added, so OUT on kotlin.String gives "out
            // kotlin.String".
            val typeString = (projectedType as? v0_2)?.a(true) ?: projectedType.toString()
            return when (variance) {
               KVariance.INVARIANT -> typeString
               KVariance.IN -> "in $typeString"
               KVariance.OUT -> "out $typeString"
            }
         }
         // Returns the match group at that index. Any other code joins two strings, so "ab" and
         // "cd" give "abcd".
         12 -> return (receiver as MatchGroupCollection).get(param as Int)
         else -> return (receiver as String) + (param as String)
      }
   }
}
