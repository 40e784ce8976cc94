/*
 * An m5_2 whose g_2 reason is chosen by the caller; the message has a default.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.g_2

class InvalidAdStateException(
    loggableReason: g_2,
    errorMessage: String = "Ad state is invalid"
) :
    m5_2(loggableReason, errorMessage, null)
