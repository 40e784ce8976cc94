// Stand-in for AndroidX FragmentContainerView (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout that holds fragment views. Inflated from a layout with android:name, it creates
 * that fragment and adds it at once to the FragmentManager of the activity or fragment inflating it.
 */
class FragmentContainerView : FrameLayout {
    /**
     * Unlike AndroidX, any child view is accepted; AndroidX throws for views not tied to a
     * fragment.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val name = attrs?.let { readName(context, it).first }
        if (name != null) {
            throw UnsupportedOperationException(
                "FragmentContainerView must be within a FragmentActivity to use android:name=\"$name\""
            )
        }
    }

    internal constructor(context: Context, attrs: AttributeSet, fragmentManager: FragmentManager) : super(context, attrs) {
        val (name, tag) = readName(context, attrs)
        val existing = fragmentManager.findFragmentById(id)
        if (name != null && existing == null) {
            check(id != View.NO_ID) { "FragmentContainerView must have an android:id to add Fragment $name" }
            val fragment = instantiateFragment(context.classLoader, name)
            fragment.onInflate(context, attrs, null)
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(this, fragment, tag)
                .commitNowAllowingStateLoss()
        } else if (existing != null && existing.view == null) {
            // A fragment restored after a configuration change puts its view in this new container.
            existing.mContainer = this
        }
    }

    private fun readName(context: Context, attrs: AttributeSet): Pair<String?, String?> {
        // Sorted ascending, as obtainStyledAttributes requires.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.name, android.R.attr.tag))
        try {
            return a.getString(0) to a.getString(1)
        } finally {
            a.recycle()
        }
    }
}
