package analytics

import android.content.Context
import java.util.HashMap

/**
 * The app's one event logger: every event goes through a single [EventDispatcher] (Firebase, then
 * AppMetrica when asked for and configured, then Facebook).
 */
object EventLogger {

    /**
     * Volatile, so the double-checked read below sees a fully built dispatcher.
     */
    @Volatile
    private var dispatcher: EventDispatcher? = null

    @JvmStatic
    fun dispatcher(context: Context): EventDispatcher =
        dispatcher ?: synchronized(this) {
            // Keeps the application context when there is one, so the shared dispatcher holds no
            // activity. The second null check stops two threads from each building one.
            dispatcher ?: EventDispatcher(context.applicationContext ?: context).also { dispatcher = it }
        }

    /** [sendToAppMetrica] false keeps frequent events (such as each touch) out of AppMetrica. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context, eventName: String, params: Map<String, String>? = null, sendToAppMetrica: Boolean = true) {
        // The params are copied before dispatch, so later changes to the caller's map do not reach
        // the event.
        dispatcher(context).track(eventName, params?.let { HashMap(it) }, sendToAppMetrica)
    }
}
