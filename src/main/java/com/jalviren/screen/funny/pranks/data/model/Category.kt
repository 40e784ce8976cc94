/*
 * Describes one category that Gson parses from JSON, with each JSON key mapped to a property by
 * @SerializedName, and is Parcelable so it can be put into a Bundle or Intent.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isNew and isEvent are var, so they can change after parsing; itemsCategory has no default and
 * must be given when building in code.
 */
@Keep
@Parcelize
data class Category(
    @SerializedName("category_id")
    val categoryId: Int? = null,
    @SerializedName("name_category")
    val categoryName: String? = null,
    @SerializedName("new_category")
    var isNew: Boolean = false,
    @SerializedName("is_event")
    var isEvent: Boolean = false,
    @SerializedName("image_url_category")
    val imageUrlCategory: String? = null,

    @SerializedName("items_category")
    val itemsCategory: List<AirHorn>
) : Parcelable
