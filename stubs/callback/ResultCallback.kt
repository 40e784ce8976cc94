// Stand-in for an AppLovin internal result callback (com.applovin:applovin-sdk, renamed package): only the members this app calls.
package callback

/** Receives the result of an AppLovin internal request. */
fun interface ResultCallback {
    fun onResult(result: Any?)
}
