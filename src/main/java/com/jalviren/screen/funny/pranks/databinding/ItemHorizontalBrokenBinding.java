// ViewBinding for res/layout/item_horizontal_broken.xml (BrokenSelectorAdapter), written by hand: this build has no view-binding generator.
package com.jalviren.screen.funny.pranks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

public final class ItemHorizontalBrokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBroken;

  @NonNull
  public final ImageView viewSelected;

  private ItemHorizontalBrokenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBroken, @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalBrokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalBrokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_broken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalBrokenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.ivBroken;
      ImageView ivBroken = rootView.findViewById(id);
      if (ivBroken == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      ImageView viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemHorizontalBrokenBinding((RelativeLayout) rootView, ivBroken, viewSelected);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
