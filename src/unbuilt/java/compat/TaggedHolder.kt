/*
 * Wraps one object in delegate under an int type code and exposes it through many unrelated
 * interfaces. Each method casts delegate to the class its role needs, so calling a method meant
 * for a different construction fails with ClassCastException. Types 17 and 25 hold a HashMap that
 * addEvents, getOrCreateAccumulator, getStateKeys and countEvents share, all synchronized on this
 * holder. The two IlO callbacks write a response body into downloader.i at the resume offset. They
 * pass numeric codes to y6.a_2.b and call y6.a_2.c once downloader.c.length() reaches
 * downloader.a.
 */
package compat

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.c1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.data.k_2
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.p_2
import f6.o_2
import h1.i_2
import app.ads3.m9_2
import j0.m_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap
import ads.AdConfigStore
import m9.l_2
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import q0.a1_2
import q0.a2_2
import q0.b2_2
import q0.g_2
import q0.j2_2
import q0.l2_2
import q0.x
import q0.z1_2
import r2.w_2
import y5.d0_2
import y5.e0_2
import y5.s_2
import y5.t_2
import y5.y_2
import y7.j_2

open class TaggedHolder : c1_2, x, m_2, g_2, z1.c_2, w_2, t_2, y5.a_2, y5.c_2, d0_2, o_2, EO,
    PAGNativeAdInteractionListener {

    // Selects which role this holder plays; the wrapped object depends on it
    val type: Int
    /**
     * Stays null only for type 29 from the int constructor, or when a caller passes null to the
     * two-argument constructor.
     */
    var delegate: Any? = null

    constructor(workDatabase: WorkDatabase) {
        // Type 15 keeps the WorkDatabase as the delegate.
        type = 15
        delegate = workDatabase
    }

    constructor(textView: TextView?) {
        type = 11
        // The null check runs before delegate is assigned, so a null TextView throws and no holder
        // is created.
        if (textView == null) {
            throw NullPointerException("textView cannot be null")
        }
        delegate = i_2(textView)
    }

    constructor(contentInfo: ContentInfo) {
        // Casting to its own runtime class returns the same object. b, j, m, q and toString read
        // it, and toString needs type 7 to print it.
        type = 7
        delegate = contentInfo.javaClass.cast(contentInfo)
    }

    constructor(type: Int) {
        this.type = type
        // Types 17 and 25 get an empty HashMap for the accumulator methods, and type 29 leaves
        // delegate null. Any other type picks b2_2 on API 30 and up, a2_2 on 29 and z1_2 below, so
        // type 3 on API 29 gets an a2_2.
        if (type == 17 || type == 25) {
            delegate = HashMap<Any, Any>()
        } else if (type != 29) {
            delegate =
                if (Build.VERSION.SDK_INT >= 30) {
                    b2_2()
                } else if (Build.VERSION.SDK_INT >= 29) {
                    a2_2()
                } else {
                    z1_2()
                }
        }
    }

    /**
     * Stores any delegate under any type without checks. The caller must pair them, as l does with
     * type 18 and an AssetManager.
     */
    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(context: Context) {
        type = 16
        // The shared instance is created from this context only when none exists. Later holders
        // reuse it whatever context they pass.
        if (AdConfigStore.instance == null) {
            AdConfigStore.instance = AdConfigStore(context)
        }
        delegate = AdConfigStore.instance!!
    }


    /**
     * Goes with i: the declared data class is InputStream, and i wraps the given bytes in a
     * ByteArrayInputStream.
     */
    override fun a(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun b(): Int {
        // b, m and q read source, clip and flags from the ContentInfo, so they need the type 7
        // constructor.
        return (delegate as ContentInfo).getSource()
    }

    override fun c() {
        // Only writes a fixed debug log line and changes no state.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * createWebView, getStatics and getWebkitToCompatConverter all need a
     * WebViewProviderFactoryBoundaryInterface delegate. Each passes the raw result with the target
     * interface class to qm.a_2.a and casts what comes back.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return qm.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun d(code: Int, data: Any?) {
        // The code and data go to j_2.f.d before resultCode is set on the ProfileInstallReceiver
        // delegate.
        j_2.f.d(code, data)
        val receiver = delegate as ProfileInstallReceiver
        receiver.resultCode = code
    }

    override fun e(view: View, windowInsetsCompat: l2_2): l2_2 {
        val coordinatorLayout: CoordinatorLayout = delegate as CoordinatorLayout
        // Insets equal to the stored n skip every step, including requestLayout, and the same
        // object is returned in both cases.
        if (!Objects.equals(coordinatorLayout.n, windowInsetsCompat)) {
            coordinatorLayout.n = windowInsetsCompat
            // For example, e() = 24 sets o true and keeps drawing on. e() = 0 with no background
            // calls setWillNotDraw(true).
            val hasTopInset: Boolean = windowInsetsCompat.e() > 0
            coordinatorLayout.o = hasTopInset
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
            val impl: j2_2 = windowInsetsCompat.a
            if (!impl.n()) {
                val childCount: Int = coordinatorLayout.childCount
                for (index in 0 until childCount) {
                    val child: View = coordinatorLayout.getChildAt(index)
                    val weakHashMap: WeakHashMap<*, *> = a1_2.a
                    if (child.fitsSystemWindows) {
                        val layoutParams: d0.e_2 =
                            child.layoutParams as d0.e_2
                        if (layoutParams.a != null && impl.n()) {
                            break
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return windowInsetsCompat
    }

    /**
     * f, k, r and onAdDismissed have empty bodies, so these calls change nothing.
     */
    override fun f(value: Int) {

    }

    override fun g(uri: Uri): com.bumptech.glide.load.data.e_2<*> {
        // Each call builds a new com.bumptech.glide.load.data.a_2 from the ContentResolver
        // delegate, the uri and 1.
        val contentResolver: ContentResolver = delegate as ContentResolver
        return com.bumptech.glide.load.data.a_2(contentResolver, uri, 1)
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return qm.a_2.a(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return qm.a_2.a(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun h(obj: Any?): Boolean {
        // h and o read fields d and c of the item, not the delegate. An item that is not an n0.h_2
        // throws ClassCastException.
        return (obj as n0.h_2).d
    }

    override fun i(bArr: ByteArray): Any {
        return ByteArrayInputStream(bArr)
    }

    override fun j(): ContentInfo? {
        return delegate as ContentInfo?
    }

    override fun k(index: Int, fraction: Float) {

    }

    override fun l(assetItem: y_2): s_2<*>? {
        // assetItem is not used. Only type 18 builds y5.b_2 from the AssetManager delegate; every
        // other type builds e0_2 around this holder.
        return when (type) {
            18 -> y5.b_2(delegate as AssetManager, this)
            else -> e0_2(this)
        }
    }

    override fun m(): ClipData? {
        return (delegate as ContentInfo).getClip()
    }

    override fun n(): Array<String>? {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun o(item: Any?): Int {
        return (item as n0.h_2).c
    }

    override fun p(assetItem: AssetManager, str: String): k_2 {
        // Makes a new k_2 from the given manager and path with 0, without touching delegate.
        return k_2(assetItem, str, 0)
    }

    override fun q(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    override fun r(value: Int) {

    }

    @Synchronized
    fun addEvents(events: com.facebook.appevents.s_2?) {
        // A null batch returns early and adds nothing.
        if (events == null) {
            return
        }
        var tmp: Set<Map.Entry<com.facebook.appevents.b_2, List<com.facebook.appevents.e_2>>>? = null
        // The entries are read only when n8.a_2.b returns false. A Throwable while reading is
        // passed to n8.a_2.a.
        if (!n8.a_2.b(events)) {
            try {
                tmp = events.a.entries
            } catch (th: Throwable) {
                n8.a_2.a(events, th)
            }
        }
        // Nothing is added when the error shield flagged the events or reading the entries failed
        // above, since the set stays null.
        for (eventWithAccessToken in tmp ?: return) {
            val accumulator: com.facebook.appevents.t_2? = getOrCreateAccumulator(eventWithAccessToken.key)
            // Keys with no accumulator are skipped, so their events are dropped. The nested
            // getOrCreateAccumulator call takes the same monitor again, which the JVM allows.
            if (accumulator != null) {
                for (event in eventWithAccessToken.value) {
                    accumulator.a(event)
                }
            }
        }
    }

    @Synchronized
    fun getStateKeys(): Set<com.facebook.appevents.b_2> {
        @Suppress("UNCHECKED_CAST")
        return (delegate as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.t_2>).keys
    }

    @Synchronized
    fun getOrCreateAccumulator(key: com.facebook.appevents.b_2): com.facebook.appevents.t_2? {
        @Suppress("UNCHECKED_CAST")
        var accumulator: com.facebook.appevents.t_2? =
            (delegate as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.t_2>)[key]
        // On a miss a new accumulator is built from z7.e_2.i(p_2.a()) and m9_2.k. If z7.e_2.i
        // returns null, null comes back and nothing is stored.
        if (accumulator == null) {
            val applicationContext = p_2.a()
            val identifiers = z7.e_2.i(applicationContext)
            if (identifiers != null) {
                val companion = com.facebook.appevents.j_2.b
                val deviceId = m9_2.k(applicationContext)
                accumulator = com.facebook.appevents.t_2(identifiers, deviceId)
            }
        }
        if (accumulator == null) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        (delegate as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.t_2>)[key] = accumulator
        return accumulator
    }

    @Synchronized
    fun countEvents(): Int {
        var result = 0
        @Suppress("UNCHECKED_CAST")
        val iterator: Iterator<com.facebook.appevents.t_2> =
            (delegate as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.t_2>).values.iterator()
        while (iterator.hasNext()) {
            val accumulatedEvents = iterator.next()
            // Each accumulator's own lock is held while reading c. Accumulators flagged by
            // n8.a_2.b, or whose read throws, add 0: two readable ones holding 3 and 5 events give
            // 8.
            synchronized(accumulatedEvents) {
                if (!n8.a_2.b(accumulatedEvents)) {
                    try {
                        result += accumulatedEvents.c.size
                    } catch (th: Throwable) {
                        n8.a_2.a(accumulatedEvents, th)
                    }
                }
            }

        }
        return result
    }

    override fun onAdClicked() {
        // onAdClicked and onAdShowed need an l_2 delegate. When its f is null, nothing is
        // reported.
        val nativeAd = delegate as l_2
        nativeAd.f?.reportAdClicked()
    }

    override fun onAdDismissed() {

    }

    override fun onAdShowed() {
        val nativeAd = delegate as l_2
        nativeAd.f?.reportAdImpression()
    }


    override fun IlO(call: MY_2, e: IOException) {
        // Passes the downloader, code 30000 and the exception message to y6.a_2.b.
        y6.a_2.b(delegate as y6.a_2, 30000, e.message)
    }

    /**
     * Streams the response body into the download file, flushing the buffer
     * whenever a full 8 KiB chunk or the expected end of the content is reached.
     */
    override fun IlO(call: MY_2, result: bWL?) {
        if (result == null) {
            // Returns before the try, so the finally block with its closes and completion check
            // never runs for a null result.
            y6.a_2.b(delegate as y6.a_2, 30002, "response is empty")
            return
        }
        var inputStream: InputStream? = null
        var response: ea_2? = null
        try {
            val downloader = delegate as y6.a_2
            downloader.h = result.tV()
            // When tV() is false, the result's EO() and Cc() go to y6.a_2.b. Because h stays
            // false, finally skips the completion check.
            if (!downloader.h) {
                y6.a_2.b(downloader, result.EO(), result.Cc())
            } else {
                response = result.vCE()
                if (downloader.h && response != null) {
                    // a becomes e plus response.IlO(), so a - e is what totalLen is compared with:
                    // e = 1000 and IlO() = 20000 give a = 21000.
                    downloader.a = response.IlO() + downloader.e
                    inputStream = response.EO()
                }
                if (inputStream == null) {
                    y6.a_2.b(downloader, 30003, "input_stream is empty")
                } else {
                    val buffer = ByteArray(8192)
                    var len = 0
                    var totalLen = 0L
                    var startLen = downloader.e
                    while (true) {
                        // The read asks only for the space left after len, so buffer never holds
                        // more than 8192 bytes.
                        val read = inputStream.read(buffer, len, 8192 - len)
                        if (read == -1) {
                            downloader.j.zPa()
                            // Bytes still buffered at the end of the stream are written below
                            // before the loop ends.
                            if (len == 0) break
                        } else {
                            len += read
                            totalLen += read.toLong()
                        }
                        // A write happens when the buffer is full, the running total reaches the
                        // expected remaining length, or the stream ends. For example, with 20000
                        // bytes remaining, writes happen at 8192, 16384 and 20000.
                        val isDownloaded = read == -1 || len == 8192 || totalLen == (downloader.a - downloader.e)
                        downloader.j.cl()
                        downloader.j.zPa()
                        if (isDownloaded) {
                            // Writes on downloader.i are serialized on downloader.b. seek sets the
                            // offset before each write, so the file position is never read from an
                            // earlier call.
                            synchronized(downloader.b) {
                                val saveFile = downloader.i
                                val position = startLen.toInt()
                                downloader.j.cl()
                                // Each chunk is written at the offset after the previous chunk,
                                // starting from the resume offset; a write failure ends the
                                // download and is reported as 30001 below.
                                saveFile.seek(position.toLong())
                                saveFile.write(buffer, 0, len)
                                startLen += len.toLong()
                            }
                            // Resetting len lets the next read fill the buffer from its start.
                            len = 0
                        }
                        // The end-of-stream pass has already written any leftover bytes, so the
                        // loop can stop here.
                        if (read == -1) break
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable in reading, writing or casting is passed to y6.a_2.b with code 30001
            // and its message.
            y6.a_2.b(delegate as y6.a_2, 30001, e.message)
        } finally {
            // Closes the stream, the response and the result, then calls y6.a_2.c only when h is
            // true and downloader.c.length() equals a, for example 21000 of 21000. Any Throwable
            // during this cleanup is swallowed.
            try {
                inputStream?.close()
                response?.close()
                result.close()
                val downloader = delegate as y6.a_2
                if (downloader.h) {
                    if (downloader.c.length() == downloader.a) {
                        y6.a_2.c(downloader)
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun toString(): String {
        // Type 7 prints the wrapped ContentInfo, type 21 adds the delegate cast to f6.m_2, and
        // other types use the default text.
        if (type == 7) {
            return "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
        }

        if (type == 21) {
            return super.toString() + "{fragment=" + (delegate as f6.m_2) + "}"
        }
        return super.toString()
    }


}
