// ViewBinding for res/layout/dialog_guideline_broken.xml (GuidelineBrokenDialog), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

public final class GuidelineBrokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final CheckBox ckbDoNotShow;

  @NonNull
  public final ImageView ivGuideline;

  private GuidelineBrokenBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotIt, @NonNull CheckBox ckbDoNotShow, @NonNull ImageView ivGuideline) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ckbDoNotShow = ckbDoNotShow;
    this.ivGuideline = ivGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineBrokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineBrokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guideline_broken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineBrokenBinding bind(@NonNull View rootView) {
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

      id = R.id.ivGuideline;
      ImageView ivGuideline = rootView.findViewById(id);
      if (ivGuideline == null) {
        break missingId;
      }

      return new GuidelineBrokenBinding((LinearLayout) rootView, btnGotIt, ckbDoNotShow, ivGuideline);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
