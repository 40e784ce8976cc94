/*
 * Mutable blur settings; a sampling of 0 selects automatic downsampling.
 */
package app.ads

import android.content.Context

class BlurOptions(val context: Context) {
    var radius: Float = 5f
    var sampling: Int = 0
}
