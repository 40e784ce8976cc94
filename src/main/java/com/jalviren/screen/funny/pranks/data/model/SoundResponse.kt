/*
 * Serves as the top-level Gson target for a response whose categories array holds Category
 * objects.
 */
package com.jalviren.screen.funny.pranks.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SoundResponse(
    @SerializedName("categories")
    val categories: List<Category>,
)
