// ViewBinding for res/layout/dialog_guideline_electric.xml (GuidelineElectricDialog), written by hand.
package databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the electric guideline dialog. Its fields are filled in the constructor itself rather than
 * through a separate bind method.
 */
public final class GuidelineElectricBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final CheckBox ckbDoNotShow;
  public final TextView tvTitle, tvHowtoOff, tvDoNotShow, btnGotIt;

  /**
   * None of the five lookups is checked, so a field is null whenever the inflated layout lacks
   * that id, and no exception is raised at construction.
   */
  private GuidelineElectricBinding(LinearLayout rootView) {
    this.rootView = rootView;
    ckbDoNotShow = rootView.findViewById(R.id.ckbDoNotShow);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvHowtoOff = rootView.findViewById(R.id.tvHowtoOff);
    tvDoNotShow = rootView.findViewById(R.id.tvDoNotShow);
    btnGotIt = rootView.findViewById(R.id.btnGotIt);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GuidelineElectricBinding inflate(LayoutInflater inflater) {
    // The root is cast to LinearLayout, so inflate throws ClassCastException for any other root
    // type.
    return new GuidelineElectricBinding((LinearLayout) inflater.inflate(R.layout.dialog_guideline_electric, null, false));
  }
}
