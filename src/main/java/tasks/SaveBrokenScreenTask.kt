package tasks

import android.graphics.Bitmap
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import viewmodel.AppViewModel

/**
 * The background half of saving a downloaded broken screen (MultiActionCallback action 2): kind 1
 * writes [bitmap] as the screen's PNG through the view model's storage; other kinds do nothing.
 */
class SaveBrokenScreenTask(
    private val viewModel: AppViewModel,
    private val bitmap: Bitmap,
    private val brokenScreen: BrokenScreen,
    private val kind: Int,
) : Runnable {
    /**
     * A blocking file write; run it off the main thread.
     */
    override fun run() {
        when (kind) {
            // Saved under the screen's name, so saving the same screen again overwrites its PNG.
            1 -> viewModel.brokenScreenStorage.save(brokenScreen.name, bitmap)
            else -> {}
        }
    }
}
