// Stand-in for AndroidX FragmentResultListener (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.os.Bundle

fun interface FragmentResultListener {
    fun onFragmentResult(requestKey: String, result: Bundle)
}
