/*
 * Binds one target object to an integer kind so that a single callable can run one of several
 * unrelated actions. invoke dispatches on kind: kinds 0 and 4 run side effects through perform and
 * return Unit, and the other kinds return an object built from or read off the target. A target of
 * the wrong type for its kind throws ClassCastException at the cast.
 */
package app.ads3

import cache.CacheFactory
import common.AppUtilHolder
import errors.AdErrorCode
import extractor.ExtractorSet
import java.util.TreeSet
import kotlin.jvm.internal.q_2
import source.VideoSourceFactory

// Several small deferred actions share this class; `kind` selects which one runs.
internal class DeferredAction(
  val target: Any,
  val kind: Int,
) : () -> Any? {
  /**
   * invoke calls this only for kinds 0 and 4, so the else branch runs only when perform is called
   * directly with another kind.
   */
  fun perform() {
    when (kind) {
      KIND_WEBVIEW_FIRE_TIMEOUT -> {
        val view = target as AdWebView
        // Acts only if the page is still not loaded when this runs; a loaded view is left
        // untouched.
        if (!view.loaded) {
          q_2.c("Webview seems to be taking more time loading the html content, so closing the view.", null)
          val timeout = AdEvent(AdEventType.TIMEOUT_EVENT, "", view.adId, view.unitId, view.format, 32)
          view.sendEvent(timeout)
          (view.owner.controller as AdController).listener?.onError(AdErrorCode.WEB_VIEW_PAGE_LOAD_TIMEOUT)
        }
      }
      KIND_DROP_ADVIEW -> {
        val view = target as AdContainerView
        view.cleanup()
        view.removeAllViews()
      }
      else -> {
        q_2.d("Cannot display on host because view was not created!", null)
        (target as HostView).showError(AdErrorCode.ERROR_CREATING_VIEW)
      }
    }
  }

  override fun invoke(): Any? {
    return when (kind) {
      KIND_WEBVIEW_FIRE_TIMEOUT -> {
        perform()
        Unit
      }
      // Reads the current privacy state fresh on each call instead of caching it.
      KIND_PRIVACY_STATE ->
        (target as GppRepoHolder).privacyState()
      KIND_API_CALLBACK_SENDER ->
        AdApiCallbackSender(
          ((target as AppUtilHolder).component as AndroidComponent).create(),
        )
      KIND_APP_EVENT_TRACKER ->
        (((target as AppConfig).sdk as SdkHolder).component() as SdkComponent).appEventTracker()
      KIND_DROP_ADVIEW -> {
        perform()
        Unit
      }
      // Yields null when the key is absent, because null is passed as the getString default.
      KIND_GPP_SID ->
        (target as GppRepoHolder)
          .privacyRepository
          .preferences
          .getString("IABGPP_GppSID", null)
      KIND_RETRY_POLICY ->
        (target as SdkComponent).retryPolicy()
      KIND_OMID_TRACKER -> {
        val component = target as OpenMeasurementComponent
        OmidVideoTracker(component.sessionListener(), component.settings)
      }
      KIND_SORTED_SET ->
        (target as SortedSetHolder).setFactory.invoke() as TreeSet<*>
      else -> {
        val factory: CacheFactory = (target as VideoCacheManager).cacheDataSourceFactory
        VideoSourceFactory(factory, ExtractorSet())
      }
    }
  }

  private companion object {
    const val KIND_WEBVIEW_FIRE_TIMEOUT: Int = 0
    const val KIND_PRIVACY_STATE: Int = 1
    const val KIND_API_CALLBACK_SENDER: Int = 2
    const val KIND_APP_EVENT_TRACKER: Int = 3
    const val KIND_DROP_ADVIEW: Int = 4
    const val KIND_GPP_SID: Int = 6
    const val KIND_RETRY_POLICY: Int = 7
    const val KIND_OMID_TRACKER: Int = 8
    const val KIND_SORTED_SET: Int = 9
  }
}
