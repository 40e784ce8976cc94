/*
 * Wraps a deferred call with one int and one object argument in a Runnable; run switches on kind,
 * casts owner and payload, and passes index on as a request code, a scroll percentage, a result
 * code, a position or a flag, depending on the branch. The two constructors store the same four
 * fields and differ only in the order of the int and object parameters. Kinds 0 and 1 deliver
 * activity results through a ComponentResultRegistry; the others forward to engagement,
 * diagnostics, ad placer, session and listener-set callbacks. Any kind above 10, or a negative
 * one, takes the last branch.
 */
package app.dispatch

import analytics.EventCollector
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.m0_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.K1
import com.inmobi.media.Ya
import com.ironsource.id_2
import contract.SynchronousResult
import engagement.EngagementListener
import listeners.ListenerEvent
import listeners.ListenerHolder
import playback.SourceEventRelay
import player.SourceList
import profile.DiagnosticsCallback
import profile.ProfileWriter
import result.CallbackAndContract
import session.SessionEventDispatcher
import session.SessionEventListener
import source.PeriodId
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [owner] with an int argument [index] and an object argument [payload].
 */
class DispatchRunnable : Runnable {

    val kind: Int
    val owner: Any?
    val index: Int
    val payload: Any?

    constructor(owner: Any?, index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.index = index
        this.payload = payload
    }

    /**
     * Same fields as the constructor above with the int and object arguments swapped; Kotlin picks
     * between the two by the types of the arguments at the call site.
     */
    constructor(owner: Any?, payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.index = index
    }

    override fun run() {
        when (kind) {
            0 -> {
                val host = owner as ComponentResultRegistry
                val args = payload as SynchronousResult
                val link = args.value
                // index is the request code; rcToKey maps it to a key string, and when no key is
                // mapped the result is dropped without any effect.
                val requestCode = host.rcToKey[index] as String?
                if (requestCode != null) {
                    val pending = host.keyToCallback[requestCode] as CallbackAndContract?
                    if (pending?.callback == null) {
                        host.pendingResults.remove(requestCode)
                        host.parsedResults[requestCode] = link
                    } else {
                        val callback = pending.callback
                        // Deliver only if the key was still waiting for a result
                        if (host.launchedKeys.remove(requestCode)) {
                            (callback as m0_2).b(link)
                        }
                    }
                }
            }

            1 -> {
                val host = owner as ComponentResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // A failed IntentSender launch is reported as RESULT_CANCELED with the exception
                // attached under the standard extra, so the request's contract sees the failure
                // through its normal result path.
                host.dispatchResult(
                    index, Activity.RESULT_CANCELED,
                    Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception
                        )
                )
            }

            2 -> {
                val listener = owner as EngagementListener
                val params = payload as Bundle
                // index is passed through as the new greatest scroll percentage.
                listener.onGreatestScrollPercentageIncreased(index, params)
            }

            3 -> (owner as ProfileWriter).diagnostics.onResultReceived(index, payload)

            4 -> (owner as DiagnosticsCallback).onResultReceived(index, payload)

            5 -> {
                val placer = owner as MaxAdPlacer
                val ads = payload as Collection<*>
                MaxAdPlacer.c(placer, index, ads)
            }

            6 -> {
                val entry = owner as SourceEventRelay
                val slot = payload as Pair<*, *>
                val helper = (entry.target as SourceList).collector
                // slot must be an android.util.Pair holding an Int first and a PeriodId second, or
                // the casts here throw.
                val viewType = slot.first as Int
                val binder = slot.second as PeriodId
                (helper as EventCollector).onSessionAcquired(viewType, binder, index)
            }

            7 -> {
                val dispatcher = owner as SessionEventDispatcher
                val listener = payload as SessionEventListener
                listener.onSessionAcquired(dispatcher.windowIndex, dispatcher.periodId, index)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val subscribers = owner as CopyOnWriteArraySet<ListenerHolder>
                val event = payload as ListenerEvent
                // CopyOnWriteArraySet iterates over a snapshot, so holders added or removed during
                // the loop do not disturb it; released holders are skipped.
                for (holder in subscribers) {
                    if (!holder.released) {
                        // An index of -1 adds no flag but still marks flags as changed; index 3,
                        // for example, adds 3 to each live holder's flags before the event runs on
                        // its listener.
                        if (index != -1) holder.flags.add(index)
                        holder.flagsChanged = true
                        event.invoke(holder.listener)
                    }
                }
            }

            9 -> {
                val connector = owner as K1
                val agent = payload as Ya
                K1.a(connector, agent, index)
            }

            10 -> {
                val override = owner as id_2
                val name = payload as String
                id_2.J(override, index, name)
            }

            else -> {
                val override = owner as com.ironsource.z_2
                val name = payload as String
                com.ironsource.z_2.b(override, index, name)
            }
        }
    }
}
