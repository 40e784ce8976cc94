// ViewBinding for res/layout/dialog_guideline_broken_v1.xml (GuidelineBrokenV1Dialog), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.jalviren.screen.funny.pranks.R;

public final class GuidelineBrokenV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final CheckBox ckbDoNotShow;

  @NonNull
  public final LottieAnimationView lottieGuideline;

  @NonNull
  public final TextView tvDoNotShow;

  @NonNull
  public final TextView tvHowto;

  @NonNull
  public final TextView tvTitlePermission;

  private GuidelineBrokenV1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnGotIt, @NonNull CheckBox ckbDoNotShow, @NonNull LottieAnimationView lottieGuideline, @NonNull TextView tvDoNotShow, @NonNull TextView tvHowto, @NonNull TextView tvTitlePermission) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ckbDoNotShow = ckbDoNotShow;
    this.lottieGuideline = lottieGuideline;
    this.tvDoNotShow = tvDoNotShow;
    this.tvHowto = tvHowto;
    this.tvTitlePermission = tvTitlePermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineBrokenV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineBrokenV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guideline_broken_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineBrokenV1Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.ckbDoNotShow;
      CheckBox ckbDoNotShow = rootView.findViewById(id);
      if (ckbDoNotShow == null) {
        break missingId;
      }

      id = R.id.lottieGuideline;
      LottieAnimationView lottieGuideline = rootView.findViewById(id);
      if (lottieGuideline == null) {
        break missingId;
      }

      id = R.id.tvDoNotShow;
      TextView tvDoNotShow = rootView.findViewById(id);
      if (tvDoNotShow == null) {
        break missingId;
      }

      id = R.id.tvHowto;
      TextView tvHowto = rootView.findViewById(id);
      if (tvHowto == null) {
        break missingId;
      }

      id = R.id.tvTitlePermission;
      TextView tvTitlePermission = rootView.findViewById(id);
      if (tvTitlePermission == null) {
        break missingId;
      }

      return new GuidelineBrokenV1Binding((LinearLayout) rootView, btnGotIt, ckbDoNotShow, lottieGuideline, tvDoNotShow, tvHowto, tvTitlePermission);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
