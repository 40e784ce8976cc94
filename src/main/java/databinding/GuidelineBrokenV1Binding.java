// ViewBinding for res/layout/dialog_guideline_broken_v1.xml, written by hand (no view-binding generator here).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the second guideline dialog's six views: got-it button, do-not-show checkbox and its
 * label, a Lottie animation, and how-to and title text.
 */
public final class GuidelineBrokenV1Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView btnGotIt;
  public final CheckBox ckbDoNotShow;
  public final LottieAnimationView lottieGuideline;
  public final TextView tvDoNotShow;
  public final TextView tvHowto;
  public final TextView tvTitlePermission;

  /**
   * Private, so bind is the only way in, and every field it passes has already been checked for
   * null.
   */
  private GuidelineBrokenV1Binding(LinearLayout rootView, TextView btnGotIt, CheckBox ckbDoNotShow, LottieAnimationView lottieGuideline, TextView tvDoNotShow, TextView tvHowto, TextView tvTitlePermission) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ckbDoNotShow = ckbDoNotShow;
    this.lottieGuideline = lottieGuideline;
    this.tvDoNotShow = tvDoNotShow;
    this.tvHowto = tvHowto;
    this.tvTitlePermission = tvTitlePermission;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GuidelineBrokenV1Binding inflate(LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not applied, and the view is
    // returned unattached.
    return bind(inflater.inflate(R.layout.dialog_guideline_broken_v1, null, false));
  }

  public static GuidelineBrokenV1Binding bind(View rootView) {
    int id;
    // Lookups run btnGotIt, ckbDoNotShow, lottieGuideline, tvDoNotShow, tvHowto,
    // tvTitlePermission. If tvDoNotShow and tvHowto were both missing, id stops at
    // R.id.tvDoNotShow, and that is the only name reported.
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) break missingId;
      id = R.id.ckbDoNotShow;
      CheckBox ckbDoNotShow = rootView.findViewById(id);
      if (ckbDoNotShow == null) break missingId;
      id = R.id.lottieGuideline;
      // The inferred type means a view with this id that is not a LottieAnimationView throws
      // ClassCastException here rather than being reported as missing.
      LottieAnimationView lottieGuideline = rootView.findViewById(id);
      if (lottieGuideline == null) break missingId;
      id = R.id.tvDoNotShow;
      TextView tvDoNotShow = rootView.findViewById(id);
      if (tvDoNotShow == null) break missingId;
      id = R.id.tvHowto;
      TextView tvHowto = rootView.findViewById(id);
      if (tvHowto == null) break missingId;
      id = R.id.tvTitlePermission;
      TextView tvTitlePermission = rootView.findViewById(id);
      if (tvTitlePermission == null) break missingId;
      // All six views were found. The root itself must be a LinearLayout, or this cast throws.
      return new GuidelineBrokenV1Binding((LinearLayout) rootView, btnGotIt, ckbDoNotShow, lottieGuideline, tvDoNotShow, tvHowto, tvTitlePermission);
    }
    // id holds the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
