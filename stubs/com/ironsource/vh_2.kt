// Stand-in for an IronSource controller message (com.ironsource.sdk:mediationsdk, renamed by R8 to vh_2): only the members this app calls.
package com.ironsource

/** One message with its payload. */
class vh_2(val name: String, val payload: Any? = null)
