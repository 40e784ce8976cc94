package app.ads3

import app.tasks.ImageLoader
import kotlinx.coroutines.Dispatchers
import loading.BannerLoadHandler

/**
 * Passes the arguments to [ImageLoader.load] as a suspend fun and returns its result.
 */
internal suspend fun loadBanner(urlArgs: UrlArgs) =
    ImageLoader.load(
        urlArgs,
        appContext,
        (SdkHolder.serviceLocator as ServiceLocator).locale.value,
        BannerLoadHandler,
        SwitchFunction.intentFactoryB,
        Dispatchers.Main
    );
