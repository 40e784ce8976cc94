package com.jalviren.screen.funny.pranks.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen

/**
 * The broken screen now drawn over the other apps, kept as JSON in the "PREF_BROKEN_SCREEN" file:
 * BrokenOverlayService saves it when it starts, RemoveBrokenScreen reads it when turning it off.
 */
class BrokenPreferences(val context: Context) {

    val preferences: SharedPreferences
        get() = context.getSharedPreferences("PREF_BROKEN_SCREEN", Context.MODE_PRIVATE)

    var currentBroken: BrokenScreen?
        get() = preferences.getString(KEY_CURRENT_BROKEN, null)?.let { Gson().fromJson(it, BrokenScreen::class.java) }
        set(value) {
            // Putting null removes the key, so the getter returns null again.
            preferences.edit().putString(KEY_CURRENT_BROKEN, value?.let { Gson().toJson(it) }).apply()
        }

    companion object {
        const val KEY_CURRENT_BROKEN = "KEY_CURRENT_BROKEN"
    }
}
