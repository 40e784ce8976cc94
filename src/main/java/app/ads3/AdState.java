/*
 * States an ad can be in, as passed to ViewStateListener.onStateChanged.
 */
package app.ads3;

public enum AdState {
    LOADING,
    LOADED,
    DISPLAYED,
    CACHED,
    DISMISSING,
    NONE;

    private AdState() {
    }
}
