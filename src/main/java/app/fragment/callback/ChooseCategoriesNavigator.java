/*
 * Handles back navigation from a ChooseCategoriesFragment. Kinds 0 and 1 show the "full_back_home"
 * ad with a kind 2 navigator and then log "back_from_add_sounds". Kind 2, or any other value, pops
 * a single back-stack entry.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.ChooseCategoriesFragment;
import extensions.FragmentHelper;

public final class ChooseCategoriesNavigator implements Runnable {
    public final int kind;
    public final ChooseCategoriesFragment fragment;

    public ChooseCategoriesNavigator(ChooseCategoriesFragment chooseCategoriesFragment, int kind) {
        this.kind = kind;
        this.fragment = chooseCategoriesFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ChooseCategoriesFragment chooseCategoriesFragment = this.fragment;
        switch (kind) {
            case 0: {
                chooseCategoriesFragment.getClass();
                // Unlike the other navigators, this one calls showFullAd before logEvent, so the
                // event is logged after the ad call returns.
                FragmentHelper.showFullAd(chooseCategoriesFragment, "full_back_home", new ChooseCategoriesNavigator(chooseCategoriesFragment, 2));
                FragmentHelper.logEvent(chooseCategoriesFragment, "back_from_add_sounds", null);
                return;
            }
            case 1: {
                chooseCategoriesFragment.getClass();
                FragmentHelper.showFullAd(chooseCategoriesFragment, "full_back_home", new ChooseCategoriesNavigator(chooseCategoriesFragment, 2));
                FragmentHelper.logEvent(chooseCategoriesFragment, "back_from_add_sounds", null);
                return;
            }
            default: {
                // Uses popBack rather than popBackTo, so the user returns to whichever screen
                // opened this one, not to a fixed destination.
                FragmentHelper.popBack(chooseCategoriesFragment);
                return;
            }
        }
    }
}
