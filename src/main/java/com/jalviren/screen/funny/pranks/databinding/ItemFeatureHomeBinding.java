// ViewBinding for res/layout/item_feature_home.xml (CategoryAdapterHolder, HomeFeatureViewHolder), written by hand.
package com.jalviren.screen.funny.pranks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Keeps the row's icon and label views found once in bind, so a holder reuses them instead of
 * searching the view tree again.
 */
public final class ItemFeatureHomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivFeature;
  @NonNull public final TextView tvFeature;

  private ItemFeatureHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeature, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.tvFeature = tvFeature;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static ItemFeatureHomeBinding bind(@NonNull View rootView) {
    ImageView ivFeature = rootView.findViewById(R.id.ivFeature);
    TextView tvFeature = rootView.findViewById(R.id.tvFeature);
    // Both lookups run before the check. When both views are missing, the message names ivFeature,
    // because it is tested first.
    if (ivFeature == null || tvFeature == null) {
      int id = ivFeature == null ? R.id.ivFeature : R.id.tvFeature;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ItemFeatureHomeBinding((LinearLayout) rootView, ivFeature, tvFeature);
  }
}
