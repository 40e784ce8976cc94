// ViewBinding for an <include> layout: the shimmer placeholder included in fragment_native_full_common; bound from the including binding, written by hand: this build has no view-binding generator.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalviren.screen.funny.pranks.R;

/**
 * This class has no inflate. It is only built by bind from a view already in a hierarchy, as
 * NativeAdFullBinding does.
 */
public final class NativeShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ShimmerFrameLayout cta;

  @NonNull
  public final ImageView icon;

  public NativeShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body, @NonNull ShimmerFrameLayout cta, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. findViewById also matches rootView itself, so an id set
   * on the root counts.
   */
  @NonNull
  public static NativeShimmerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Views are checked as body, cta, icon. cta must be a ShimmerFrameLayout; a view of another
      // class with id cta fails the assignment with ClassCastException.
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta;
      ShimmerFrameLayout cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new NativeShimmerBinding((ConstraintLayout) rootView, body, cta, icon);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
