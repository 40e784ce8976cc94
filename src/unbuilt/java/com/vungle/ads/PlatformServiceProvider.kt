/*
 * Invoking it looks up the d_2 service by class from the q4_2 instance for the stored context.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.d_2
import kotlin.jvm.internal.Lambda

class PlatformServiceProvider(private val context: Context) : Lambda<d_2>(0),
    () -> d_2 {
    override fun invoke(): d_2 {
        return q4_2.getInstance(context)
            .getService(d_2::class.java)
    }
}
