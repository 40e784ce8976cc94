// ViewBinding for res/layout/item_hair_clipper.xml (FunnySoundsAdapterHolder), written by hand; built by the adapter.
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an item's sound image, selection image and a layout type. It performs no lookups, so the
 * caller supplies every view. layoutType is stored as given and never read within this class.
 */
public final class HairClipperItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView ivSound;
  @NonNull public final ImageView viewSelected;
  public final int layoutType;

  public HairClipperItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSound, @NonNull ImageView viewSelected, int layoutType) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.viewSelected = viewSelected;
    this.layoutType = layoutType;
  }

  @Override @NonNull public RelativeLayout getRoot() { return rootView; }
}
