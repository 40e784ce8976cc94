// Stand-in for AndroidX Toolbar (androidx.appcompat:appcompat): only what this app uses.
// The platform Toolbar does the work (title, navigation icon and its click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike AndroidX, only the three-argument constructor exists.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
