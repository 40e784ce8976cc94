// ViewBinding for res/layout/item_hair_clipper_v2.xml and item_hair_clipper_v3.xml (FunnySoundsAdapterHolder), written by
// hand: one class for both layouts, as the app's merged binding (layoutType 0 for v2, 1 for v3).
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views are passed in, not looked up. The caller must pass the views of the layout that layoutType
 * names: 0 for v2, 1 for v3. Nothing validates the value.
 */
public final class HairClipperItemV2Binding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView ivSound;
  @NonNull public final CircularProgressIndicator progressCircular;
  @NonNull public final ImageView viewSelected;
  public final int layoutType;

  public HairClipperItemV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSound,
      @NonNull CircularProgressIndicator progressCircular, @NonNull ImageView viewSelected, int layoutType) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.progressCircular = progressCircular;
    this.viewSelected = viewSelected;
    this.layoutType = layoutType;
  }

  @Override @NonNull public RelativeLayout getRoot() { return rootView; }
}
