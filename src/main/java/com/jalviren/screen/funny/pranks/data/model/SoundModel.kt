/*
 * Lists eight sounds, each with a numeric id and a display name; imageRes and mediaRes default to
 * null, and no entry sets them.
 */
package com.jalviren.screen.funny.pranks.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class SoundModel(
    val id: Int,
    val nickName: String,
    val imageRes: Int? = null,
    val mediaRes: Int? = null,
) : Parcelable {
    /**
     * Ids run from 1 to 8 in declaration order, so each id equals ordinal plus one.
     */
    HCI1(id = 1, nickName = "Hair clipper"),
    HCI2(id = 2, nickName = "Air horn"),
    HCI3(id = 3, nickName = "Ghost"),
    HCI4(id = 4, nickName = "Fart"),
    HCI5(id = 5, nickName = "Police"),
    HCI6(id = 6, nickName = "Thunder"),
    HCI7(id = 7, nickName = "Pebbles"),
    HCI8(id = 8, nickName = "Cat");
}
