// Stand-in for Google Mobile Ads ResponseInfo (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final AdapterResponseInfo loaded;

    public ResponseInfo(String adSourceId) { this.loaded = new AdapterResponseInfo(adSourceId); }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
