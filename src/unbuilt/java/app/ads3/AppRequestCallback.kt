/*
 * Hands the stored appRequest to the owner's handleAppRequest whenever a result arrives.
 */
package app.ads3

internal class AppRequestCallback(private val owner: AdUnitRenderer, val appRequest: AppRequest) {
    fun handleResult(adToken: String) {
        owner.handleAppRequest(appRequest)
    }
}
