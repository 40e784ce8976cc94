// Stand-in for AndroidX AppCompatImageView (androidx.appcompat:appcompat): only what this app and its layouts use.
// The platform ImageView does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike AndroidX, there is no (Context) constructor.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
