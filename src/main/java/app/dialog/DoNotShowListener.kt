package app.dialog

import android.widget.CompoundButton
import app.prefs.PreferenceStore

/** A switch's checked-change listener (an R8 lambda group; SettingFragment uses kind 4: the sounds switch saves pref_switch_sounds). */
class DoNotShowListener(val owner: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Whatever the kind, every checked change saves the switch state under pref_switch_sounds.
        PreferenceStore(buttonView.context).preferences.edit().putBoolean("pref_switch_sounds", isChecked).apply()
    }
}
