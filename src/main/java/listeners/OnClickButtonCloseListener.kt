package listeners

/**
 * Told when the user closes (hides) the native ad with its close button.
 */
fun interface OnClickButtonCloseListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onClickButtonClose()
}
