/*
 * Hosts the navigation graph and reacts to app view-model events, applying the saved language
 * before any resources load. While a state flag allows it, volume key presses become up or down
 * values on a view model. Each get-start event shows an interstitial, and closing it starts the
 * home coroutine. Ad and IronSource hooks and a connectivity receiver follow the pause and resume
 * cycle.
 */
package com.jalviren.screen.funny.pranks

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import navigation.NavigationHost
import app.ads.AdManager
import app.prefs.PreferenceStore
import app.ui.ActivityCallback
import app.ui.StartCategoryCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.ironsource.mediationsdk.IronSource
import connectionstate.ConnectionStateReceiver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AppViewModel
import viewmodel.StateViewModel
import viewmodel.VolumeViewModel
import wrapper.AppContextWrapper
import ads.PlacementInterstitials
import java.util.Locale

class MainActivity : AppCompatActivity(), NavigationHost {
    val mainViewModel: AppViewModel by viewModel()
    private val volumeViewModel: VolumeViewModel by viewModel()
    private val stateViewModel: StateViewModel by viewModel()
    var navController: NavController? = null
    private val preferenceManager: PreferenceStore by inject()
    /**
     * Created on first use in onResume, so the same receiver instance is registered and later
     * unregistered.
     */
    private val connectivityReceiver: ConnectionStateReceiver by lazy {
        ConnectionStateReceiver(this)
    }

    /**
     * Runs before onCreate and gives the activity's base context the locale saved under
     * pref_language_code, which also becomes the default locale list for the process.
     */
    override fun attachBaseContext(newBase: Context) {
        val code = preferenceManager.preferences.getString(
            "pref_language_code",
            null
        ) ?: ""
        val locale = Locale(code)
        val config = newBase.resources.configuration
        val locales = LocaleList(locale)
        LocaleList.setDefault(locales)
        config.setLocales(locales)
        // From API 25 a new context is built from the changed configuration, while older versions
        // update the existing resources in place and keep newBase.
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
            newBase.createConfigurationContext(config)
        else {
            newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
            newBase
        }
        super.attachBaseContext(AppContextWrapper(context))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While enabled, volume keys are consumed and reported as up/down
        return if (stateViewModel.isVolumeControlEnabled.value == true) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    volumeViewModel.isVolumeUp.value = true
                    true
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    volumeViewModel.isVolumeUp.value = false
                    true
                }

                else -> super.dispatchKeyEvent(event)
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    fun showFullScreenAd() {
        // Once the interstitial closes, the home screen opens (StartCategoryCoroutine).
        PlacementInterstitials.showInterstitial(this, "full_getstart") {
            lifecycleScope.launch(block = StartCategoryCoroutine(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // If the fragment is missing or is not a NavHostFragment, the error is printed and
        // navController stays null.
        try {
            val host: NavHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

            // Get the navController
            navController = host.navController
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each event value is passed to an ActivityCallback, whose second argument is 0 for main
        // events and 1 for remove-type events.
        mainViewModel.mainEvent.observe(this, Observer {
            ActivityCallback(this, 0)(it)
        })
        mainViewModel.removeTypeEvent.observe(this, Observer { ActivityCallback(this, 1)(it) })
        // The event's value is ignored, and every emission shows the interstitial again.
        mainViewModel.getStartEvent.observe(this, Observer {
            showFullScreenAd()
        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AdManager.updateActivity(this)
        IronSource.onPause(this)
        // Registered again in onResume, so the receiver only hears changes while resumed.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        AdManager.updateActivity(this)
        IronSource.onResume(this);
        // onPause always follows onResume, so unregistering there always finds this receiver
        // registered.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
