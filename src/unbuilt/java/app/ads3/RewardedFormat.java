/*
 * Shared rewarded ad type using the rewarded get and show placements, passing false and 8 to
 * AdType.
 */
package app.ads3;

import placements.AdPlacement;

public final class RewardedFormat extends AdType {
    public static final RewardedFormat INSTANCE = new RewardedFormat();

    public RewardedFormat() {
        super("Rewarded", AdPlacement.REWARDED_GET, AdPlacement.REWARDED_SHOW, false, 8);
    }
}
