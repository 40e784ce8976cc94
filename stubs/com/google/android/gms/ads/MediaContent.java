// Stand-in for Google Mobile Ads MediaContent (play-services-ads).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();

    boolean hasVideoContent();
}
