/*
 * Supplies lazily computed values for a BrokenDetailV2Fragment, and the kind fixed at construction
 * picks which value invoke returns. Kind 0 reads the broken mode from the preferences object held
 * in the fragment's playerHolder, and any other kind builds a selector adapter wired back to the
 * fragment.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailV2Fragment;
import prefs.BrokenModePreferences;
import adapter.BrokenSelectorAdapter;
import kotlin.jvm.functions.Function0;

public final class BrokenDetailV2LazyValue implements Function0 {
    public final int kind;
    public final BrokenDetailV2Fragment fragment;

    public BrokenDetailV2LazyValue(BrokenDetailV2Fragment brokenDetailV2Fragment, int kind) {
        this.kind = kind;
        this.fragment = brokenDetailV2Fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BrokenDetailV2Fragment brokenDetailV2Fragment = this.fragment;
        // Only 0 is matched, so 1, 2 or a negative kind all build a new adapter on each call.
        switch (kind) {
            case 0:
                return ((BrokenModePreferences) brokenDetailV2Fragment.playerHolder.getValue()).getBrokenMode();
            default: {
                int defaultIndex = BrokenDetailV2Fragment.DEFAULT_INDEX;
                return new BrokenSelectorAdapter(new BrokenDetailV2Callback(brokenDetailV2Fragment, 1));
            }
        }
    }
}
