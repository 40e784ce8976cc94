/*
 * Pairs a URL with a click preference; as a data class, equality compares both fields.
 */
package app.ads3

data class UrlArgs(val url: String, val clickPreference: ClickPreference)
