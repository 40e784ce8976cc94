// ViewBinding for res/layout/fragment_on_boarding.xml (OnBoardingFragment), written by hand: this build has no view-binding generator.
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
 * Holds the root and the four views of the onboarding layout that callers reach directly. Every
 * field is final and set only by the constructor, so one binding stays tied to the one view tree
 * it was made from.
 */
public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final NativeAdView nativeAdView;

  public OnBoardingBinding(@NonNull View rootView, @NonNull TextView btnNext, @NonNull ViewPager2 viewPager, @NonNull DotsIndicator dotsIndicator, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach. The inflated root therefore gets no layout
    // params from a parent, and its layout_ size attributes are dropped until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. Passing parent only lets the root get layout params from
    // it. When attaching is asked for, the addView below does it, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. For
    // example, if btnNext is found but viewPager is not, the exception names viewPager, and
    // dotsIndicator and nativeAdView are never looked up.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      return new OnBoardingBinding((View) rootView, btnNext, viewPager, dotsIndicator, nativeAdView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
