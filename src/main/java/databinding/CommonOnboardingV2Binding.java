// ViewBinding for res/layout/fragment_common_onboarding_v2.xml (CommonOnboardingV2Fragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jalviren.screen.funny.pranks.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.veltelix.ads.NativeAdView;

/**
 * Binds the v2 onboarding layout: the pager, its dot indicator, the next button, the native ad
 * slot, a nested shimmer binding, and the textPrimary and description text views.
 */
public final class CommonOnboardingV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final View btnNextModule;

  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final CommonShimmerBinding commonShimmerLayout;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView description;

  /**
   * Takes views that are already checked; bind is the route that guarantees none of them is null.
   */
  public CommonOnboardingV2Binding(@NonNull View rootView, @NonNull ViewPager2 viewPager, @NonNull DotsIndicator dotIndicator, @NonNull View btnNextModule, @NonNull NativeAdView nativeAd, @NonNull CommonShimmerBinding commonShimmerLayout, @NonNull TextView textPrimary, @NonNull TextView description) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dotIndicator = dotIndicator;
    this.btnNextModule = btnNextModule;
    this.nativeAd = nativeAd;
    this.commonShimmerLayout = commonShimmerLayout;
    this.textPrimary = textPrimary;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOnboardingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here; adding the root to it is the separate step
    // below.
    View root = inflater.inflate(R.layout.fragment_common_onboarding_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOnboardingV2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Each lookup sets id first, so a break leaves id holding the view that was not found.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dotIndicator;
      DotsIndicator dotIndicator = rootView.findViewById(id);
      if (dotIndicator == null) {
        break missingId;
      }

      // btnNextModule is a plain View here, unlike the TextView in the first onboarding binding,
      // so text setters need a cast.
      id = R.id.btnNextModule;
      View btnNextModule = rootView.findViewById(id);
      if (btnNextModule == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      NativeAdView nativeAd = rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }

      // The shimmer is an included layout: its root is found by id and wrapped in
      // CommonShimmerBinding. A missing include stops here, before textPrimary is looked up.
      id = R.id.commonShimmerLayout;
      View commonShimmerLayoutView = rootView.findViewById(id);
      if (commonShimmerLayoutView == null) {
        break missingId;
      }
      CommonShimmerBinding commonShimmerLayout = CommonShimmerBinding.bind(commonShimmerLayoutView);

      id = R.id.textPrimary;
      TextView textPrimary = rootView.findViewById(id);
      if (textPrimary == null) {
        break missingId;
      }

      // description is the last lookup, so reaching the return means all seven views were found.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order: commonShimmerLayout comes before
      // textPrimary and description.
      return new CommonOnboardingV2Binding((View) rootView, viewPager, dotIndicator, btnNextModule, nativeAd, commonShimmerLayout, textPrimary, description);
    }
    // For example, with the include missing, id is R.id.commonShimmerLayout, and getResourceName
    // gives its full package:type/name form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
