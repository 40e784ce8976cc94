// ViewBinding for res/layout/fragment_language.xml (LanguageFragment), written by hand: this build has no view-binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalviren.screen.funny.pranks.R;
import com.veltelix.ads.NativeAdView;

/**
 * Binds the language screen's tick image, language list, toolbar and native ad view. All four are
 * required.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Stores the given views as they are. It does no lookups of its own, so bind is the path that
   * guarantees each one was found.
   */
  public FragmentLanguageBinding(@NonNull View rootView, @NonNull ImageView ivTick, @NonNull RecyclerView rvLanguage, @NonNull MaterialToolbar toolbar, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.rvLanguage = rvLanguage;
    this.toolbar = toolbar;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: null parent, never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned root is always the layout's own root view.
    // The optional addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Checks ivTick, rvLanguage, toolbar, then nativeAdView. The first null ends the block,
    // leaving id on that view, so the exception names exactly one missing view.
    missingId: {
      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById infers its return type from this local. A view with this id that is not a
      // MaterialToolbar fails with ClassCastException here, not with the missing-view exception.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Every lookup succeeded, so all four fields are non-null.
      return new FragmentLanguageBinding((View) rootView, ivTick, rvLanguage, toolbar, nativeAdView);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
