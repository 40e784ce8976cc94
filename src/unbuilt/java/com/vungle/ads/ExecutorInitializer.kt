/*
 * Each invoke takes m_2.getInstance(), calls init on it with the ioExecutor from the locator's
 * executors (cast to f_2), and returns that instance.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.util.m_2
import kotlin.jvm.internal.Lambda

class ExecutorInitializer(private val serviceLocator: h3_2) : Lambda<m_2>(0),
    () -> m_2 {
    override fun invoke(): m_2 {
        val instance = m_2.getInstance()
        instance.init((serviceLocator.executors as f_2).ioExecutor)
        return instance
    }
}
