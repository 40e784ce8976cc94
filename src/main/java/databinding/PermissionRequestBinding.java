// ViewBinding for res/layout/dialog_permission_request.xml, written by hand (no view-binding generator here).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the permission dialog's description text and its two buttons. Unlike the other bindings,
 * its constructor is private, so inflate and bind are the only ways to build one.
 */
public final class PermissionRequestBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView textDesPermission;
  public final TextView tvCancel;
  public final TextView tvOk;

  private PermissionRequestBinding(LinearLayout rootView, TextView textDesPermission, TextView tvCancel, TextView tvOk) {
    this.rootView = rootView;
    this.textDesPermission = textDesPermission;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionRequestBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and never attaches. This class offers no overload that takes a
    // parent, so the root's layout params come from whatever later adds it.
    return bind(inflater.inflate(R.layout.dialog_permission_request, null, false));
  }

  public static PermissionRequestBinding bind(View rootView) {
    int id;
    // The three lookups run in the order description, cancel, ok. The first null breaks out with
    // id still naming that view. Once all three are found, the root is cast to LinearLayout.
    missingId: {
      id = R.id.textDesPermission;
      TextView textDesPermission = rootView.findViewById(id);
      if (textDesPermission == null) break missingId;
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) break missingId;
      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) break missingId;
      return new PermissionRequestBinding((LinearLayout) rootView, textDesPermission, tvCancel, tvOk);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
