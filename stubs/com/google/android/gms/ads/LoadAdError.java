// Stand-in for Google Mobile Ads LoadAdError (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    /** The error the stand-ins report when a test makes a load fail: code 3, no fill. */
    static LoadAdError noFill() { return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"); }
}
