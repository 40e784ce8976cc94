// Stand-in for Glide's RequestOptions (com.github.bumptech.glide:glide): options built apart and given to
// RequestBuilder.apply.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public RequestOptions() {
    }
}
