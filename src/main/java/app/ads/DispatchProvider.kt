/*
 * Builds one value per integer type code from a single captured object, which it casts to the
 * class that code expects. The values are SharedPreferences files opened from a holder's context,
 * analytics loggers, list adapters wired to fragment callbacks, and a lazily created AdConfigStore
 * singleton. Some codes instead run an action and return Unit: firing a shake callback, dismissing
 * an image viewer dialog, or routing the splash screen. Each caller must pair a code with an
 * object of the matching class, or the cast throws ClassCastException. Any code outside 0 to 21
 * returns the wrapped object unchanged.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Feature
import com.jalviren.screen.funny.pranks.ui.fragment.CategoryFragment
import com.jalviren.screen.funny.pranks.ui.fragment.ChooseCategoriesFragment
import com.jalviren.screen.funny.pranks.ui.fragment.ElectricsDetailFragment
import com.jalviren.screen.funny.pranks.ui.fragment.FunnySoundsFragment
import com.jalviren.screen.funny.pranks.ui.fragment.SplashFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem
import android.app.Dialog
import app.core.ObjectHolder
import app.fragment.callback.CategoryFragmentCallback
import app.fragment.callback.ChooseCategoriesCallback
import app.fragment.callback.ElectricsDetailCallback
import app.fragment.callback.FunnySoundsCallback
import app.media.LiePreferences
import app.media.ShakeDetector
import app.onboarding.OnboardingFragmentArgs
import app.prefs.PreferenceStore
import analytics.FacebookReporter
import analytics.FirebaseReporter
import ads.AdConfigStore
import ads.PreferenceHolder
import connectionstate.ConnectionStateReceiver
import notification.NotificationPreferences
import tracking.TrackingPreferences
import storage.AuthenticationPreferences
import prefs.BrokenModePreferences
import guideline.GuidelinePrefs
import config.BrokenRemoveType
import adapter.CategoryAdapterHolder
import adapter.CategoriesAdapterHolder
import adapter.ElectricsAdapter
import adapter.FunnySoundsAdapterHolder
import extensions.FragmentHelper
import holder.ProviderHolder
import viewmodel.AppViewModel
import wrapper.ErrorWrapper
import nativead.NativeAdLoader
import config.ConfigFlags
import java.io.Serializable
import androidx.navigation.fragment.NavHostFragment

/**
 * Builds a value for the wrapped [name] object; [type] selects which one.
 */
class DispatchProvider(val name: Any, val type: Int) : Function0<Any> {
    /**
     * Each call re-evaluates its branch, so codes that construct objects return a new instance
     * every time; code 2 is the exception because it reuses the store.
     */
    override fun invoke(): Any {
        when (this.type) {
            0-> {
                return PreferenceHolder((this.name as VeltelixConfigDebuggerActivity))
            }
            1-> {
                // Both the source and the config are read from the same ProviderHolder and cast
                // separately, so either having another type throws.
                return ObjectHolder((((this.name as ProviderHolder).source as NativeAdLoader)), ((this.name as ProviderHolder).config as PlacementAdLoader))
            }
            2-> {
                // Lazily creates the shared ad config store
                if (AdConfigStore.instance == null) {
                    // Only the first Application passed is used; later calls with code 2 return
                    // that same store whatever object they wrap.
                    AdConfigStore.instance = AdConfigStore((this.name as Application))
                }
                return AdConfigStore.instance!!
            }
            3-> {
                // Codes 3 and 6 both create a new Facebook AppEventsLogger on every call, each
                // from a different holder's context.
                return com.facebook.appevents.AppEventsLogger.newLogger(((this.name as ErrorWrapper).context as Context))
            }
            4-> {
                // The file name must match what other readers of these ad-debug preferences open,
                // or they will see separate stores.
                return (this.name as PreferenceHolder).context.getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE)
            }
            5-> {
                // Android keeps one SharedPreferences instance per file name in a process, so
                // every branch that opens the same name shares its data with other code that opens
                // it.
                return (this.name as AdConfigStore).context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
            }
            6-> {
                return com.facebook.appevents.AppEventsLogger.newLogger(((this.name as FacebookReporter).context))
            }
            7-> {
                // FirebaseAnalytics.getInstance returns the process-wide instance, so repeated
                // calls do not create new trackers.
                return FirebaseAnalytics.getInstance(((this.name as FirebaseReporter).context))
            }
            8-> {
                return (this.name as NotificationPreferences).context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE)
            }
            9-> {
                return ConnectionStateReceiver((this.name as MainActivity))
            }
            10-> {
                return (this.name as PreferenceStore).context.getSharedPreferences("IntroPref", Context.MODE_PRIVATE)
            }
            11-> {
                return (this.name as AuthenticationPreferences).context.getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE)
            }
            12-> {
                return (this.name as BrokenModePreferences).context.getSharedPreferences("PREF_SAVE_BROKEN_MODE", Context.MODE_PRIVATE)
            }
            13-> {
                // This adapter's callback gets 2 as its second argument, while codes 14, 15 and 16
                // pass 1.
                return CategoryAdapterHolder(CategoryFragmentCallback((this.name as CategoryFragment), 2))
            }
            14-> {
                return CategoriesAdapterHolder(ChooseCategoriesCallback((this.name as ChooseCategoriesFragment), 1))
            }
            15-> {
                return ElectricsAdapter(ElectricsDetailCallback((this.name as ElectricsDetailFragment), 1))
            }
            16-> {
                return FunnySoundsAdapterHolder(FunnySoundsCallback((this.name as FunnySoundsFragment), 1))
            }
            17-> {
                // When the fragment is not attached, the branch does nothing and returns Unit.
                return if (((this.name as SplashFragment).isAdded)) {
                    (this.name as SplashFragment).data as GuidelinePrefs
                    // A missing key reads as true, so a fresh install takes the onboarding path;
                    // this branch never writes the flag itself.
                    var sharedPreferences = ((this.name as SplashFragment).requireContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE))
                    if (sharedPreferences.getBoolean("KEY_IS_FIRST_TIME_USING", true)) {
                        var languages = (listOf(Language.ENGLISH, Language.VIETNAMESE, Language.SPANISH, Language.INDONESIA))
                        // Three pages, each passing the same string resource twice and sharing one
                        // native ad layout.
                        var items = (listOf(OnboardingItem("image", R.string.title_on_boarding_1, R.string.title_on_boarding_1, R.drawable.image_on_boarding_1, null, R.layout.common_layout_native_onboarding_2611), OnboardingItem("image", R.string.title_on_boarding_2, R.string.title_on_boarding_2, R.drawable.image_on_boarding_2, null, R.layout.common_layout_native_onboarding_2611), OnboardingItem("image", R.string.title_on_boarding_3, R.string.title_on_boarding_3, R.drawable.image_on_boarding_3, null, R.layout.common_layout_native_onboarding_2611)))
                        var config = OnboardingConfig(languages, R.layout.common_layout_native_onboarding_2611, R.layout.view_full_screen_native, items, null, null, R.font.poppins_bold, R.color.common_purple, false)
                        // Attachment is checked again together with the activity, because
                        // findNavController needs the fragment to still be hosted.
                        if (((this.name as SplashFragment).isAdded) && !((this.name as SplashFragment).isDetached) && ((this.name as SplashFragment).activity != null)) {
                            var args = OnboardingFragmentArgs(config)
                            var bundle = Bundle()
                            // Parcelable is tried before Serializable; if OnboardingConfig is
                            // neither, navigation is abandoned with UnsupportedOperationException.
                            if ((Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java))) {
                                bundle.putParcelable("onboardingConfig", (args.onboardingConfig as Parcelable))
                            } else if ((Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java))) {
                                bundle.putSerializable("onboardingConfig", (args.onboardingConfig as Serializable))
                            } else {
                                throw UnsupportedOperationException(OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            // The destination reads its config from the "onboardingConfig" key,
                            // which must match the key used in the bundle above.
                            NavHostFragment.findNavController((this.name as SplashFragment)).navigate(R.id.nav_onboarding, (bundle), null)
                        }
                    } else {
                        var activity = ((this.name as SplashFragment).activity)
                        var activity2 = (activity as? MainActivity)
                        // If the activity is not MainActivity or has no extras, the flag falls
                        // back to false.
                        var booleanExtra = activity2?.intent?.extras?.getBoolean("extra_remove_effect") ?: false
                        // A feature passed in from a notification takes precedence over both the
                        // start screen and the remove-effect path.
                        var obj = (activity2?.intent?.extras?.getParcelable<Feature>("feature_in_app"))
                        if ((obj) != null) {
                            // Each feature logs its own event before navigating; a value matching
                            // none of these five branches leads to no navigation.
                            when (obj) {
                                Feature.BROKEN_SCREEN -> {
                                    FragmentHelper.logEvent((this.name as SplashFragment), "navigate_broken_from_notification", null)
                                    FragmentHelper.navigate((this.name as SplashFragment), R.id.brokenDetailsFragment, null)
                                }
                                Feature.FUNNY_SOUND -> {
                                    FragmentHelper.logEvent((this.name as SplashFragment), "navigate_funny_sound_from_notification", null)
                                    FragmentHelper.navigate((this.name as SplashFragment), R.id.hairClipperFragment, null)
                                }
                                Feature.ELECTRIC -> {
                                    FragmentHelper.logEvent((this.name as SplashFragment), "navigate_electric_from_notification", null)
                                    FragmentHelper.navigate((this.name as SplashFragment), R.id.electricsDetailFragment, null)
                                }
                                Feature.WALLPAPERS -> {
                                    FragmentHelper.logEvent((this.name as SplashFragment), "navigate_wallpaper_from_notification", null)
                                    FragmentHelper.navigate((this.name as SplashFragment), R.id.wallpaperFragment, null)
                                }
                                Feature.LIE_DETECTOR -> {
                                    FragmentHelper.logEvent((this.name as SplashFragment), "navigate_lie_detector_from_notification", null)
                                    FragmentHelper.navigate((this.name as SplashFragment), R.id.lieDetectorFragment, null)
                                }
                            }
                        } else if (!(booleanExtra || FragmentHelper.shouldShowRemoveEffect((this.name as SplashFragment)))) {
                            // The start screen is chosen only when both the extra and
                            // shouldShowRemoveEffect are false; if either is true, the remove-type
                            // event is sent instead.
                            FragmentHelper.navigate((this.name as SplashFragment), R.id.startFragment, null)
                        } else {
                            // The remote string is matched against each enum constant's typeName.
                            var typeName = ConfigFlags().getString("config_remove_broken_type")
                            var removeTypes = BrokenRemoveType.values()
                            var removeType: BrokenRemoveType? = null
                            var i = 0
                            // The loop is a linear search that stops at the first match. For
                            // example, a string matching no constant leaves removeType null, and
                            // DEFAULT is used.
                            loop@ while (true) {
                                if ((i >= removeTypes.size)) {
                                    break
                                }
                                var candidate = removeTypes[i]
                                if ((candidate.typeName == typeName)) {
                                    removeType = candidate
                                    break@loop
                                }
                                i++
                            }
                            var selectedType = (if ((removeType) != null) removeType else BrokenRemoveType.DEFAULT)
                            var appViewModel = ((this.name as SplashFragment).viewModel as AppViewModel)
                            // This branch only sends the chosen type on the view model's event
                            // channel and does not navigate.
                            appViewModel.removeTypeEvent.send(selectedType)
                        }
                    }
                    // Both branches of the attached check evaluate to Unit, which is what invoke
                    // returns for code 17.
                    Unit
                } else {
                    Unit
                }
            }
            18-> {
                return (this.name as LiePreferences).context.getSharedPreferences("LiePref", Context.MODE_PRIVATE)
            }
            19-> {
                ((this.name as ShakeDetector)).onShake.invoke()
                // Code 19 only forwards to the detector's onShake callback; its return value is
                // always Unit.
                return Unit
            }
            20-> {
                return (this.name as TrackingPreferences).context.getSharedPreferences("TrackingSharePref", Context.MODE_PRIVATE)
            }
            21-> {
                ((this.name as com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog).dialog as Dialog).dismiss()
                // Code 21 dismisses the image viewer's dialog and returns Unit.
                return Unit
            }
            else -> {
                // Unmatched codes pass the wrapped object through unchanged, with no cast.
                return this.name
            }
        }
    }
}
