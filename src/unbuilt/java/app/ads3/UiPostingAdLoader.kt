/*
 * Passes its collaborators to AbstractAdController with AndroidVersion as the last argument. It
 * also exposes the AsyncCallLauncher as uiPoster, whose calls run on the main dispatcher.
 */
package app.ads3

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class UiPostingAdLoader(
    adUnitLoader: AdUnitLoader, adUnitRenderer: AdUnitRenderer,
    val uiPoster: AsyncCallLauncher, sdkConfig: AtomicReference<*>, backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender, session: SessionState,
    base64Wrapper: Base64Decoder, eventTracker: EventTracker
) : AbstractAdController(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutorService,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AndroidVersion
)
