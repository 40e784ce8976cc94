// Stand-in for Google Mobile Ads AdapterResponseInfo (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceId;

    AdapterResponseInfo(String adSourceId) { this.adSourceId = adSourceId; }

    public String getAdSourceId() { return adSourceId; }
}
