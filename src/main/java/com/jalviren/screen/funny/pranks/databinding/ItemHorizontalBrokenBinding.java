// ViewBinding for res/layout/item_horizontal_broken.xml, written by hand (no view-binding generator here).
package com.jalviren.screen.funny.pranks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Holds the root and the two images of an item_horizontal_broken cell, ivBroken and viewSelected.
 */
public final class ItemHorizontalBrokenBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ImageView ivBroken;
  public final ImageView viewSelected;

  private ItemHorizontalBrokenBinding(RelativeLayout rootView, ImageView ivBroken, ImageView viewSelected) {
    this.rootView = rootView;
    this.ivBroken = ivBroken;
    this.viewSelected = viewSelected;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHorizontalBrokenBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to that view's id. The
    // later lookups are skipped, and the exception below names the first view that is missing.
    missingId: {
      id = R.id.ivBroken;
      ImageView ivBroken = rootView.findViewById(id);
      if (ivBroken == null) break missingId;
      id = R.id.viewSelected;
      ImageView viewSelected = rootView.findViewById(id);
      if (viewSelected == null) break missingId;
      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemHorizontalBrokenBinding((RelativeLayout) rootView, ivBroken, viewSelected);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
