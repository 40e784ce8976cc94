// ViewBinding for res/layout/item_broken_v3.xml and item_broken_v3_grid.xml (BrokenScreenAdapter), written by hand:
// this build has no view-binding generator. One class for two layouts, as the app's merged binding: layoutType 0 is
// the list item (name in tvName), 1 the grid item (name in tvNameBroken); the name view is tvNameBroken either way.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class BrokenScreenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBroken;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView tvNameBroken;

  /** 0 for item_broken_v3, 1 for item_broken_v3_grid. */
  public final int layoutType;

  public BrokenScreenItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBroken,
      @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialTextView tvNameBroken, int layoutType) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.progressCircular = progressCircular;
    this.tvNameBroken = tvNameBroken;
    this.layoutType = layoutType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
