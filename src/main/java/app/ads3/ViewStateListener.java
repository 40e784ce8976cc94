/*
 * Callbacks for a view being shown, hidden, or moved to a new AdState.
 */
package app.ads3;

public interface ViewStateListener {
   void onHide();

   void onShow();

   void onStateChanged(AdState state);
}
