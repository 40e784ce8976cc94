/*
 * Receives true or false on visibility changes, as ActivityTracker reports foreground changes.
 */
package app.ads3;

public interface VisibilityListener {

    void onVisibilityChanged(boolean active);
}
