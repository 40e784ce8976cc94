/*
 * Top-level JSON object read by Gson, holding the list of notifications and a tracking switch that
 * defaults to off.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationConfig(
    @field:Expose @field:SerializedName("notifications") val notifications: List<Notification>,
    @field:Expose @field:SerializedName("enable_tracking") val enableTracking: Boolean = false
)
