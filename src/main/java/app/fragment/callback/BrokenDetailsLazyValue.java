/*
 * Supplies lazily computed values for a BrokenDetailsFragment, chosen by the kind given at
 * construction. Kind 0 returns the broken mode read from the BrokenModePreferences held in
 * playerHolder, and any other kind returns a fresh BrokenScreenAdapter.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment;
import prefs.BrokenModePreferences;
import adapter.BrokenScreenAdapter;
import kotlin.jvm.functions.Function0;

public final class BrokenDetailsLazyValue implements Function0 {
    public final int kind;
    public final BrokenDetailsFragment fragment;

    public BrokenDetailsLazyValue(BrokenDetailsFragment brokenDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = brokenDetailsFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BrokenDetailsFragment brokenDetailsFragment = this.fragment;
        switch (kind) {
            case 0:
                return ((BrokenModePreferences) brokenDetailsFragment.playerHolder.getValue()).getBrokenMode();
            default: {
                // The adapter's callback is a BrokenDetailsCallback of kind 1 bound to the same
                // fragment.
                return new BrokenScreenAdapter(new BrokenDetailsCallback(brokenDetailsFragment, 1));
            }
        }
    }
}
