// Stand-in for AndroidX FragmentActivity (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity

/**
 * An activity whose [supportFragmentManager] moves its fragments along with the activity:
 * created in onCreate, views and start in onStart, resumed after onResume, and back down.
 */
open class FragmentActivity : ComponentActivity() {
    private val fragments = FragmentManager(null).also { it.activity = this }

    val supportFragmentManager: FragmentManager
        get() = fragments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments.restoreAllState(savedInstanceState?.getBundle(FRAGMENTS_KEY))
        fragments.dispatchState(CREATED)
    }

    /** Builds a FragmentContainerView from a layout so that its android:name fragment is added here. */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        fragments.layoutInflaterFactory.onCreateView(parent, name, context, attrs)
            ?: super.onCreateView(parent, name, context, attrs)

    override fun onStart() {
        super.onStart()
        fragments.dispatchState(VIEW_CREATED)
        fragments.dispatchState(STARTED)
    }

    override fun onPostResume() {
        super.onPostResume()
        fragments.dispatchState(RESUMED)
    }

    override fun onPause() {
        super.onPause()
        fragments.dispatchState(STARTED)
    }

    override fun onStop() {
        super.onStop()
        fragments.dispatchState(VIEW_CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.dispatchDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(FRAGMENTS_KEY, fragments.saveAllState())
    }

    private companion object {
        const val FRAGMENTS_KEY = "android:support:fragments"
    }
}
