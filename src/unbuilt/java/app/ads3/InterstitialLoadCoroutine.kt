package app.ads3

import app.tasks.ImageLoader
import kotlinx.coroutines.Dispatchers
import loading.ContextHandler
import loading.InterstitialLoadHandler

/**
 * Passes the arguments to [ImageLoader.loadInterstitial] as a suspend fun and returns its result.
 */
suspend fun loadInterstitial(urlArgs: UrlArgs) = appContext.let { context ->
    ImageLoader.loadInterstitial(
        urlArgs,
        context,
        InterstitialLoadHandler,
        ContextHandler(context, 0),
        Dispatchers.Main
    )
}
