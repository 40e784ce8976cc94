/*
 * Runs one of several small jobs as a Callable, picked by the integer kind. The two untyped inputs
 * are cast inside call to the types that job expects, so a wrong pairing fails with
 * ClassCastException only when call runs. Kinds 2 to 5 return null. Kinds 0, 1 and any other value
 * return the result of the call they delegate to.
 */
package j3

import com.airbnb.lottie.LottieAnimationView
import app.runtime.b0_2
import handlers.ConfigHandler
import routing.KeyValuePair
import app.util.CallbackHolder
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function0
import ue.b_2
import ve.e_2
import ve.f_2

class PooledTask(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val view = first as LottieAnimationView
            val name = second as String
            if (view.j) {
                m_2.b(view.getContext(), name, "asset_" + name)
            } else {
                m_2.b(view.getContext(), name, null)
            }
        }
        1 -> m_2.c(first as InputStream, second as String?)
        2 -> {
            val holder = first as CallbackHolder<Any?>
            // The latch is counted down in finally, so a thread waiting on it is released even if
            // the callable throws; primary then stays unset.
            try {
                holder.primary = (second as Callable<*>).call()
            } finally {
                (holder.secondary as CountDownLatch?)?.countDown()
            }
            null
        }
        3 -> {
            val route = first as KeyValuePair<*, *>
            (route.value as ConfigHandler).handle(route.key as String, second as List<*>)
            null
        }
        4 -> {
            val store = (first as b_2).h
            val settings = second as b0_2
            // Holding store.b serialises this edit with other code that locks it, and commit
            // writes both values before returning.
            synchronized(store.b) {
                store.a.edit().putLong("fetch_timeout_in_seconds", settings.a).putLong("minimum_fetch_interval_in_seconds", settings.b).commit()
            }
            null
        }
        5 -> {
            val writer = first as e_2
            val jsonConfigs = second as f_2
            val target = writer.b
            // Locking on target stops two writes of the same file from interleaving. finally
            // closes the stream even if the write fails.
            synchronized(target) {
                val stream = target.a.openFileOutput(target.b, 0)
                try {
                    stream.write(jsonConfigs.toString().toByteArray(charset("UTF-8")))
                } finally {
                    stream.close()
                }
            }
            null
        }
        else -> com.vungle.ads.internal.executor.i_2.a(first as Callable<*>, second as Function0<*>)
    }
}
