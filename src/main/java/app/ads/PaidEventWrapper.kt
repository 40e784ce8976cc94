/*
 * Turns each paid impression of one AdMob banner into a revenue report.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Reports the revenue of each paid banner impression.
 */
class PaidEventWrapper(private val adView: AdView, private val context: Context) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // Reported as "banner_" plus the unit id; 2500 value micros become 0.0025.
        reportPaid("banner", adView.adUnitId, value)
    }
}
