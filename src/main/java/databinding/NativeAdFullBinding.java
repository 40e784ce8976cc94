// ViewBinding for res/layout/fragment_native_full_common.xml (NativeAdFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;
import com.veltelix.ads.NativeAdView;

/**
 * Binds the full-screen native ad layout: the ad view, plus a nested binding for the included
 * loading view.
 */
public final class NativeAdFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final NativeShimmerBinding loadingLayout;

  /**
   * Takes the nested binding already built; bind is the path that finds its root first.
   */
  public NativeAdFullBinding(@NonNull FrameLayout rootView, @NonNull NativeAdView nativeAdView, @NonNull NativeShimmerBinding loadingLayout) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_native_full_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFullBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Checks nativeAdView, then the included loading view. The first one missing is the one named.
    missingId: {
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The include is found by the id shimmerView but exposed as loadingLayout, so the include's
      // root view must carry this id.
      id = R.id.shimmerView;
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Runs only after the include's root was found. The nested bind is given that root rather
      // than the whole layout, so its own lookups search only inside the include.
      NativeShimmerBinding loadingLayout = NativeShimmerBinding.bind(loadingLayoutView);

      // The root must be a FrameLayout, or this cast throws even when both views were found.
      return new NativeAdFullBinding((FrameLayout) rootView, nativeAdView, loadingLayout);
    }
    // id holds whichever of the two ids was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
