// Stand-in for Glide's Headers (com.github.bumptech.glide:glide): HTTP headers sent with a GlideUrl.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.Map;

public interface Headers {
    Headers NONE = Collections::emptyMap;
    Headers DEFAULT = new LazyHeaders.Builder().build();

    Map<String, String> getHeaders();
}
