// Stand-in for Facebook Audience Network AudienceNetworkAds (com.facebook.android:audience-network-sdk): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static void initialize(Context context) { initialized = true; }
}
