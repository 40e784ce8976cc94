/*
 * Holds a single action name returned by a URL action.
 */
package app.ads3

data class UrlActionResult(
    val actionName: String
)
