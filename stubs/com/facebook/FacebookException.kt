// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core): only the members this app calls.
package com.facebook

/** An error of the Facebook SDK. */
open class FacebookException(message: String? = null) : RuntimeException(message)
