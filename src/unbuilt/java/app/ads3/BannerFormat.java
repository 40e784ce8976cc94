/*
 * Shared banner ad type built from the banner get and show placements, passing true and 16 to the
 * AdType constructor.
 */
package app.ads3;

import placements.AdPlacement;

public final class BannerFormat extends AdType {
    public static final BannerFormat INSTANCE = new BannerFormat();

    public BannerFormat() {
        super("Banner", AdPlacement.BANNER_GET, AdPlacement.BANNER_SHOW, true, 16);
    }
}
