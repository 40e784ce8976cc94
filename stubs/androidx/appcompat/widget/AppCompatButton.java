// Stand-in for AndroidX AppCompatButton (androidx.appcompat:appcompat): only what this app and its layouts use.
// The platform Button does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike AndroidX, there is no (Context) or (Context, AttributeSet) constructor.
 */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
