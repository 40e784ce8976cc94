// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core, renamed by R8 to l_2): only the members this app calls.
package com.facebook

/** An error of the Facebook SDK. */
open class l_2(message: String? = null) : RuntimeException(message)
