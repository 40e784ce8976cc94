// ViewBinding for res/layout/fragment_broken_detail_v2.xml, written by hand (no view-binding generator here).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jalviren.screen.funny.pranks.R;

/**
 * Holds the four views of the broken-detail v2 layout, so callers use these fields instead of
 * calling findViewById.
 */
public final class BrokenDetailV2Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView btnApply;
  public final RecyclerView rvBroken;
  public final TextView tvToolbar;
  public final ViewPager2 vpBroken;

  /**
   * Private: instances come only from bind, after it has checked that every view is non-null.
   */
  private BrokenDetailV2Binding(LinearLayout rootView, TextView btnApply, RecyclerView rvBroken, TextView tvToolbar, ViewPager2 vpBroken) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rvBroken = rvBroken;
    this.tvToolbar = tvToolbar;
    this.vpBroken = vpBroken;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BrokenDetailV2Binding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root has no parent layout params until it is added to a
    // container.
    return bind(inflater.inflate(R.layout.fragment_broken_detail_v2, null, false));
  }

  /**
   * Looks up the views in field order and stops at the first one that is absent; id then holds
   * that view's id for the error message.
   */
  public static BrokenDetailV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) break missingId;
      id = R.id.rvBroken;
      RecyclerView rvBroken = rootView.findViewById(id);
      if (rvBroken == null) break missingId;
      id = R.id.tvToolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) break missingId;
      id = R.id.vpBroken;
      ViewPager2 vpBroken = rootView.findViewById(id);
      if (vpBroken == null) break missingId;
      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BrokenDetailV2Binding((LinearLayout) rootView, btnApply, rvBroken, tvToolbar, vpBroken);
    }
    // Reached only through break. For example, if rvBroken is missing, id is R.id.rvBroken and its
    // resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
