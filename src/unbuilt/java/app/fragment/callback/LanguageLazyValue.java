/*
 * Supplies lazily computed values for a LanguageFragmentInApp, selected by kind. Kind 0 returns
 * the language field from the LanguageFragmentArgs held in sharedViewModel.
 */
package app.fragment.callback;

import com.jalviren.screen.funny.pranks.ui.fragment.LanguageFragmentInApp;
import adapter.LanguageAdapter;
import kotlin.jvm.functions.Function0;

public final class LanguageLazyValue implements Function0 {
    public final int kind;
    public final LanguageFragmentInApp fragment;

    public LanguageLazyValue(LanguageFragmentInApp fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((LanguageFragmentArgs) fragment.sharedViewModel.getValue()).language;
            default: {
                // Any kind other than 0 builds a new adapter whose callback is a LanguageCallback
                // of kind 1 on the same fragment.
                return new LanguageAdapter(new LanguageCallback(fragment, 1));
            }
        }
    }
}
