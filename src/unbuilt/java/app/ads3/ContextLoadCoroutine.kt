/*
 * Loads args through ImageLoader with the app context and default settings on the main dispatcher.
 */
package app.ads3

import app.config.LoadSettings
import app.tasks.ImageLoader
import kotlinx.coroutines.Dispatchers

suspend fun loadContext(args: UrlArgs) =
    ImageLoader.load(args, PackageUtils.appContext(), LoadSettings.DEFAULT, resultMapper, Dispatchers.Main)
