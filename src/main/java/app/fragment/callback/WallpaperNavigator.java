/*
 * Handles leaving a WallpaperFragment and closing its image viewer. Kinds 0 and 1 show the
 * "full_back_home" ad with a kind 2 navigator and then log the back click. Kind 2 pops to the
 * category fragment. Any other kind, such as the 3 used by WallpaperLazyValue, closes the viewer
 * view of the fragment's current image viewer.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment;
import com.stfalcon.imageviewer.StfalconImageViewer;
import extensions.FragmentHelper;
import viewer.ViewerController;

public final class WallpaperNavigator implements Runnable {
    public final int kind;
    public final WallpaperFragment fragment;

    public WallpaperNavigator(WallpaperFragment wallpaperFragment, int kind) {
        this.kind = kind;
        this.fragment = wallpaperFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WallpaperFragment wallpaperFragment = this.fragment;
        switch (kind) {
            case 0: {
                wallpaperFragment.getClass();
                FragmentHelper.showFullAd(wallpaperFragment, "full_back_home", new WallpaperNavigator(wallpaperFragment, 2));
                FragmentHelper.logEvent(wallpaperFragment, "click_back_in_list_wallpaper", null);
                return;
            }
            case 1: {
                wallpaperFragment.getClass();
                FragmentHelper.showFullAd(wallpaperFragment, "full_back_home", new WallpaperNavigator(wallpaperFragment, 2));
                FragmentHelper.logEvent(wallpaperFragment, "click_back_in_list_wallpaper", null);
                return;
            }
            case 2: {
                // Pops straight to categoryFragment, dropping the wallpaper list and anything
                // stacked above it.
                FragmentHelper.popBackTo(wallpaperFragment, R.id.categoryFragment);
                return;
            }
            default: {
                // getLoader returns null when no viewer is open, and in that case nothing happens.
                StfalconImageViewer viewerSession = wallpaperFragment.getLoader();
                if (viewerSession != null) {
                    ((ViewerController) ((com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog) viewerSession.dialog).viewerView).close();
                    // The close call reaches through the viewer's dialog to its viewer view, and
                    // relies on that dialog being an ImageViewerDialog whose viewerView is a
                    // ViewerController.
                    return;
                }
                return;
            }
        }
    }
}
