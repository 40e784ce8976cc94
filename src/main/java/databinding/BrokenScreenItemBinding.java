// ViewBinding for res/layout/item_broken_v3.xml (layoutType 0) and item_broken_v3_grid.xml (1), written by hand: one
// merged class for both, as the adapter builds it; the name view (tvName / tvNameBroken) is tvNameBroken.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Has no inflate or bind. The caller inflates the layout and passes every view in.
 */
public final class BrokenScreenItemBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ImageView ivBroken;
  public final CircularProgressIndicator progressCircular;
  public final MaterialTextView tvNameBroken;
  /**
   * 0 is item_broken_v3 and 1 is item_broken_v3_grid, which is the only way to tell the two
   * layouts apart.
   */
  public final int layoutType;

  /**
   * Views are not looked up or null-checked here, so the caller must supply each one.
   */
  public BrokenScreenItemBinding(RelativeLayout rootView, ImageView ivBroken, CircularProgressIndicator progressCircular,
      MaterialTextView tvNameBroken, int layoutType) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.progressCircular = progressCircular;
    this.tvNameBroken = tvNameBroken;
    this.layoutType = layoutType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
