// Stand-in for Google Mobile Ads MediaView (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

/** Shows the media content's main image. */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Shows only the main image as a static ImageView, while the SDK's MediaView also plays video
     * content.
     */
    public void setMediaContent(MediaContent content) {
        this.mediaContent = content;
        removeAllViews();
        if (content == null) return;
        ImageView image = new ImageView(getContext());
        image.setScaleType(scaleType);
        image.setImageDrawable(content.getMainImage());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
