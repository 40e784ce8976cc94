// ViewBinding for res/layout/dialog_wallpaper_option.xml (WallpaperOptionDialog), written by hand.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Unlike the other bindings, it checks nothing. The constructor looks up all ten views and stores
 * whatever findViewById returns, so a view missing from the layout leaves its field null instead
 * of failing here.
 */
public final class WallpaperOptionBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout llHome, llLock, llBoth;
  public final TextView tvApply, tvBoth, tvHomeScreen, tvLockScreen;
  public final ImageView ivBoth, ivHomeScreen, ivLockScreen;

  private WallpaperOptionBinding(LinearLayout rootView) {
    this.rootView = rootView;
    llHome = rootView.findViewById(R.id.llHome);
    llLock = rootView.findViewById(R.id.llLock);
    llBoth = rootView.findViewById(R.id.llBoth);
    tvApply = rootView.findViewById(R.id.tvApply);
    tvBoth = rootView.findViewById(R.id.tvBoth);
    tvHomeScreen = rootView.findViewById(R.id.tvHomeScreen);
    tvLockScreen = rootView.findViewById(R.id.tvLockScreen);
    ivBoth = rootView.findViewById(R.id.ivBoth);
    ivHomeScreen = rootView.findViewById(R.id.ivHomeScreen);
    ivLockScreen = rootView.findViewById(R.id.ivLockScreen);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WallpaperOptionBinding bind(View rootView) {
    // This is the only way to build one, since the constructor is private. There is no inflate, so
    // the caller inflates the layout and passes its root, which must be a LinearLayout or the cast
    // throws.
    return new WallpaperOptionBinding((LinearLayout) rootView);
  }
}
