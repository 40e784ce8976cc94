// ViewBinding for res/layout/item_broken.xml (BrokenScreenAdapter's default cell, ElectricsAdapter), written by
// hand: this build has no view-binding generator. The views are typed View, as the callers cast them.
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

public final class BrokenScreenGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivBroken;

  @NonNull
  public final View progressCircular;

  private BrokenScreenGridBinding(@NonNull View rootView, @NonNull View ivBroken, @NonNull View progressCircular) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the cell with [parent]'s layout params, not attached to it. */
  @NonNull
  public static BrokenScreenGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_broken, parent, false));
  }

  @NonNull
  public static BrokenScreenGridBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.ivBroken;
      View ivBroken = rootView.findViewById(id);
      if (ivBroken == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      View progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      return new BrokenScreenGridBinding(rootView, ivBroken, progressCircular);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
