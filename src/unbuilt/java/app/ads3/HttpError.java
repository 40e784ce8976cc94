/*
 * Error whose message is built by HashHelper.concat from a fixed prefix and the HTTP status code.
 */
package app.ads3;

import unnamed.HashHelper;

public final class HttpError extends AdError2 {
    public HttpError(int code) {
        super(HashHelper.concat("Failed with HTTP code ", code));
    }
}
