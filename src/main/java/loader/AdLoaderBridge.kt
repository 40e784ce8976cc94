package loader

import app.ads.PlacementAdLoader
import nativead.ConfigSource

/**
 * Pairs the native loader with the banner loader that backs up a slot without a native ad.
 */
class AdLoaderBridge(val nativeLoader: ConfigSource, val bannerLoader: PlacementAdLoader)
