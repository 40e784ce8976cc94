// ViewBinding for res/layout/dialog_connection_state.xml (ConnectionStateDialog), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Holds the four views of the connection-state dialog. Instances come either from the constructor,
 * given views already found, or from bind, which checks each id before building.
 */
public final class ConnectionStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnGotoSetting;

  @NonNull
  public final TextView tvTitlePermission;

  @NonNull
  public final TextView tvGuideline;

  @NonNull
  public final ImageView ivGuideline;

  public ConnectionStateBinding(@NonNull View rootView, @NonNull TextView btnGotoSetting, @NonNull TextView tvTitlePermission, @NonNull TextView tvGuideline, @NonNull ImageView ivGuideline) {
    this.rootView = rootView;
    this.btnGotoSetting = btnGotoSetting;
    this.tvTitlePermission = tvTitlePermission;
    this.tvGuideline = tvGuideline;
    this.ivGuideline = ivGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate. With a null parent the layout's root gets no layout params
   * from a parent, and it is never added to one.
   */
  @NonNull
  public static ConnectionStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching is done
    // separately below so that attachToParent decides it, and the returned binding's root stays
    // the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_connection_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionStateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // The lookups run in field order. The first null breaks out of the block with id still set to
    // that view's id and skips every later lookup. So if tvGuideline and ivGuideline were both
    // absent, only tvGuideline is named.
    missingId: {
      id = R.id.btnGotoSetting;
      TextView btnGotoSetting = rootView.findViewById(id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      id = R.id.tvTitlePermission;
      TextView tvTitlePermission = rootView.findViewById(id);
      if (tvTitlePermission == null) {
        break missingId;
      }

      id = R.id.tvGuideline;
      TextView tvGuideline = rootView.findViewById(id);
      if (tvGuideline == null) {
        break missingId;
      }

      id = R.id.ivGuideline;
      ImageView ivGuideline = rootView.findViewById(id);
      if (ivGuideline == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null views, so every field of the new
      // binding is filled.
      return new ConnectionStateBinding((View) rootView, btnGotoSetting, tvTitlePermission, tvGuideline, ivGuideline);
    }
    // getResourceName turns the failing numeric id into its full resource name, such as
    // package:id/tvGuideline, for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
