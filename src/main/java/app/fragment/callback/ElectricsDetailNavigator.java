/*
 * Handles back navigation from an ElectricsDetailFragment. Kind 0 logs the back click and shows
 * the "full_back_home" ad with a kind 1 navigator. Any non-zero kind pops to the category
 * fragment.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.ui.fragment.ElectricsDetailFragment;
import extensions.FragmentHelper;

public final class ElectricsDetailNavigator implements Runnable {
    public final int kind;
    public final ElectricsDetailFragment fragment;

    public ElectricsDetailNavigator(ElectricsDetailFragment electricsDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = electricsDetailFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ElectricsDetailFragment electricsDetailFragment = this.fragment;
        switch (kind) {
            case 0: {
                electricsDetailFragment.getClass();
                FragmentHelper.logEvent(electricsDetailFragment, "click_back_in_electric_details", null);
                // Here the follow-up kind is 1, not 2, because this class has only two branches
                // and every non-zero value reaches the pop.
                FragmentHelper.showFullAd(electricsDetailFragment, "full_back_home", new ElectricsDetailNavigator(electricsDetailFragment, 1));
                return;
            }
            default: {
                // Pops straight to categoryFragment, dropping any screens stacked above it.
                FragmentHelper.popBackTo(electricsDetailFragment, R.id.categoryFragment);
                return;
            }
        }
    }
}
