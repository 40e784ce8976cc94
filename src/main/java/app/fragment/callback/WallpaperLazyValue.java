/*
 * Supplies values for a WallpaperFragment, selected by kind. Kind 0 builds the wallpaper list
 * adapter. Any other kind performs a side effect instead: it logs a back click from a wallpaper
 * item and shows the "full_back_category" ad, then returns Unit.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment;
import adapter.WallpaperAdapter;
import extensions.FragmentHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WallpaperLazyValue implements Function0 {
    public final int kind;
    public final WallpaperFragment fragment;

    public WallpaperLazyValue(WallpaperFragment wallpaperFragment, int kind) {
        this.kind = kind;
        this.fragment = wallpaperFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WallpaperFragment wallpaperFragment = this.fragment;
        switch (kind) {
            case 0: {
                // The adapter receives a WallpaperOpenReference bound to this fragment.
                return new WallpaperAdapter(new WallpaperOpenReference(wallpaperFragment));
            }
            default: {
                FragmentHelper.logEvent(wallpaperFragment, "click_back_in_wallpaper_item", null);
                // Kind 3 has no case of its own in WallpaperNavigator and falls to its default
                // branch, which closes the open image viewer instead of leaving the screen.
                FragmentHelper.showFullAd(wallpaperFragment, "full_back_category", new WallpaperNavigator(wallpaperFragment, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
