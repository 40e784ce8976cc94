/*
 * Invoking it fetches the j_2 service by class from the q4_2 instance for the stored context.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.signals.j_2
import kotlin.jvm.internal.Lambda

class SignalsServiceProvider(private val context: Context) : Lambda<j_2>(0),
    () -> j_2 {
    override fun invoke(): j_2 {
        return q4_2.getInstance(context)
            .getService(j_2::class.java)
    }
}
