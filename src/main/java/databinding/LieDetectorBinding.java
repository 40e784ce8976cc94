// ViewBinding for res/layout/fragment_lie_detector.xml (LieDetectorFragment), written by hand.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.jalviren.screen.funny.pranks.R;
import com.skyfishjy.library.RippleBackground;
import com.veltelix.ads.NativeAdView;

/**
 * Binds the lie detector screen. Eight of its views are required, and two ad views are optional
 * and may be null.
 */
public final class LieDetectorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout banner;
  @NonNull public final ImageView imageLie;
  @NonNull public final ImageView imageTruth;
  @NonNull public final ImageView ivFinger;
  @NonNull public final ImageView ivSetting;
  @NonNull public final LottieAnimationView lottieHeart;
  /**
   * These two fields are looked up without a check, so they stay null when the layout has no view
   * with that id.
   */
  @Nullable public final NativeAdView nativeAdViewLie;
  @Nullable public final NativeAdView nativeCl;
  @NonNull public final RippleBackground rippleBackground;
  @NonNull public final TextView tvGuide;

  /**
   * v must hold the eight required views in the id order used by inflate. For example, index 6
   * must be the RippleBackground, or that cast throws ClassCastException.
   */
  private LieDetectorBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    banner = (FrameLayout) v[0];
    imageLie = (ImageView) v[1];
    imageTruth = (ImageView) v[2];
    ivFinger = (ImageView) v[3];
    ivSetting = (ImageView) v[4];
    lottieHeart = (LottieAnimationView) v[5];
    rippleBackground = (RippleBackground) v[6];
    tvGuide = (TextView) v[7];
    // Optional lookups are done after the required ones and are allowed to return null.
    nativeAdViewLie = rootView.findViewById(R.id.nativeAdViewLie);
    nativeCl = rootView.findViewById(R.id.native_cl);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static LieDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_lie_detector, null, false);
    // This order must match the indices read in the constructor; reordering either one shifts the
    // casts onto the wrong views.
    int[] ids = {R.id.banner, R.id.imageLie, R.id.imageTruth, R.id.ivFinger, R.id.ivSetting, R.id.lottieHeart, R.id.rippleBackground, R.id.tvGuide};
    View[] views = new View[ids.length];
    // Stops at the first id whose lookup returns null and throws with its resource name. Later ids
    // are not checked.
    for (int i = 0; i < ids.length; i++) {
      views[i] = root.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // All eight required views were found. The root must be a LinearLayout for this cast.
    return new LieDetectorBinding((LinearLayout) root, views);
  }
}
