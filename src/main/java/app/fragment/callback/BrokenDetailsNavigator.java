/*
 * Handles back navigation from a BrokenDetailsFragment in two stages. Kinds 0 and 1 log the back
 * click and show the "full_back_home" full-screen ad, handing showFullAd a new navigator of kind
 * 2. That kind 2, or any other value, does the actual pop to the category fragment.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment;
import extensions.FragmentHelper;

public final class BrokenDetailsNavigator implements Runnable {
    public final int kind;
    public final BrokenDetailsFragment fragment;

    public BrokenDetailsNavigator(BrokenDetailsFragment brokenDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = brokenDetailsFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BrokenDetailsFragment brokenDetailsFragment = this.fragment;
        switch (kind) {
            case 0: {
                brokenDetailsFragment.getClass();
                FragmentHelper.logEvent(brokenDetailsFragment, "click_back_screen_details", null);
                // The kind 2 navigator passed here is the step that leaves the screen, so back
                // navigation goes through the ad call rather than popping directly.
                FragmentHelper.showFullAd(brokenDetailsFragment, "full_back_home", new BrokenDetailsNavigator(brokenDetailsFragment, 2));
                return;
            }
            case 1: {
                brokenDetailsFragment.getClass();
                FragmentHelper.logEvent(brokenDetailsFragment, "click_back_screen_details", null);
                FragmentHelper.showFullAd(brokenDetailsFragment, "full_back_home", new BrokenDetailsNavigator(brokenDetailsFragment, 2));
                return;
            }
            default: {
                // Pops to categoryFragment rather than one step back, so any screens between it
                // and the details screen are dropped too.
                FragmentHelper.popBackTo(brokenDetailsFragment, R.id.categoryFragment);
                return;
            }
        }
    }
}
