// ViewBinding for res/layout/fragment_feature_on_boarding.xml (FeatureOnBoardingFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the onboarding page layout's container, image, title and body text. All four are required
 * and exposed as final public fields.
 */
public final class FragmentFeatureOnBoardingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutFeatureOnBoarding;

  @NonNull
  public final ImageView ivFeatureOnBoarding;

  @NonNull
  public final TextView tvTitleFeatureOnBoarding;

  @NonNull
  public final TextView tvContentFeatureOnBoarding;

  /**
   * Takes views already found. Calling it directly skips the lookups and checks in bind, so the
   * caller must pass matching non-null views.
   */
  public FragmentFeatureOnBoardingBinding(@NonNull View rootView, @NonNull View layoutFeatureOnBoarding, @NonNull ImageView ivFeatureOnBoarding, @NonNull TextView tvTitleFeatureOnBoarding, @NonNull TextView tvContentFeatureOnBoarding) {
    this.rootView = rootView;
    this.layoutFeatureOnBoarding = layoutFeatureOnBoarding;
    this.ivFeatureOnBoarding = ivFeatureOnBoarding;
    this.tvTitleFeatureOnBoarding = tvTitleFeatureOnBoarding;
    this.tvContentFeatureOnBoarding = tvContentFeatureOnBoarding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added to parent
    // afterwards, so bind still receives the inflated layout itself; inflating with true would
    // have returned the parent instead.
    View root = inflater.inflate(R.layout.fragment_feature_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureOnBoardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Lookups run in the order layoutFeatureOnBoarding, ivFeatureOnBoarding,
    // tvTitleFeatureOnBoarding, tvContentFeatureOnBoarding. If the title and content views were
    // both absent, the break at the title check leaves id at R.id.tvTitleFeatureOnBoarding, and
    // only that name reaches the message.
    missingId: {
      id = R.id.layoutFeatureOnBoarding;
      // layoutFeatureOnBoarding is taken as a plain View, so a view of any widget type with this
      // id passes the check.
      View layoutFeatureOnBoarding = rootView.findViewById(id);
      if (layoutFeatureOnBoarding == null) {
        break missingId;
      }

      id = R.id.ivFeatureOnBoarding;
      ImageView ivFeatureOnBoarding = rootView.findViewById(id);
      if (ivFeatureOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvTitleFeatureOnBoarding;
      TextView tvTitleFeatureOnBoarding = rootView.findViewById(id);
      if (tvTitleFeatureOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvContentFeatureOnBoarding;
      TextView tvContentFeatureOnBoarding = rootView.findViewById(id);
      if (tvContentFeatureOnBoarding == null) {
        break missingId;
      }

      // All four lookups succeeded here, so the binding is built with no null fields.
      return new FragmentFeatureOnBoardingBinding((View) rootView, layoutFeatureOnBoarding, ivFeatureOnBoarding, tvTitleFeatureOnBoarding, tvContentFeatureOnBoarding);
    }
    // Only reached through a break; id then holds the first id whose lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
