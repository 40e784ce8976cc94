/*
 * Shared interstitial ad type using the interstitial get and show placements, passing false and 24
 * to AdType where the banner passes true and 16.
 */
package app.ads3;

import placements.AdPlacement;

public final class InterstitialFormat extends AdType {
    public static final InterstitialFormat INSTANCE = new InterstitialFormat();

    public InterstitialFormat() {
        super("Interstitial", AdPlacement.INTERSTITIAL_GET, AdPlacement.INTERSTITIAL_SHOW, false, 24);
    }
}
