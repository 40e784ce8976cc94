/*
 * Installs a process-wide default CookieManager, when invoked as a function, that accepts cookies
 * only from the original server.
 */
package app.ads3

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

object CookieSetup : () -> Unit {
    override fun invoke() {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        CookieHandler.setDefault(cookieManager)
    }
}
