// ViewBinding for res/layout/item_choose_category.xml, _v2 and _v3 (CategoriesAdapterHolder), written by hand: one class
// for the three layouts, as the app's merged binding (layoutType 0, 1, 2).
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivCategory;
  @NonNull public final MaterialTextView tvCategory;
  /**
   * 0, 1 or 2 for item_choose_category, _v2 and _v3 respectively.
   */
  public final int layoutType;

  public CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCategory, @NonNull MaterialTextView tvCategory, int layoutType) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.tvCategory = tvCategory;
    this.layoutType = layoutType;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }
}
