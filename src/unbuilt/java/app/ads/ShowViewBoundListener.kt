/*
 * Saves the debug screen's radio choice as the pref_show_native_view_bound flag, in the
 * preferences reached through the activity's lazily created PreferenceHolder; apply() writes it in
 * the background.
 */
package app.ads

import android.content.SharedPreferences
import android.widget.RadioGroup
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.jalviren.screen.funny.pranks.R
import ads.PreferenceHolder

class ShowViewBoundListener(val activity: VeltelixConfigDebuggerActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Any checked id other than radioShowViewBoundOn, including the off button, stores false.
        if ((checkedId == R.id.radioShowViewBoundOn)) {
            (((this.activity.preferenceHolderLazy.value as PreferenceHolder).preferences.value) as SharedPreferences).edit().putBoolean("pref_show_native_view_bound", true).apply()
        } else {
            (((this.activity.preferenceHolderLazy.value as PreferenceHolder).preferences.value) as SharedPreferences).edit().putBoolean("pref_show_native_view_bound", false).apply()
        }
    }
}
