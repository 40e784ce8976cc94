/*
 * Holds a list of Translator objects and chooses how to run them. create returns a
 * ShowPriorityTask when the first translator is static, and a ComponentProvider otherwise. The
 * int-only constructor starts from an empty list: a plain ArrayList for kind 2 and a
 * CopyOnWriteArrayList for any other kind.
 */
package app.translate

import com.ironsource.adqualitysdk.sdk.internal.a0_2
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import m3.ComponentProvider
import m3.Pipeline
import m3.ShowPriorityTask
import p3.ChainSource
import w3.Translator

class TranslatorChain(val translators: List<Any?>, kind: Int) : ChainSource {

    // Kind 2 starts with a plain list, any other kind with a copy-on-write list
    constructor(kind: Int) : this(if (kind != 2) CopyOnWriteArrayList<Any?>() else ArrayList<Any?>(), kind)

    override fun create(): Pipeline {
        // Reads the first translator, so an empty chain throws IndexOutOfBoundsException here.
        return if ((translators[0] as Translator).isStatic()) ShowPriorityTask(translators, 1)
               else ComponentProvider(translators)
    }

    override fun getItems(): List<Any?> = translators

    /**
     * Static only with exactly one static translator. An empty chain returns false here instead of
     * throwing.
     */
    override fun isStatic(): Boolean = translators.size == 1 && (translators[0] as Translator).isStatic()

    companion object {
        @JvmStatic
        fun unwrapFirst(elements: List<*>) {
            val iterator = elements.iterator()
            if (iterator.hasNext()) {
                a0_2.A(iterator.next())
                throw NullPointerException()
            }
        }
    }
}
