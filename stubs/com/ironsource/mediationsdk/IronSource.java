// Stand-in for IronSource / LevelPlay mediation IronSource (com.ironsource.sdk:mediationsdk): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

/** Tracks the activity the SDK was last told about (onResume) and clears it on onPause. */
public final class IronSource {
    private static Activity resumedActivity;

    private IronSource() {}

    public static void onResume(Activity activity) { resumedActivity = activity; }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }
}
