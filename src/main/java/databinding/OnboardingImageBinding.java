// ViewBinding for res/layout/fragment_onboarding_image_common.xml (OnboardingImageFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Gives the onboarding page its image and title views. The root is typed as ConstraintLayout, so
 * bind expects a ConstraintLayout root and getRoot hands it back without a cast at the caller.
 */
public final class OnboardingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOnboarding;

  @NonNull
  public final TextView tvTitleOnboarding;

  public OnboardingImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivOnboarding, @NonNull TextView tvTitleOnboarding) {
    this.rootView = rootView;
    this.ivOnboarding = ivOnboarding;
    this.tvTitleOnboarding = tvTitleOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut has no parent, so the root keeps no layout params from a parent until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added by hand below when attachToParent is set. That path needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_image_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingImageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Lookups run in order, image first. If both views are missing, the exception names
    // iv_onboarding, because the first failure breaks out before the title is searched.
    missingId: {
      id = R.id.iv_onboarding;
      AppCompatImageView ivOnboarding = rootView.findViewById(id);
      if (ivOnboarding == null) {
        break missingId;
      }

      id = R.id.tv_title_onboarding;
      TextView tvTitleOnboarding = rootView.findViewById(id);
      if (tvTitleOnboarding == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new OnboardingImageBinding((ConstraintLayout) rootView, ivOnboarding, tvTitleOnboarding);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
