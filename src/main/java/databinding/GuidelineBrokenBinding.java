// ViewBinding for res/layout/dialog_guideline_broken.xml, written by hand (no view-binding generator here).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Unlike the screen bindings, the constructor is private and there is no parent-taking inflate, so
 * instances come only from inflate or bind.
 */
public final class GuidelineBrokenBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView btnGotIt;
  public final CheckBox ckbDoNotShow;
  public final ImageView ivGuideline;

  private GuidelineBrokenBinding(LinearLayout rootView, TextView btnGotIt, CheckBox ckbDoNotShow, ImageView ivGuideline) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ckbDoNotShow = ckbDoNotShow;
    this.ivGuideline = ivGuideline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GuidelineBrokenBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent drops the root element's layout_ attributes, since there is no
    // parent to build layout params from.
    return bind(inflater.inflate(R.layout.dialog_guideline_broken, null, false));
  }

  public static GuidelineBrokenBinding bind(View rootView) {
    int id;
    // Checks btnGotIt, ckbDoNotShow, then ivGuideline. The first one missing stops the checks, and
    // its id is the one named in the exception.
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) break missingId;
      id = R.id.ckbDoNotShow;
      CheckBox ckbDoNotShow = rootView.findViewById(id);
      if (ckbDoNotShow == null) break missingId;
      id = R.id.ivGuideline;
      ImageView ivGuideline = rootView.findViewById(id);
      if (ivGuideline == null) break missingId;
      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even when all three views are found.
      return new GuidelineBrokenBinding((LinearLayout) rootView, btnGotIt, ckbDoNotShow, ivGuideline);
    }
    // Same message text as the other bindings, built with + instead of concat.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
