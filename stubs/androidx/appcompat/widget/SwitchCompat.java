// Stand-in for AndroidX SwitchCompat (androidx.appcompat:appcompat): only the members this app calls.
// The platform Switch (a CompoundButton) draws it and keeps isChecked / the OnCheckedChangeListener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    public SwitchCompat(Context context, AttributeSet attrs) {
        // AndroidX uses AppCompat's own switchStyle attribute here; this uses the platform's.
        this(context, attrs, android.R.attr.switchStyle);
    }

    public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
