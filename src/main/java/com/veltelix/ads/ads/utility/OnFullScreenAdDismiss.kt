package com.veltelix.ads.ads.utility

/**
 * Event bus message: the full-screen native ad was closed.
 */
class OnFullScreenAdDismiss
