/*
 * Base for factories: subclasses implement create, and isSingleton defaults to true.
 */
package com.vungle.ads

abstract class ServiceFactory(
    private val serviceRegistry: q4_2,
    val isSingleton: Boolean = true
) {
    abstract fun create(): Any
}
