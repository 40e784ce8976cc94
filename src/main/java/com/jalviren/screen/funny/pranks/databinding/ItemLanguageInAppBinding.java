// ViewBinding for res/layout/item_language_in_app.xml (adapter.LanguageAdapter rows), written by hand: this build has no view-binding generator.
package com.jalviren.screen.funny.pranks.databinding;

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
 * Holds the root and the three views of a language row: ivLanguage, tvLanguage and ivCheck.
 */
public final class ItemLanguageInAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The constructor is public, so a caller can build the binding from views it already has. Only
   * the annotations state that the arguments are non-null; nothing checks them.
   */
  public ItemLanguageInAppBinding(@NonNull View rootView, @NonNull ImageView ivLanguage, @NonNull TextView tvLanguage, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivLanguage = ivLanguage;
    this.tvLanguage = tvLanguage;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageInAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters in the XML are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageInAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so bind receives the row's own
    // root and not the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_language_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageInAppBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // The lookups run in the order ivLanguage, tvLanguage, ivCheck. For example, if only ivCheck
    // is missing, id ends as R.id.ivCheck and the message carries that view's resource name.
    missingId: {
      id = R.id.ivLanguage;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ItemLanguageInAppBinding((View) rootView, ivLanguage, tvLanguage, ivCheck);
    }
    // At this point id always holds one of the three ids above, which is the lookup that failed.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
