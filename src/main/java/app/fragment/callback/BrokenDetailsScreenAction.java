/*
 * Runs one of two actions for a chosen BrokenScreen inside a BrokenDetailsFragment, returning
 * Kotlin's Unit as Function0 requires. Kind 0 opens the screen right away with the fragment's
 * current broken mode. Any other kind first shows the "full_category" ad and gives it a
 * BrokenDetailsActionRunnable of kind 2 that carries the same fragment and screen.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.data.model.BrokenMode;
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen;
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment;
import extensions.FragmentHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrokenDetailsScreenAction implements Function0 {
    public final int kind;
    public final BrokenDetailsFragment fragment;
    public final BrokenScreen screen;

    public BrokenDetailsScreenAction(BrokenDetailsFragment brokenDetailsFragment, BrokenScreen brokenScreen, int kind) {
        this.kind = kind;
        this.fragment = brokenDetailsFragment;
        this.screen = brokenScreen;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BrokenScreen brokenScreen = this.screen;
        BrokenDetailsFragment brokenDetailsFragment = this.fragment;
        switch (kind) {
            case 0: {
                // The broken mode is read from the fragment at the moment of the call, not when
                // this action was built.
                FragmentHelper.openBrokenScreen(brokenDetailsFragment, brokenScreen, brokenDetailsFragment.getBrokenMode());
                return Unit.INSTANCE;
            }
            default: {
                FragmentHelper.showFullAd(brokenDetailsFragment, "full_category", new BrokenDetailsActionRunnable(brokenDetailsFragment, brokenScreen, 2));
                return Unit.INSTANCE;
            }
        }
    }
}
