/*
 * Maps an integer kind to one dependency type and fetches it from the scope that AppConfigHolder
 * returns for the given callbacks, but only when invoke runs, so it can back a lazy property.
 * Several kinds share a type: 0, 8, 11 and 13 give PreferenceStore, and 3 and 4 give CapConfig.
 */
package app.ui

import android.content.ComponentCallbacks
import guideline.GuidelinePrefs
import koinext.AppConfigHolder
import app.media.AirHornPlayer
import app.media.LiePreferences
import app.media.LazyServiceHolder
import app.prefs.PreferenceStore
import settings.SoundPlayer
import prefs.BrokenModePreferences
import settings.CapConfig

/** Lazily resolves a dependency from the scope of [callbacks]; [kind] selects its type. */
class KoinLazyGetter(val callbacks: ComponentCallbacks, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Every branch calls scopeOf again, so the scope is looked up on each invocation
                // rather than kept in a field.
                return AppConfigHolder.scopeOf(callbacks).get(null, PreferenceStore::class, null)
            }
            1 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, SoundPlayer::class, null)
            }
            2 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, LiePreferences::class, null)
            }
            3 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, CapConfig::class, null)
            }
            4 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, CapConfig::class, null)
            }
            5 -> {
                // Kinds 5 and 12 resolve BrokenModePreferences, and kinds 2 and 10 resolve
                // LiePreferences.
                return AppConfigHolder.scopeOf(callbacks).get(null, BrokenModePreferences::class, null)
            }
            6 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, GuidelinePrefs::class, null)
            }
            7 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, AirHornPlayer::class, null)
            }
            8 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, PreferenceStore::class, null)
            }
            9 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, LazyServiceHolder::class, null)
            }
            10 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, LiePreferences::class, null)
            }
            11 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, PreferenceStore::class, null)
            }
            12 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, BrokenModePreferences::class, null)
            }
            13 -> {
                return AppConfigHolder.scopeOf(callbacks).get(null, PreferenceStore::class, null)
            }
            else -> {
                // Any kind outside 0 to 13, negatives included, falls back to GuidelinePrefs, the
                // same type as kind 6.
                return AppConfigHolder.scopeOf(callbacks).get(null, GuidelinePrefs::class, null)
            }
        }
    }
}
