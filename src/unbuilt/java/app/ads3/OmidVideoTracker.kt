/*
 * Relays a video ad's playback events into an Open Measurement ad session held in session.
 * startAndLoadSession must run first: it finishes any earlier session, builds an AdSession with
 * its AdEvents, wraps them in OmidSessionHolder and OmTracker, then starts the session and signals
 * load unless OM is disabled. Each event method reads session; when it is null it only calls q_2.c
 * with a message, otherwise it calls an AdEvents method or publishes a named event through
 * sessionInternal after OmValidator.verifySession. Exceptions are caught per call and handed to
 * q_2.d, so none reach the caller.
 */
package app.ads3

import androidx.appcompat.widget.a3_2
import kotlin.jvm.internal.q_2
import measurement.SdkActivation
import org.json.JSONObject

class OmidVideoTracker(
    val openMeasurementManager: OpenMeasurementManager,
    val openMeasurementSessionBuilder: OmSessionFactory
) {
    /**
     * Null until startAndLoadSession succeeds and set to null again at the start of each later
     * call; it also carries the per-playback quartile flags and the completed flag.
     */
    var session: OmTracker? = null

    /**
     * This class never assigns it; release detaches its job and listener and then sets it to null,
     * so a second release does nothing.
     */
    var viewabilityTracker: VisibilityTracker? = null

    fun onVideoStarted(videoDuration: Float, volume: Float) {
        val tracker = session
        if (tracker != null) {
            // The flags are reset before the try, so a new playback can send each quartile once
            // more even if signalling the start fails below.
            tracker.firstQuartileSent = false
            tracker.midpointSent = false
            tracker.thirdQuartileSent = false

            try {
                val adEvents = tracker.getAdEvents("signalMediaStart duration: $videoDuration and volume $volume")
                adEvents?.start(videoDuration, volume)
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyVideoStarted missing om tracker", null)
        }
    }

    fun onVolumeChanged(volume: Float) {
        val tracker = session
        if (tracker != null) {
            try {
                // A null AdEvents skips the call without any message; only a missing session
                // reaches q_2.c.
                val adEvents = tracker.getAdEvents("signalMediaVolumeChange volume: $volume")
                adEvents?.volumeChange(volume)
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyVolumeChanged missing om tracker", null)
        }
    }

    /**
     * Resume and pause publish the raw event name on sessionInternal instead of calling an
     * AdEvents method; if verifySession throws, the catch drops the event.
     */
    fun onVideoResumed() {
        val tracker = session
        if (tracker != null) {
            try {
                val adEvents = tracker.getAdEvents("signalMediaResume")
                if (adEvents != null) {
                    val adSession = adEvents.adSession
                    OmValidator.verifySession(adSession)
                    adSession.sessionInternal.publishEvent("resume", null)
                }
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyVideoResumed missing om tracker", null)
        }
    }

    fun onVideoPaused() {
        val tracker = session
        if (tracker != null) {
            try {
                val adEvents = tracker.getAdEvents("signalMediaPause")
                if (adEvents != null) {
                    val adSession = adEvents.adSession
                    OmValidator.verifySession(adSession)
                    adSession.sessionInternal.publishEvent("pause", null)
                }
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyVideoPaused missing om tracker", null)
        }
    }

    /**
     * Sends each quartile at most once per playback, guarded by flags that onVideoStarted resets;
     * for example, FIRST arriving twice after one start publishes firstQuartile once. The flag is
     * set even when getAdEvents returns null, so that quartile is never retried, but an exception
     * skips the assignment, so the next call with the same quartile tries again. Quartile values
     * other than FIRST, MIDPOINT and THIRD do nothing.
     */
    fun onQuartile(quartile: VideoQuartile) {
        val tracker = session
        if (tracker == null) {
            q_2.c("onImpressionNotifyVideoProgress missing om tracker", null)
            return
        }

        when (quartile) {
            VideoQuartile.FIRST -> {
                try {
                    if (!tracker.firstQuartileSent) {
                        q_2.c("Signal media first quartile", null)
                        val adEvents = tracker.getAdEvents("signalMediaFirstQuartile")
                        if (adEvents != null) {
                            val adSession = adEvents.adSession
                            OmValidator.verifySession(adSession)
                            adSession.sessionInternal.publishEvent("firstQuartile", null)
                        }
                        tracker.firstQuartileSent = true
                    }
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }
            VideoQuartile.MIDPOINT -> {
                try {
                    if (!tracker.midpointSent) {
                        q_2.c("Signal media midpoint", null)
                        val adEvents = tracker.getAdEvents("signalMediaMidpoint")
                        if (adEvents != null) {
                            val adSession = adEvents.adSession
                            OmValidator.verifySession(adSession)
                            adSession.sessionInternal.publishEvent("midpoint", null)
                        }
                        tracker.midpointSent = true
                    }
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }
            VideoQuartile.THIRD -> {
                try {
                    if (!tracker.thirdQuartileSent) {
                        q_2.c("Signal media third quartile", null)
                        val adEvents = tracker.getAdEvents("signalMediaThirdQuartile")
                        if (adEvents != null) {
                            val adSession = adEvents.adSession
                            OmValidator.verifySession(adSession)
                            adSession.sessionInternal.publishEvent("thirdQuartile", null)
                        }
                        tracker.thirdQuartileSent = true
                    }
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }
            else -> {
            }
        }
    }

    /**
     * True calls bufferStart and false calls bufferFinish; no state is kept, so the same value
     * passed twice signals twice.
     */
    fun onBufferingChanged(buffering: Boolean) {
        val tracker = session
        if (tracker != null) {
            if (buffering) {
                try {
                    val adEvents = tracker.getAdEvents("signalMediaBufferStart")
                    adEvents?.bufferStart()
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            } else {
                try {
                    val adEvents = tracker.getAdEvents("signalMediaBufferFinish")
                    adEvents?.bufferFinish()
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }
        } else {
            q_2.c("onImpressionNotifyVideoBuffer missing om tracker", null)
        }
    }

    fun onStateChanged(state: PlayerState) {
        val tracker = session
        if (tracker != null) {
            try {
                val adEvents = tracker.getAdEvents("signalMediaStateChange state: ${state.name}")
                if (adEvents != null) {
                    val adSession = adEvents.adSession
                    OmValidator.verifySession(adSession)
                    // The payload is a JSON object with the single key state, holding the enum as
                    // given to JsonHelper.putValue.
                    val jSONObject = JSONObject()
                    JsonHelper.putValue(jSONObject, "state", state)
                    adSession.sessionInternal.publishEvent("playerStateChange", jSONObject)
                }
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyStateChanged missing om tracker", null)
        }
    }

    /**
     * Publishes complete and marks the tracker completed; nothing here blocks later events after
     * completion.
     */
    fun onVideoComplete() {
        val tracker = session
        if (tracker != null) {
            try {
                val adEvents = tracker.getAdEvents("signalMediaComplete")
                if (adEvents != null) {
                    val adSession = adEvents.adSession
                    OmValidator.verifySession(adSession)
                    adSession.sessionInternal.publishEvent("complete", null)
                }
                // Reached when publishing succeeds or AdEvents is null; an exception leaves
                // completed unchanged.
                tracker.completed = true
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyVideoComplete missing om tracker", null)
        }
    }

    /**
     * Replaces the current session with a new one for viewRef, then signals start and load. Any
     * failure while building leaves session null and ends in the missing-tracker branch; start and
     * load are each skipped with a q_2.d message when the OmTracker was built with OM disabled.
     */
    fun startAndLoadSession(
        adAction: AdAction,
        viewRef: WebViewRef,
        impressionLoadedWithVolume: Int?,
        verificationScriptResources: List<VerificationScriptResource>
    ) {
        // The manager is reset and any old session finished and cleared first, so if building
        // fails below, session stays null instead of pointing at the finished one.
        openMeasurementManager.reset()
        session?.let {
            it.finish()
            session = null
        }

        val omidPartner = OpenMeasurementManager.partner()
        val version = openMeasurementManager.sdkVersion()
        val omSdkInfo = openMeasurementManager.currentResponse.get()
        
        // Without a current response or verification block, verification is off and the URL list
        // is empty.
        val enabled = omSdkInfo?.verification?.enabled ?: false
        val urls = omSdkInfo?.verification?.listConfig ?: emptyList()

        var holder: OmidSessionHolder? = null
        try {
            val config = openMeasurementSessionBuilder.impressionConfig(adAction)
            val context = openMeasurementSessionBuilder.sessionContext(
                adAction,
                omidPartner,
                viewRef,
                version,
                verificationScriptResources,
                urls,
                enabled
            )
            
            // This check and the ones below throw inside the try, so they never escape; they only
            // leave holder null.
            if (!SdkActivation.instance.isActivated) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            OmValidator.checkNotNull(config, "AdSessionConfiguration is null")
            OmValidator.checkNotNull(context, "AdSessionContext is null")
            
            val adSession = AdSession(config, context)
            adSession.registerAdView(viewRef)
            
            val sessionInternal = adSession.sessionInternal
            // A session whose sessionInternal already has AdEvents is refused rather than
            // overwritten; otherwise the new AdEvents is attached before
            // openMeasurementSessionBuilder.adEvents is asked for its events.
            if (sessionInternal.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            OmValidator.verifySessionForAdEvents(adSession)
            
            val newAdEvents = AdEvents(adSession, 1)
            adSession.sessionInternal.adEvents = newAdEvents
            
            val omidEvents = openMeasurementSessionBuilder.adEvents(adAction, adSession)
            // If any step above throws, holder stays null, which the catch also sets explicitly.
            holder = OmidSessionHolder(adSession, newAdEvents, omidEvents)
        } catch (e: Exception) {
            q_2.d("OMSDK create session exception", e)
            holder = null
        }

        if (holder != null) {
            // Whether OM is enabled is read once here and stored in the OmTracker, so the start
            // and load checks below use that snapshot.
            val omEnabled = openMeasurementManager.isOmEnabled()
            session = OmTracker(holder, omEnabled)
        }

        val startTracker = session
        if (startTracker != null) {
            val startHolder = startTracker.holder
            val enabledFlag = startTracker.enabled
            
            if (!enabledFlag) {
                q_2.d("OMSDK start session OM is disabled by the cb config!", null)
            } else {
                try {
                    val omidSession = startHolder.omidSession
                    // A null omidSession is only reported through q_2.c, and the load signal below
                    // still runs.
                    if (omidSession != null) {
                        omidSession.start()
                        q_2.c("Omid session started successfully! Version: 1.5.3-Chartboost", null)
                    } else {
                        q_2.c("Omid start session is null!", null)
                    }
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }

            if (!enabledFlag) {
                q_2.d("OMSDK signal load OM is disabled by the cb config!", null)
            } else {
                try {
                    val adEvents = startHolder.adEvents
                    if (adEvents != null) {
                        val vol = impressionLoadedWithVolume
                        // A positive volume goes through loadedWithConfig as a Float, for example
                        // 50 becomes 50.0; null, zero or negative volumes use signalBegin instead.
                        if (vol != null && vol > 0) {
                            adEvents.loadedWithConfig(a3_2(true, vol.toFloat()))
                        } else {
                            adEvents.signalBegin()
                        }
                        q_2.c("Signal om ad event loaded!", null)
                    } else {
                        q_2.c("Omid load event is null!", null)
                    }
                } catch (e: Exception) {
                    q_2.d("Error", e)
                }
            }
        } else {
            q_2.c("startAndLoadSession missing tracker", null)
        }
    }

    /**
     * Stops the polling job, detaches the pre-draw listener and drops the references. The listener
     * is removed only while the root is present and isAlive is true, but rootViewRef is cleared
     * either way; session is left untouched, so an open session stays open.
     */
    fun release() {
        val tracker = viewabilityTracker
        if (tracker != null) {
            tracker.pollJob?.cancel(null)
            tracker.pollJob = null
            
            val root = tracker.rootViewRef.get()
            if (root != null && root.isAlive()) {
                root.removeOnPreDrawListener(tracker.preDrawListener)
            }
            tracker.rootViewRef.clear()
            
            tracker.fragment = null
        }
        viewabilityTracker = null
    }
}
