/*
 * Each invoke constructs a new z0_2 from the stored context; nothing is cached between calls.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.z0_2
import kotlin.jvm.internal.Lambda

class ResourceManagerFactory(private val context: Context) : Lambda<z0_2>(0),
    () -> z0_2 {
    override fun invoke(): z0_2 {
        return z0_2(context)
    }
}
