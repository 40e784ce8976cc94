/*
 * Dispatches one Function1 on the integer kind fixed at construction, so a single class serves as
 * many one-argument factories and converters: web views and chrome clients, cache directories,
 * JSON and URL parsing, bitmap decoding, VIEW intents, DataStore corruption handlers and type and
 * serializer helpers. invoke casts its argument to the type its kind expects and forwards to a
 * helper, and several helpers branch on kind again. The companion object holds shared instances,
 * each fixing one kind. An argument of the wrong type for its kind throws ClassCastException.
 */
package app.ads3

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import com.google.android.gms.common.util.ProcessUtils
import java.io.InputStream
import java.lang.reflect.Method
import java.net.URL
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * kind is not validated. Any value not matched in invoke, including 29 and negatives, falls to the
 * map-entry branch.
 */
class SwitchFunction(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The cast only checks that p1 is a View. The view is not used, and each call returns
            // a new WebChromeClient.
            p1 as View
            WebChromeClient()
        }
        1 -> createWebViewRef(p1 as Context)
        2 -> createWebViewRef(p1 as Context)
        // Throws JSONException when the string is not a valid JSON object.
        3 -> JSONObject(p1 as String)
        4 -> createTouchWebView(p1 as Context)
        5 -> createWebViewRef(p1 as Context)
        6 -> createCacheDirectories(p1 as Context)
        7 -> createCacheDirectories(p1 as Context)
        8 -> CacheSupplier(p1 as CacheDirectories)
        9 -> createTouchWebView(p1 as Context)
        // Throws MalformedURLException for an unparsable string.
        10 -> URL(p1 as String)
        // decodeStream returns null when the data cannot be decoded. The stream is not closed
        // here.
        11 -> BitmapFactory.decodeStream(p1 as InputStream)
        12 -> createViewIntent(p1 as Uri)
        13 -> createViewIntent(p1 as Uri)
        14 -> createViewIntent(p1 as Uri)
        // Kinds 15 and 16 share one handler, whose log tag and message are chosen by kind.
        15 -> corruptionHandler(p1 as a1.a_2)
        16 -> corruptionHandler(p1 as a1.a_2)
        17 -> createSerializer(p1 as Class<*>)
        18 -> {
            p1 as Class<*>
            // The class is only type-checked. Each call returns a new, empty map.
            ConcurrentHashMap<Any, Any>()
        }
        19 -> createSerializer(p1 as Class<*>)
        20 -> fj.a0_2(p1 as Class<*>)
        21 -> fj.t0_2(p1 as Class<*>)
        22 -> rj.c_2.b((p1 as Method).returnType)
        23 -> classNameOf(p1 as Class<*>)
        24 -> { // paramTypeFactory
            val cd = p1 as lj.x
            // Joins the two renderings of the same value with " | ".
            lk.v_2.e.w(cd) + " | " + fj.y1_2.c(cd).a()
        }
        25 -> { // typeDescriptorFactory
            val pd = p1 as lj.r0_2
            lk.v_2.e.w(pd) + " | " + fj.y1_2.b(pd).a()
        }
        26 -> describeType(p1 as lj.g1_2)
        27 -> describeType(p1 as lj.g1_2)
        28 -> classNameOf(p1 as Class<*>)
        else -> {
            // Formats a map entry as key=value, printing array contents
            val entry = p1 as Map.Entry<String, Any>
            "${entry.key}=${formatValue(entry.value)}"
        }
    }

    /**
     * Primitive and object arrays have identity-based toString output, so their contents are
     * printed instead. For example, key "ids" with intArrayOf(1, 2) yields "ids=[1, 2]". Nested
     * arrays inside an Array<*> still print by identity.
     */
    private fun formatValue(value: Any): String = when (value) {
        is BooleanArray -> Arrays.toString(value)
        is CharArray -> Arrays.toString(value)
        is ByteArray -> Arrays.toString(value)
        is ShortArray -> Arrays.toString(value)
        is IntArray -> Arrays.toString(value)
        is FloatArray -> Arrays.toString(value)
        is LongArray -> Arrays.toString(value)
        is DoubleArray -> Arrays.toString(value)
        is Array<*> -> Arrays.toString(value)
        else -> value.toString()
    }

    /**
     * Every branch returns a new WebViewRef for the given context.
     */
    fun createWebViewRef(context: Context): WebViewRef = when (kind) {
        1 -> WebViewRef(context)
        2 -> WebViewRef(context)
        else -> WebViewRef(context)
    }

    fun createTouchWebView(context: Context): TouchWebView = when (kind) {
        4 -> TouchWebView(context)
        else -> TouchWebView(context)
    }

    fun createCacheDirectories(context: Context): CacheDirectories = when (kind) {
        6 -> CacheDirectories(context)
        else -> CacheDirectories(context)
    }

    /**
     * Both branches log the exception with the current process name and return d1.a_2(true). Only
     * the tag and wording differ.
     */
    fun corruptionHandler(exception: a1.a_2): d1.a_2 = when (kind) {
        15 -> {
            Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " + getMyProcessNameCompat() + ".", exception)
            d1.a_2(true)
        }

        else -> {
            Log.w("SessionsSettings", "CorruptionException in settings DataStore in " + getMyProcessNameCompat() + ".", exception)
            d1.a_2(true)
        }
    }

    // Current process name, or an empty string when it cannot be determined
    private fun getMyProcessNameCompat(): String {
        val sdk = Build.VERSION.SDK_INT
        // API 33 and later expose the current process name directly on Process.
        if (sdk >= 33) {
            return android.os.Process.myProcessName()
        }
        if (sdk >= 28) {
            // Application.getProcessName can return null, in which case the ProcessUtils fallback
            // is used.
            Application.getProcessName()?.let { return it }
        }
        return ProcessUtils.getMyProcessName() ?: ""
    }

    fun createSerializer(clazz: Class<*>): fj.o1_2 = when (kind) {
        // Kind 17 passes false as the third argument, while every other kind, here 19, passes
        // true. Both pass empty lists.
        17 -> d8.c_2.y(
            fj.b_2.a(clazz), emptyList(), false, emptyList()
        )

        else -> d8.c_2.y(
            fj.b_2.a(clazz), emptyList(), true, emptyList()
        )
    }

    fun classNameOf(clazz: Class<*>): String = when (kind) {
        // Both branches delegate to the same call, so the result does not depend on kind.
        23 -> rj.c_2.b(clazz)
        else -> rj.c_2.b(clazz)
    }

    fun describeType(value: lj.g1_2): CharSequence = when (kind) {
        26 -> fj.x1_2.d((value as oj.a1_2).type)
        else -> fj.x1_2.d((value as oj.a1_2).type)
    }

    companion object {
        /**
         * Each field is one shared instance whose kind decides which branch of invoke runs.
         */
        @JvmField val webChromeClientFactory = SwitchFunction(0)
        @JvmField val jsonObjectParser = SwitchFunction(3)
        @JvmField val webViewRefFactory = SwitchFunction(5)
        @JvmField val touchWebViewFactory = SwitchFunction(9)
        @JvmField val cacheDirectoriesFactory = SwitchFunction(6)
        @JvmField val cacheDirectoriesFactoryB = SwitchFunction(7)
        @JvmField val urlFactory = SwitchFunction(10)
        @JvmField val bitmapDecoder = SwitchFunction(11)
        @JvmField val intentFactoryB = SwitchFunction(12)
        @JvmField val intentFactoryC = SwitchFunction(13)
        @JvmField val intentFactoryD = SwitchFunction(14)
        @JvmField val sessionsRepoHandler = SwitchFunction(15)
        @JvmField val settingsHandler = SwitchFunction(16)
        @JvmField val classSerializer = SwitchFunction(17)
        @JvmField val concurrentMapFactory = SwitchFunction(18)
        @JvmField val classSerializerB = SwitchFunction(19)
        @JvmField val descriptorClassFactory = SwitchFunction(20)
        @JvmField val typeCodecFactory = SwitchFunction(21)
        @JvmField val descriptorNameFactory = SwitchFunction(22)
        @JvmField val classNameFactory = SwitchFunction(23)
        @JvmField val paramTypeFactory = SwitchFunction(24)
        @JvmField val typeDescriptorFactory = SwitchFunction(25)
        @JvmField val typeStringFactory = SwitchFunction(26)
        /**
         * Kind 27 is routed to describeType in invoke, so this instance expects an lj.g1_2
         * argument.
         */
        @JvmField val mapEntryFormatter = SwitchFunction(27)
        @JvmField val classNameFactoryB = SwitchFunction(28)
        @JvmField val cacheSupplierFactory = SwitchFunction(8)
        /**
         * Kind 29 has no case of its own, so it takes the else branch of invoke and expects a
         * Map.Entry<String, Any>.
         */
        @JvmField val serializerClassFactory = SwitchFunction(29)
    }

    fun createViewIntent(uri: Uri): Intent = when (kind) {
        // Every kind builds an ACTION_VIEW intent with the Uri as its data.
        12 -> Intent("android.intent.action.VIEW", uri)
        13 -> Intent("android.intent.action.VIEW", uri)
        else -> Intent("android.intent.action.VIEW", uri)
    }
}
