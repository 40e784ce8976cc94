// ViewBinding for res/layout/fragment_common_language.xml (CommonLanguageFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;
import com.veltelix.ads.NativeAdView;

/**
 * Binds the language screen layout: the button, the native ad slot, the language list, the banner
 * container, and two nested bindings for the included toolbar and shimmer layouts.
 */
public final class CommonLanguageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View button;

  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final ViewGroup banner;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final CommonShimmerBinding shimmer;

  /**
   * Stores the views as given; bind calls this only after every lookup has returned non-null.
   */
  public CommonLanguageBinding(@NonNull View rootView, @NonNull View button, @NonNull NativeAdView nativeAd, @NonNull RecyclerView rvLanguage, @NonNull ViewGroup banner, @NonNull CommonToolbarBinding toolbar, @NonNull CommonShimmerBinding shimmer) {
    this.rootView = rootView;
    this.button = button;
    this.nativeAd = nativeAd;
    this.rvLanguage = rvLanguage;
    this.banner = banner;
    this.toolbar = toolbar;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, so a given parent only supplies layout params; the root is added
    // to it in the next step only when asked.
    View root = inflater.inflate(R.layout.fragment_common_language, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLanguageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.button;
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      NativeAdView nativeAd = rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.banner;
      ViewGroup banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The toolbar is an included layout: its root is found here by the include's id and then
      // wrapped in its own binding.
      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      CommonToolbarBinding toolbar = CommonToolbarBinding.bind(toolbarView);

      id = R.id.shimmer;
      View shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }
      CommonShimmerBinding shimmer = CommonShimmerBinding.bind(shimmerView);

      // The cast to View changes nothing, so any root type is accepted.
      return new CommonLanguageBinding((View) rootView, button, nativeAd, rvLanguage, banner, toolbar, shimmer);
    }
    // Reached only through break. For example, a layout without the shimmer include leaves id at
    // R.id.shimmer, so the message names that id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
