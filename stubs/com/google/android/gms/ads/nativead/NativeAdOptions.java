// Stand-in for Google Mobile Ads NativeAdOptions (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

    private final int mediaAspectRatio;

    private NativeAdOptions(int ratio) { this.mediaAspectRatio = ratio; }

    public static class Builder {
        private int ratio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;

        public Builder setMediaAspectRatio(int ratio) { this.ratio = ratio; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(ratio); }
    }
}
