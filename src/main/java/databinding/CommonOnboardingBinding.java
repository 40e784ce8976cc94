// ViewBinding for res/layout/fragment_common_onboarding.xml (CommonOnBoardingModuleFragment), written by hand: this build has no view-binding generator.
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
 * Binds the onboarding pager screen: the page pager, its dot indicator, the next-module button,
 * the native ad slot, a second next button and the animation view.
 */
public final class CommonOnboardingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final TextView btnNextModule;

  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final View commonNextButton;

  @NonNull
  public final View lottieAnim;

  public CommonOnboardingBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager, @NonNull DotsIndicator dotIndicator, @NonNull TextView btnNextModule, @NonNull NativeAdView nativeAd, @NonNull View commonNextButton, @NonNull View lottieAnim) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dotIndicator = dotIndicator;
    this.btnNextModule = btnNextModule;
    this.nativeAd = nativeAd;
    this.commonNextButton = commonNextButton;
    this.lottieAnim = lottieAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params; attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_common_onboarding, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so they raise the same error for a missing view.
    return bind(root);
  }

  @NonNull
  public static CommonOnboardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Views are looked up in field order. The first null breaks out with id still naming that
    // view, so the later lookups never run.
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

      id = R.id.btnNextModule;
      TextView btnNextModule = rootView.findViewById(id);
      if (btnNextModule == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      NativeAdView nativeAd = rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }

      // commonNextButton and lottieAnim are typed as plain View, so only View methods are
      // available on them without a cast.
      id = R.id.commonNextButton;
      View commonNextButton = rootView.findViewById(id);
      if (commonNextButton == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      View lottieAnim = rootView.findViewById(id);
      if (lottieAnim == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new CommonOnboardingBinding((View) rootView, viewPager, dotIndicator, btnNextModule, nativeAd, commonNextButton, lottieAnim);
    }
    // For example, a layout lacking dotIndicator stops after the second lookup, and the message
    // names R.id.dotIndicator.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
