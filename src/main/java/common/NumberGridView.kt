/*
 * Draws a one-row, four-cell strip of numbers and reports a click only when a selected cell is
 * touched. setItems stores labels and 1-based selected positions, then redraws. onSizeChanged
 * splits the view into equal cells, and both onDraw and onTouchEvent use that cell size. Selected
 * cells are drawn red and the others green, each label placed in its cell inside a box border.
 * Nothing is drawn while showLabels is false.
 */
package common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class NumberGridView(context: Context) : View(context, null, 0) {
    private val rows = 1
    private val columns = 4
    private val cellCount = rows * columns // Total number of cells
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cellWidth = 0f
    private var cellHeight = 0f

    /**
     * Positions are 1-based: 1 is the leftmost cell.
     */
    private val selectedPositions = mutableListOf<Int>()
    /**
     * Must hold at least cellCount (4) entries while labels are shown, because onDraw reads
     * labels[i] for every cell.
     */
    private val labels = mutableListOf<Int>()
    private var showLabels = false
    /**
     * Replaces the existing lists, so a second call shows only the new labels and selections.
     */
    fun setItems(selectedPositions: ArrayList<Int>, labels: List<Int>, showLabels: Boolean) {
        this.showLabels = showLabels
        this.selectedPositions.clear()
        this.selectedPositions.addAll(selectedPositions)
        this.labels.clear()
        this.labels.addAll(labels)
        invalidate()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showLabels) {
            for (i in 0 until cellCount) {
                val row = i / columns
                val col = i % columns

                // Calculate cell boundaries
                val left = col * cellWidth
                val top = row * cellHeight
                val right = left + cellWidth
                val bottom = top + cellHeight

                paint.style = Paint.Style.FILL
                paint.textSize = 30f
                paint.isFakeBoldText = true

                val label = labels[i].toString()
                // Set the color based on selection
                if (selectedPositions.contains(i + 1)) {
                    paint.color = Color.RED // Selected cells are red
                } else {
                    paint.color = Color.GREEN // Non-selected cells are green
                }

                val bounds = Rect()
                paint.getTextBounds(label, 0, label.length, bounds)
                // The x offset centres the measured text width; with a cell 100 wide and text 40
                // wide, drawing starts at left + 30.
                canvas.drawText(
                    label,
                    left + (cellWidth - bounds.width()) / 2,
                    top + (cellHeight - bounds.height()) / 2,
                    paint
                )
                // Switching to STROKE after the text makes the border an outline. FILL is set
                // again at the start of the next cell.
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 4f
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 400×100 view gives cells 100×100.
        cellWidth = w / columns.toFloat()
        cellHeight = h / rows.toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val col = (event.x / cellWidth).toInt()
            val row = (event.y / cellHeight).toInt()
            // A touch at x=250 in a 400-wide view gives col 2 and position 3.
            val touchedPosition = row * columns + col + 1 // 1-based index
            // Only an ACTION_DOWN on a selected cell calls performClick and consumes the event.
            // Every other touch goes to the default View handling.
            if (selectedPositions.contains(touchedPosition) && (touchedPosition in 0..cellCount)) {
                super.performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Always reports the click as handled, whether or not a listener ran.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
