/*
 * Wraps the "screens" JSON array as a list of BrokenScreen.
 */
package com.jalviren.screen.funny.pranks.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BrokenScreenResponse(
    @SerializedName("screens") val screens: List<BrokenScreen>
)
