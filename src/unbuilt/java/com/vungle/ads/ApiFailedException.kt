/*
 * Builds an m5_2 with API_FAILED_STATUS_CODE, passing a fixed prefix and the optional reason to
 * a0_2.i for the message.
 */
package com.vungle.ads

import com.ironsource.adqualitysdk.sdk.internal.a0_2
import com.vungle.ads.internal.protos.g_2

class ApiFailedException(reason: String? = null) :
    m5_2(
        g_2.API_FAILED_STATUS_CODE, a0_2.i(
            "Failed to get a successful response: ", reason
        ), null
    )
