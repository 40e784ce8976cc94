// Stand-in for AndroidX ProfileInstaller's delayed install task (androidx.profileinstaller, renamed): only the members this app calls.
package profile

import android.content.Context

/**
 * The task ProfileInstallerInitializer posts a few seconds after start. There is no ART profile to copy
 * under this host, so kind 0 (install) only records that it ran; any other kind does nothing.
 */
class InstallRunnable(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) runs++
    }

    companion object {
        @JvmStatic
        var runs: Int = 0
    }
}
