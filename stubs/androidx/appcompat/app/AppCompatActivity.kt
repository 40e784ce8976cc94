// Stand-in for AndroidX AppCompatActivity (androidx.appcompat:appcompat): only the members this app calls.
package androidx.appcompat.app

import android.view.View
import androidx.fragment.app.FragmentActivity

/** The app's activities' base; everything they use comes from FragmentActivity and ComponentActivity. */
open class AppCompatActivity : FragmentActivity() {
    /** As AppCompat declares it: the view typed as the caller asks, without a nullable return. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T
}
