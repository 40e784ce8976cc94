/*
 * An m5_2 tagged INVALID_APP_ID carrying the given message.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.g_2

public class InvalidAppIdException(message: String) :
    m5_2(g_2.INVALID_APP_ID, message, null)
