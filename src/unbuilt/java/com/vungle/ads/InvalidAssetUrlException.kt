/*
 * An m5_2 tagged INVALID_ASSET_URL carrying the given message.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.g_2

class InvalidAssetUrlException(message: String) :
    m5_2(g_2.INVALID_ASSET_URL, message, null)
