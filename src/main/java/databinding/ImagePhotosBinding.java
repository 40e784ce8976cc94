// ViewBinding merged by R8 for two layouts, told apart by type: 0 = bottom_sheet_fragment_rate_app
// (RateAppDialogFragment: buttonRateApp, ratingBar, textAppName), 1 = image_photos_view (ImagePhotosView: banner,
// fabSetAs, toolbar). The three views are the same fields under each layout's names.
package databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

public final class ImagePhotosBinding implements ViewBinding {
  private final ViewGroup rootView;
  public final View buttonRateApp, ratingBar, textAppName, banner, fabSetAs, toolbar;
  public final int type;

  /**
   * Each pair of names holds the same view, e.g. with type 1 buttonRateApp is the banner. Read
   * only the names that match type.
   */
  public ImagePhotosBinding(ViewGroup rootView, View first, View second, View third, int type) {
    this.rootView = rootView;
    buttonRateApp = banner = first;
    ratingBar = fabSetAs = second;
    textAppName = toolbar = third;
    this.type = type;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
