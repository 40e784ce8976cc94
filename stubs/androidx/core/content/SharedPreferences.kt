// Stand-in for AndroidX SharedPreferences.edit { } (androidx.core:core-ktx): only the members this app calls.
package androidx.core.content

import android.annotation.SuppressLint
import android.content.SharedPreferences

/** Runs [action] on an editor, then applies it (or commits it when [commit] is true). */
@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) editor.commit() else editor.apply()
}
