/*
 * An m5_2 tagged ASSET_WRITE_ERROR that carries the caller's message as given.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.g_2

class AssetWriteException(msg: String) :
    m5_2(g_2.ASSET_WRITE_ERROR, msg, null)
