/*
 * Holds tracking settings as read-only values, with value equality and copy from the data class.
 */
package app.ads3

internal data class TrackingConfig(
  val isEnabled: Boolean,
  val blackList: List<Any?>,
  val endpoint: String,
  val eventLimit: Int,
  val windowDuration: Int,
  val persistenceEnabled: Boolean,
  val persistenceMaxEvents: Int,
)
