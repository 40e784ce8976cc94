// Stand-in for Glide's DiskCacheStrategy (com.github.bumptech.glide:glide): the option is kept on the request;
// this stand-in keeps no disk cache.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy("ALL");
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy("DATA");
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy("RESOURCE");
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy("AUTOMATIC");

    private final String mName;

    private DiskCacheStrategy(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
