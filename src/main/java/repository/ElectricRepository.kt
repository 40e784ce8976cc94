/*
 * Builds the effect list from the colour table, numbering entries from 1.
 */
package repository

import android.content.Context
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Electric

/** The electric effects: a thumbnail (res/drawable-nodpi/electric_N) and the bolt colour of each. */
object ElectricRepository {
    private val colors = intArrayOf(
        R.color.electric_blue, R.color.electric_purple, R.color.electric_yellow,
        R.color.electric_green, R.color.electric_red, R.color.electric_white
    )

    /**
     * Index 0 gives Electric 1 with drawable electric_1 and electric_blue; there is one entry per
     * colour.
     */
    fun electrics(context: Context): List<Electric> = colors.mapIndexed { index, color ->
        Electric(index + 1, "android.resource://${context.packageName}/drawable/electric_${index + 1}", color)
    }
}
