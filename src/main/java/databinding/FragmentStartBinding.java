// ViewBinding for res/layout/fragment_start.xml (StartFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalviren.screen.funny.pranks.R;

/**
 * Binds the start layout and its one required view, btnStart. It is typed as a plain View, so any
 * widget kind carrying that id satisfies the check.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnStart;

  public FragmentStartBinding(@NonNull View rootView, @NonNull View btnStart) {
    this.rootView = rootView;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root returned to bind is the layout itself. addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // A single lookup, so a failure here always reports btnStart.
    missingId: {
      id = R.id.btnStart;
      View btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // btnStart was found; the binding is returned with no null field.
      return new FragmentStartBinding((View) rootView, btnStart);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
