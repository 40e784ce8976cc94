/*
 * Runs one of several fixed actions on whatever thread executes it, chosen by opcode, and casts
 * target and argument to the types that action expects. Only the first three branches hold their
 * own logic: setting a thread priority and policy before a wrapped Runnable runs, completing a
 * future from a Callable, and rescheduling an event at the highest priority before releasing a
 * latch. Every other opcode hands the pair to a static method of the named class. A caller must
 * match each opcode with the right target and argument types, because a mismatch fails with
 * ClassCastException inside run.
 */
package app.dispatch2

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.B1
import com.inmobi.media.C1
import com.inmobi.media.C7
import com.inmobi.media.C8
import com.inmobi.media.E0
import com.inmobi.media.G6
import com.inmobi.media.I0
import com.inmobi.media.Ic
import com.inmobi.media.Mc
import com.inmobi.media.N3
import com.inmobi.media.P7
import com.inmobi.media.Q0
import com.inmobi.media.Q5
import com.inmobi.media.Q7
import com.inmobi.media.Ya
import com.inmobi.media.a1_2
import com.inmobi.media.ac_2
import com.inmobi.media.b2_2
import com.inmobi.media.b6_2
import com.inmobi.media.d2_2
import com.inmobi.media.d9_2
import com.inmobi.media.g6
import com.inmobi.media.h1_2
import com.inmobi.media.h7_2
import com.inmobi.media.md_2
import com.inmobi.media.q8_2
import com.inmobi.media.rc_2
import com.inmobi.media.t8

import events.Priority

import futures.ShowListener

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.q_2

import org.json.JSONObject

import reporting.EventReporter

import tasks.DownloadNotificationHelper

import transport.EventRuntime
import transport.NativeAdCallback

/**
 * target and argument are typed Any so one class can carry every call, and each branch casts them
 * to what it needs.
 */
class DispatchRunnable(
    val opcode: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val config = target as AdNetwork
                val runnable = argument as Runnable
                // Priority and policy are set before the wrapped task runs so that it executes
                // under them, and a null threadPolicy leaves the thread's current policy in place.
                Process.setThreadPriority(config.threadPriority)
                config.threadPolicy?.apply(StrictMode::setThreadPolicy)
                runnable.run()
            }
            1 -> {
                val task = target as Callable<Any>
                val helper = argument as DownloadNotificationHelper
                // An Exception from call goes to the future instead of escaping run, so whoever
                // waits on helper.future gets either the value or that failure.
                try {
                    val result = task.call()
                    (helper.future as ShowListener).set(result)
                } catch (e: Exception) {
                    (helper.future as ShowListener).setException(e)
                }
            }
            2 -> {
                val reporter = target as EventReporter
                val finishLatch = argument as CountDownLatch
                try {
                    val transport = reporter.transport
                    // Only a NativeAdCallback transport exposes an eventSource to reschedule, and
                    // any other transport is only logged.
                    if (transport is NativeAdCallback) {
                        val event = transport.eventSource.withPriority(Priority.HIGHEST)
                        EventRuntime
                            .getInstance()
                            .scheduler
                            .schedule(event, 1)
                    } else {
                        val tag = q_2.u("ForcedSender")
                        // The warning message is only formatted when the tag is loggable at WARN
                        // level.
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(
                                tag,
                                String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Failures are ignored so that the latch is always released.
                }
                // Counting down after the try means a thread waiting on the latch resumes only
                // once the schedule call has returned or thrown.
                finishLatch.countDown()
            }
            // Opcodes 3 through 28 only cast and delegate, so their behaviour is defined by the
            // called methods.
            3 -> InMobiBanner.a(target as InMobiBanner, argument as Function0<Unit>)
            4 -> C1.a(target as C1, argument as RelativeLayout)
            5 -> C7.a(target as C7, argument as md_2)
            6 -> G6.a(target as G6, argument as Context)
            7 -> I0.a(target as P7, argument as Q0)
            // Opcode 8 passes argument uncast, so it reaches Ic.a as Any.
            8 -> Ic.a(target as Ic, argument)
            // Opcodes 9 to 13 all call Mc.a, and the cast on argument picks the overload at
            // compile time, so a String and a ByteArray reach different methods.
            9 -> Mc.a(target as Mc, argument as String)
            10 -> Mc.a(target as Mc, argument as B1)
            11 -> Mc.a(target as Mc, argument as AdMetaInfo)
            12 -> Mc.a(target as Mc, argument as ByteArray)
            13 -> Mc.a(target as Mc, argument as rc_2)
            // Opcodes 14 and 15 reach different N3.a overloads, chosen by whether target is cast
            // to a Map or an Int.
            14 -> N3.a(target as Map<*, *>, argument as Context)
            15 -> N3.a(target as Int, argument as Context)
            16 -> N3.b(target as WindowInsets, argument as Context)
            17 -> Q0.a(target as Context, argument as Q0)
            18 -> Q0.a(target as Q0, argument as JSONObject)
            19 -> Q0.a(target as Q0, argument as rc_2)
            20 -> Q5.a(target as Q5, argument as E0)
            // target is passed uncast here, as Any.
            21 -> Q7.a(target, argument as Q7)
            22 -> Ya.a(target as Ya, argument as String)
            23 -> a1_2.a(target as a1_2, argument as ApplicationExitInfo)
            24 -> ac_2.a(target as Intent, argument as Context)
            25 -> b6_2.a(target as b6_2, argument as C8)
            26 -> d9_2.a(target as q8_2, argument as t8)
            27 -> g6.a(target as g6, argument as d2_2)
            28 -> h1_2.a(target as Context, argument as h1_2)
            else -> h7_2.a(target as b2_2, argument as h7_2)
        }
    }
}
