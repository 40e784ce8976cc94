// ViewBinding for an <include> layout: the native ad placeholder included in the onboarding module screens; bound from the including binding, written by hand: this build has no view-binding generator.
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Has no inflate. It is only bound from a view the including layout has already inflated.
 */
public final class CommonShimmerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View shimmerLayout;

  public CommonShimmerBinding(@NonNull View rootView, @NonNull View shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShimmerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so the include's root may carry this id.
      id = R.id.shimmerLayout;
      View shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new CommonShimmerBinding((View) rootView, shimmerLayout);
    }
    // The message names shimmerLayout, which surfaces through the including binding's bind call.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
