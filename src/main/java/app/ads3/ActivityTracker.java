/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and reports
 * changes to an overridable hook and an optional listener. onActivityStarted turns the foreground
 * flag on, while onActivityStopped recomputes it from the process importance or from
 * shouldStayForeground. A change is reported only when the flag actually flips and trackingEnabled
 * is set. The flag updates even while tracking is off, so turning tracking on later does not
 * replay a transition already recorded.
 */
package app.ads3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Gates only the reporting; inForeground keeps updating whether or not this is set.
     */
    public boolean trackingEnabled;
    public boolean inForeground;

    public VisibilityListener visibilityListener;

    /**
     * Empty hook for subclasses, called before the listener with the new foreground state.
     */
    public void onForegroundChanged(boolean gain) {
    }

    /**
     * Subclasses can return true to keep the app counted as foreground when an activity stops,
     * even if the process is not in the foreground.
     */
    public boolean shouldStayForeground() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after being in the background reports anything; starting a second
        // activity while already in the foreground does nothing.
        if (!this.inForeground) {
            this.inForeground = true;
            if (this.trackingEnabled) {
                this.onForegroundChanged(true);
                // The listener is read into a local once, so the null check and the call see the
                // same object.
                VisibilityListener listener = this.visibilityListener;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }

        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // getMyMemoryState fills this object with the calling process's own state.
        ActivityManager.RunningAppProcessInfo memoryInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(memoryInfo);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        boolean currentExpectedState = memoryInfo.importance == 100 || this.shouldStayForeground();
        // If one activity stops while another stays visible, importance is still 100, the state
        // stays true and nothing is reported.
        if (this.inForeground != currentExpectedState) {
            this.inForeground = currentExpectedState;
            if (this.trackingEnabled) {
                this.onForegroundChanged(currentExpectedState);
                VisibilityListener listener = this.visibilityListener;
                if (listener != null) {
                    listener.onVisibilityChanged(currentExpectedState);
                }
            }

        }
    }
}
