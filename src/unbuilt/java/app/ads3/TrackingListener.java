/*
 * Tracking hooks for a request given with its duration and callback, and for its success or its
 * failure with error info.
 */
package app.ads3;

import errors.AdErrorInfo;

public interface TrackingListener {

    void onRequest(String action, String state, long duration, AppRequestCallback callback);

    void onSuccess(String action, String state);

    void onError(String action, String state, AdErrorInfo errorInfo);
}
