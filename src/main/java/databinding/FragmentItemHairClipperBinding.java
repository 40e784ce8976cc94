// ViewBinding for res/layout/fragment_item_hair_clipper.xml (AirHornItemFragment), written by hand: the root ImageView is the image.
package databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentItemHairClipperBinding implements ViewBinding {
  @NonNull private final ImageView rootView;
  @NonNull public final ImageView image;

  /**
   * The layout's root is the image, so callers pass that one ImageView for both arguments.
   */
  public FragmentItemHairClipperBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override @NonNull public ImageView getRoot() { return rootView; }
}
