// ViewBinding for res/layout/fragment_ob_parent.xml (OBParentFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds a layout from which no child views are looked up, so the binding carries only its root.
 * bind never fails for a missing view.
 */
public final class ParentFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ParentFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the addView below attaches it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ob_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentFragmentBinding bind(@NonNull View rootView) {
    // There are no checks and no cast to a subtype, so any view from any layout is accepted as the
    // root.
    return new ParentFragmentBinding((View) rootView);
  }
}
