/*
 * Routes taps on a CategoryFragment to other screens, with the kind set at construction selecting
 * the destination. Kind 0 reads two remote config flags to choose between the detail fragment and
 * the broken-option fragment. Kind 6 pops back to the start fragment, and every other kind
 * navigates forward to a fixed screen.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.ui.fragment.CategoryFragment;
import config.ConfigFlags;
import extensions.FragmentHelper;

public final class CategoryNavigator implements Runnable {
    public final int kind;
    public final CategoryFragment fragment;

    public CategoryNavigator(CategoryFragment categoryFragment, int kind) {
        this.kind = kind;
        this.fragment = categoryFragment;
    }

    @Override
    public final void run() {
        int destinationId;
        int kind = this.kind;
        CategoryFragment categoryFragment = this.fragment;
        // Several kinds share a destination: 2 and 8 both open the wallpaper screen, 4 and 9 the
        // electrics detail screen, and 5 and any unmatched kind the lie detector screen.
        switch (kind) {
            case 0: {
                categoryFragment.getClass();
                // The start-screen flag takes precedence; otherwise the shake flag opens the option screen
                Boolean startEnabled = new ConfigFlags().getBoolean("enable_start_broken_screen");
                // A flag that is absent comes back null and counts as false. For example, start
                // flag null and shake flag true leads to brokenOptionFragment, while both null
                // falls through to the detail fragment id.
                if (startEnabled != null ? startEnabled.booleanValue() : false) {
                    destinationId = CategoryFragment.getDetailFragmentId();
                } else {
                    Boolean shakeEnabled = new ConfigFlags().getBoolean("config_enable_shake_broken");
                    if (shakeEnabled != null ? shakeEnabled.booleanValue() : false) {
                        destinationId = R.id.brokenOptionFragment;
                    } else {
                        destinationId = CategoryFragment.getDetailFragmentId();
                    }
                }
                // Every path through kind 0 assigns destinationId before this call, so the
                // navigation always has a target.
                FragmentHelper.navigate(categoryFragment, destinationId, null);
                return;
            }
            case 1: {
                FragmentHelper.navigate(categoryFragment, R.id.hairClipperFragment, null);
                return;
            }
            case 2: {
                FragmentHelper.navigate(categoryFragment, R.id.wallpaperFragment, null);
                return;
            }
            case 3: {
                FragmentHelper.navigate(categoryFragment, R.id.settingFragment, null);
                return;
            }
            case 4: {
                FragmentHelper.navigate(categoryFragment, R.id.electricsDetailFragment, null);
                return;
            }
            case 5: {
                FragmentHelper.navigate(categoryFragment, R.id.lieDetectorFragment, null);
                return;
            }
            case 6: {
                // Kind 6 is the only case that pops the back stack instead of navigating forward.
                FragmentHelper.popBackTo(categoryFragment, R.id.startFragment);
                return;
            }
            case 7: {
                FragmentHelper.navigate(categoryFragment, R.id.chooseCategoriesFragment, null);
                return;
            }
            case 8: {
                FragmentHelper.navigate(categoryFragment, R.id.wallpaperFragment, null);
                return;
            }
            case 9: {
                FragmentHelper.navigate(categoryFragment, R.id.electricsDetailFragment, null);
                return;
            }
            // Catches kind 10 and above as well as negative kinds, giving them the same target as
            // kind 5.
            default: {
                FragmentHelper.navigate(categoryFragment, R.id.lieDetectorFragment, null);
                return;
            }
        }
    }
}
