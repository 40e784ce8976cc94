package listeners

/**
 * Told the close button's size (px) once the native ad has set it.
 */
interface OnCloseButtonReadyListener {
    /**
     * Sizes are in pixels. Since this is not a fun interface, Kotlin callers need an object
     * expression.
     */
    fun onSizeReady(width: Int, height: Int)
}
