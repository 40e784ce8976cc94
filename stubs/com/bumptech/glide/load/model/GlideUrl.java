// Stand-in for Glide's GlideUrl (com.github.bumptech.glide:glide): an http(s) address with the headers to send.
package com.bumptech.glide.load.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Map;

public class GlideUrl implements Key {
    private final String mUrl;
    private final Headers mHeaders;

    public GlideUrl(String url, Headers headers) {
        if (url == null || url.isEmpty()) throw new IllegalArgumentException("Must not be null or empty");
        mUrl = url;
        // Unlike Glide, which rejects a null headers argument here, this stub accepts it and then
        // throws in getHeaders, equals or hashCode.
        mHeaders = headers;
    }

    public String toStringUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders.getHeaders();
    }

    public String getCacheKey() {
        return mUrl;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && mUrl.equals(((GlideUrl) o).mUrl) && mHeaders.equals(((GlideUrl) o).mHeaders);
    }

    @Override
    public int hashCode() {
        return mUrl.hashCode() * 31 + mHeaders.hashCode();
    }

    @Override
    public String toString() {
        return getCacheKey();
    }
}
