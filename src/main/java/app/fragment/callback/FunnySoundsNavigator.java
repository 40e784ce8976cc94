/*
 * Handles back navigation from a FunnySoundsFragment. Kinds 0 and 1 log the back click and show
 * the "full_back_category" ad with a kind 2 navigator. The final step reads an optional Feature
 * from the hosting activity's intent extras, checks a remote config flag, and then either pops one
 * entry or pops to the category fragment.
 */
package app.fragment.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalviren.screen.funny.pranks.R;
import com.jalviren.screen.funny.pranks.data.model.Feature;
import com.jalviren.screen.funny.pranks.ui.fragment.FunnySoundsFragment;
import config.ConfigFlags;
import extensions.FragmentHelper;

public final class FunnySoundsNavigator implements Runnable {
    public final int kind;
    public final FunnySoundsFragment fragment;

    public FunnySoundsNavigator(FunnySoundsFragment funnySoundsFragment, int kind) {
        this.kind = kind;
        this.fragment = funnySoundsFragment;
    }

    @Override
    public final void run() {
        // Starts as null, so a missing activity, intent or extras bundle each leave it null, and
        // that counts as no feature.
        Feature feature = null;
        int kind = this.kind;
        FunnySoundsFragment funnySoundsFragment = this.fragment;
        switch (kind) {
            case 0: {
                funnySoundsFragment.getClass();
                FragmentHelper.logEvent(funnySoundsFragment, "click_back_funny_sounds_screen", null);
                FragmentHelper.showFullAd(funnySoundsFragment, "full_back_category", new FunnySoundsNavigator(funnySoundsFragment, 2));
                return;
            }
            case 1: {
                funnySoundsFragment.getClass();
                FragmentHelper.logEvent(funnySoundsFragment, "click_back_funny_sounds_screen", null);
                FragmentHelper.showFullAd(funnySoundsFragment, "full_back_category", new FunnySoundsNavigator(funnySoundsFragment, 2));
                return;
            }
            default: {
                Activity activity = funnySoundsFragment.getActivity();
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // Reads the parcelable stored under "feature_in_app" and casts it to
                            // Feature.
                            feature = (Feature) extras.getParcelable("feature_in_app");
                        }
                    }
                }
                // Only return to category selection when not opened for a specific feature
                boolean noFeature = feature == null;
                // Stays false when the config flag is absent (null), which sends the user to the
                // category fragment.
                boolean chooseCategoryEnabled = false;
                Boolean chooseCategory = new ConfigFlags().getBoolean("config_choose_category");
                if (chooseCategory != null) {
                    chooseCategoryEnabled = chooseCategory.booleanValue();
                }
                // For example, flag true with no feature pops one entry, flag true with a feature
                // pops to categoryFragment, and flag false or absent always pops to
                // categoryFragment.
                if (chooseCategoryEnabled && noFeature) {
                    FragmentHelper.popBack(funnySoundsFragment);
                    return;
                } else {
                    FragmentHelper.popBackTo(funnySoundsFragment, R.id.categoryFragment);
                    return;
                }
            }
        }
    }
}
