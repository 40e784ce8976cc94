// ViewBinding for res/layout/dialog_guideline_lie_detector.xml (LieDetectorDialog), written by hand.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the lie detector dialog, whose only required view is btnGotIt.
 */
public final class GuidelineLieDetectorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView btnGotIt;

  private GuidelineLieDetectorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotIt) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static GuidelineLieDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes and leaves it unattached.
    View root = inflater.inflate(R.layout.dialog_guideline_lie_detector, null, false);
    TextView btnGotIt = root.findViewById(R.id.btnGotIt);
    // With only one required view, the check is done inline, and the message always names
    // btnGotIt.
    if (btnGotIt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.btnGotIt)));
    }
    // Requires the layout's root to be a LinearLayout.
    return new GuidelineLieDetectorBinding((LinearLayout) root, btnGotIt);
  }
}
