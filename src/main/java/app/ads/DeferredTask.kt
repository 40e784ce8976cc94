/*
 * Starts the owner's countdown only while no ad has been shown; both mode branches behave the
 * same.
 */
package app.ads

class DeferredTask(
    val mode: Int,
    val owner: FullscreenAdFragment,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (!owner.isAdShown) {
                    owner.startCountdown()
                }
            }

            else -> {
                if (!owner.isAdShown) {
                    owner.startCountdown()
                }
            }
        }
    }
}
