// ViewBinding for res/layout/fragment_broken_detail_v2.xml (BrokenDetailV2Fragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jalviren.screen.funny.pranks.R;

public final class BrokenDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final RecyclerView rvBroken;

  @NonNull
  public final TextView tvToolbar;

  @NonNull
  public final ViewPager2 vpBroken;

  private BrokenDetailV2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnApply, @NonNull RecyclerView rvBroken, @NonNull TextView tvToolbar, @NonNull ViewPager2 vpBroken) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rvBroken = rvBroken;
    this.tvToolbar = tvToolbar;
    this.vpBroken = vpBroken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokenDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokenDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broken_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokenDetailV2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rvBroken;
      RecyclerView rvBroken = rootView.findViewById(id);
      if (rvBroken == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      id = R.id.vpBroken;
      ViewPager2 vpBroken = rootView.findViewById(id);
      if (vpBroken == null) {
        break missingId;
      }

      return new BrokenDetailV2Binding((LinearLayout) rootView, btnApply, rvBroken, tvToolbar, vpBroken);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
