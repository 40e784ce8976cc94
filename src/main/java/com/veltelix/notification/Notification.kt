/*
 * Describes one notification from JSON read by Gson: its time as hour and minute, its text, a
 * thumbnail switch and optional string extras. The serialized names fix the JSON keys even if
 * shrinking renames the fields.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(
    @field:Expose @field:SerializedName("id") val id: String,
    @field:Expose @field:SerializedName("hour_of_day") val hourOfDay: Int,
    @field:Expose @field:SerializedName("min_of_hour") val minOfHour: Int? = 0,
    @field:Expose @field:SerializedName("message") val message: String = "",
    @field:Expose @field:SerializedName("title") val title: String = "",
    @field:Expose @field:SerializedName("show_thumbnail") val showThumbnail: Boolean = true,
    @field:Expose @field:SerializedName("extra") val extra: Map<String, String>? = null
)
