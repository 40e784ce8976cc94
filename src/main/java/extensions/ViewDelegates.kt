package extensions

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * `val x: T by bindView(R.id.x)`: the view with that id in the fragment's current view. It is looked
 * up on each read, so it follows the view when the fragment comes back with a new one; a nullable
 * type reads null when the layout has no such view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.requireView().findViewById<View>(id) as T }
