// ViewBinding for res/layout/item_wallpaper.xml (WallpaperAdapter's grid cell), written by hand.
package com.jalviren.screen.funny.pranks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds an item_wallpaper cell. No missing-view check is made, so ivBroken is null when the layout
 * has no R.id.ivBroken.
 */
public final class ItemWallpaperBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView ivBroken;

  private ItemWallpaperBinding(FrameLayout rootView) {
    this.rootView = rootView;
    ivBroken = rootView.findViewById(R.id.ivBroken);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemWallpaperBinding bind(View rootView) {
    // Throws ClassCastException when the root is not a FrameLayout.
    return new ItemWallpaperBinding((FrameLayout) rootView);
  }
}
