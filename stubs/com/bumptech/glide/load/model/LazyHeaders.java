// Stand-in for Glide's LazyHeaders (com.github.bumptech.glide:glide): headers built with a Builder.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyHeaders implements Headers {
    private final Map<String, String> mHeaders;

    LazyHeaders(Map<String, String> headers) {
        mHeaders = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LazyHeaders && mHeaders.equals(((LazyHeaders) o).mHeaders);
    }

    @Override
    public int hashCode() {
        return mHeaders.hashCode();
    }

    public static final class Builder {
        /**
         * Starts empty; Glide's Builder starts with a default User-Agent header.
         */
        private final Map<String, String> mHeaders = new LinkedHashMap<>();

        /** Adds a value; several values for one key are sent comma-separated, as in the library. */
        public Builder addHeader(String key, String value) {
            String old = mHeaders.get(key);
            mHeaders.put(key, old == null ? value : old + "," + value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(new LinkedHashMap<>(mHeaders));
        }
    }
}
