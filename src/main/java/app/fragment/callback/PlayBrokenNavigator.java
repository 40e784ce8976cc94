/*
 * Handles back navigation from a PlayBrokenFragment. Kinds 0 and 1 show the "full_back_category"
 * ad with a kind 2 navigator and then log the back click. Kind 2, or any other value, pops back to
 * the broken details fragment.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.ui.fragment.PlayBrokenFragment;
import extensions.FragmentHelper;

public final class PlayBrokenNavigator implements Runnable {
    public final int kind;
    public final PlayBrokenFragment fragment;

    public PlayBrokenNavigator(PlayBrokenFragment playBrokenFragment, int kind) {
        this.kind = kind;
        this.fragment = playBrokenFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PlayBrokenFragment playBrokenFragment = this.fragment;
        switch (kind) {
            case 0: {
                playBrokenFragment.getClass();
                // As in the choose-categories navigator, the ad is requested before the event is
                // logged.
                FragmentHelper.showFullAd(playBrokenFragment, "full_back_category", new PlayBrokenNavigator(playBrokenFragment, 2));
                FragmentHelper.logEvent(playBrokenFragment, "click_back_in_play_screen", null);
                return;
            }
            case 1: {
                playBrokenFragment.getClass();
                FragmentHelper.showFullAd(playBrokenFragment, "full_back_category", new PlayBrokenNavigator(playBrokenFragment, 2));
                FragmentHelper.logEvent(playBrokenFragment, "click_back_in_play_screen", null);
                return;
            }
            default: {
                // Returns to brokenDetailsFragment rather than to the category screen, so the user
                // lands back on the details list they came from.
                FragmentHelper.popBackTo(playBrokenFragment, R.id.brokenDetailsFragment);
                return;
            }
        }
    }
}
