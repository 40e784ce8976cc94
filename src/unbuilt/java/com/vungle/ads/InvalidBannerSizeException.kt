/*
 * An m5_2 tagged BANNER_VIEW_INVALID_SIZE; a0_2.i forms the message from a fixed prefix and the
 * optional reason.
 */
package com.vungle.ads

import com.ironsource.adqualitysdk.sdk.internal.a0_2
import com.vungle.ads.internal.protos.g_2

class InvalidBannerSizeException(reason: String? = null) :
    m5_2(
        g_2.BANNER_VIEW_INVALID_SIZE, a0_2.i(
            "Invalidate size for banner ad: ", reason
        ), null
    )
