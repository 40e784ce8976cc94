// Stand-in for the Facebook SDK's LoginClient and CustomTabLoginMethodHandler (com.facebook.android:facebook-login;
// R8 renamed the handler's helpers i/n): only the members this app calls.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

/** Drives one login attempt. */
class LoginClient {
    /** What one login asked for. */
    class Request(val applicationId: String, val permissions: Set<String> = emptySet())
}

/** Finishes a login that came back from a browser custom tab. */
class CustomTabLoginMethodHandler {
    var result: Pair<Bundle?, FacebookException?>? = null

    /** Checks the returned values; a result without an access token is an error. */
    fun i(values: Bundle, request: LoginClient.Request) {
        if (values.getString("access_token") == null && values.getString("code") == null) {
            throw FacebookException("Login response for ${request.applicationId} holds no token")
        }
    }

    /** Completes [request] with [values] or [error]. */
    fun n(request: LoginClient.Request, values: Bundle?, error: FacebookException?) {
        result = values to error
    }
}
