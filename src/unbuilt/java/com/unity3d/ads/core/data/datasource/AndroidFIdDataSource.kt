/*
 * Reads an app instance id through FIdStaticBridge and blocks until its asynchronous result
 * arrives, returning null when there is no instance or any step throws.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class AndroidFIdDataSource(
    private val context: Context
) : FIdDataSource {
    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override operator fun invoke(): String? {
        return try {
            bridge.getInstance(context)?.appInstanceId?.run {
                // runBlocking waits until one of the listeners resumes the continuation, so invoke
                // blocks its caller for the whole wait.
                runBlocking {
                    suspendCoroutine { continuation ->
                        addOnSuccessListener {
                            continuation.resume(it)
                        }
                        addOnFailureListener {
                            // The failure is thrown out of runBlocking, and the catch below turns
                            // it into null.
                            continuation.resumeWithException(it)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            null
        }
    }
}
