package loader

import app.ads.PlacementAdLoader
import nativead.NativeAdLoader

/**
 * Pairs the native loader with the banner loader that backs up a slot without a native ad.
 */
class AdLoaderBridge(val nativeLoader: NativeAdLoader, val bannerLoader: PlacementAdLoader)
