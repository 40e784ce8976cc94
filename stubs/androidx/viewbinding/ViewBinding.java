// Stand-in for AndroidX ViewBinding (androidx.databinding:viewbinding): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

/** A class generated from a layout (written by hand here) that holds its views; {@link #getRoot} is the layout's root. */
public interface ViewBinding {
    View getRoot();
}
