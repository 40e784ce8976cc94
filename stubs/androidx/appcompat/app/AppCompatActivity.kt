// Stand-in for AndroidX AppCompatActivity (androidx.appcompat:appcompat): only the members this app calls.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

/** The app's activities' base; everything they use comes from FragmentActivity and ComponentActivity. */
open class AppCompatActivity : FragmentActivity()
