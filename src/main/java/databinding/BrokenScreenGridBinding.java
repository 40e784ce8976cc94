// ViewBinding for res/layout/item_broken.xml, written by hand (no view-binding generator here); views typed View, as the callers cast them.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Gives a grid cell's image view and progress view, both typed as plain View.
 */
public final class BrokenScreenGridBinding implements ViewBinding {
  private final View rootView;
  public final View ivBroken;
  public final View progressCircular;

  private BrokenScreenGridBinding(View rootView, View ivBroken, View progressCircular) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.progressCircular = progressCircular;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent only for layout params (attach is false), leaving the RecyclerView to
   * attach the cell. The lookups and the missing-view check happen in this same method; there is
   * no separate bind.
   */
  public static BrokenScreenGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_broken, parent, false);
    int id;
    missingId: {
      id = R.id.ivBroken;
      View ivBroken = rootView.findViewById(id);
      if (ivBroken == null) break missingId;
      id = R.id.progress_circular;
      View progressCircular = rootView.findViewById(id);
      if (progressCircular == null) break missingId;
      return new BrokenScreenGridBinding(rootView, ivBroken, progressCircular);
    }
    // Names the first missing view. For example, if progress_circular is absent, id is
    // R.id.progress_circular when this throws.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
