/*
 * Supplies lazily computed values for a PlayBrokenFragment, selected by kind. Kind 0 returns the
 * broken screen from the PlayBrokenFragmentArgs held in the fragment's viewModel field. Any other
 * kind returns the broken mode from the BrokenModePreferences held in its tracker field.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.PlayBrokenFragment;
import prefs.BrokenModePreferences;
import kotlin.jvm.functions.Function0;

public final class PlayBrokenLazyValue implements Function0 {
    public final int kind;
    public final PlayBrokenFragment fragment;

    public PlayBrokenLazyValue(PlayBrokenFragment playBrokenFragment, int kind) {
        this.kind = kind;
        this.fragment = playBrokenFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlayBrokenFragment playBrokenFragment = this.fragment;
        switch (kind) {
            case 0:
                // The cast expects the viewModel holder to yield PlayBrokenFragmentArgs.
                return ((PlayBrokenFragmentArgs) playBrokenFragment.viewModel.getValue()).getBrokenScreen();
            default: {
                return ((BrokenModePreferences) playBrokenFragment.tracker.getValue()).getBrokenMode();
            }
        }
    }
}
