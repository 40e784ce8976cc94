/*
 * Assembles the body of an ad request from credentials, identity, network, SIM carrier, session
 * counters, clocks, privacy signals, account status, device display data and user consent, all
 * read when buildRequest is called. Each private helper reads one source and returns one section,
 * and buildRequest calls them in a fixed order and passes the results by position into AdRequest2.
 * The class keeps no state of its own between calls, so each request reflects the collaborators'
 * current values. Telephony and device measurement failures become a null or default section
 * instead of aborting the request.
 */
package app.ads3

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import consent.BooleanConsentEntry
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import telephony.SimInfo
import userdata.ConsentData

internal class AdRequestFactory(
    private val context: Context,
    private val identity: UserIdentity,
    private val reachability: NetworkReachability,
    private val sdkConfig: AtomicReference<AccountStatus>,
    sharedPreferences: SharedPreferences,
    private val timeSource: TimeSource,
    private val carrierBuilder: CarrierInfoBuilder,
    private val session: SessionState,
    private val privacyApi: AdRepository,
    private val consentData: ConsentData?,
    private val deviceBodyFieldsFactory: DeviceBodyFieldsFactory
) : RequestBodyProvider {

    /**
     * Arguments go to AdRequest2 by position, so the order of sections here must match its
     * constructor; the secrets pair supplies the first two.
     */
    override fun buildRequest(): AdRequest2 {
        val secrets = createSecrets()
        val identity = identity()
        val network = network()
        val carrier = carrier()
        val sessionInfo = session()
        val time = time()
        val privacy = privacy()
        val sdkConfig = sdkConfig()
        val device = device()
        val user = user()
        return AdRequest2(
            secrets.first,
            secrets.second,
            identity,
            network,
            carrier,
            sessionInfo,
            time,
            privacy,
            sdkConfig,
            device,
            user
        )
    }

    // Returns the app key and app secret, empty when not set
    private fun createSecrets(): Pair<String, String> {
        var appKey = ""
        var appSecret = ""

        val config = SdkHolder.sdk.config
        // Reads from the global SdkHolder configuration rather than an injected field; a null or
        // empty key keeps the empty default, and the secret below follows the same rule.
        val key = config.appKey as String?
        if (!key.isNullOrEmpty()) {
            appKey = key
        }

        val secret = config.appSecret as String?
        if (!secret.isNullOrEmpty()) {
            appSecret = secret
        }

        return Pair(appKey, appSecret)
    }

    private fun identity(): CachedIdentity {
        // Loads the stored identity only if none is in memory, then prefers the cached reference;
        // a new identity is created only when that reference is still null.
        if (identity.storedIdentity == null) {
            identity.loadStored()
        }

        val cached = identity.cachedRef.get()
        return cached ?: identity.createIdentity(identity.context)
    }

    private fun network(): ConnectionInfo {
        val info = ConnectivityStatus.activeNetworkInfo(reachability.context)
        // The active network's subtype is used only when a network exists and is connected;
        // otherwise 0 is sent.
        val carrier = if (info != null && info.isConnected) info.subtype else 0
        val networkType = com.ironsource.adqualitysdk.sdk.i.a0_2.a(reachability.state)

        val packageMeta = ConnectivityStatus.packageMeta(reachability.context)
        val pkgMeta = ConnectivityStatus.packageMeta(reachability.context)
        return ConnectionInfo(carrier, networkType, packageMeta.appName, pkgMeta)
    }

    private fun carrier(): SimInfo? {
        val ctx = context
        // A denied READ_PHONE_STATE yields null. A null context skips the permission check but
        // leaves telephonyManager null below, so the result is also null.
        return if (ctx != null &&
            com.bumptech.glide.f_2.f(
                ctx,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            kotlin.jvm.internal.q_2.c("Permission READ_PHONE_STATE not granted", null)
            null
        } else {
            var telephonyManager: TelephonyManager? = null
            if (ctx != null) {
                // A failure to obtain the service is caught and leaves telephonyManager null, so
                // the method returns null instead of throwing.
                try {
                    telephonyManager =
                        ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                } catch (e: Exception) {
                    kotlin.jvm.internal.q_2.d("Unable to retrieve TELEPHONY_SERVICE", e)
                }
            }
            // Carrier data is reported only for a device with a phone radio and a ready SIM; any
            // other state gives null.
            if (telephonyManager != null && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE && telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
                val simOperator = telephonyManager.simOperator
                var mcc: String? = null
                var mnc: String? = null
                // The operator string is split after its third character, so "310260" gives mcc
                // "310" and mnc "260". An empty operator leaves both null.
                if (!TextUtils.isEmpty(simOperator)) {
                    mcc = simOperator.substring(0, 3)
                    mnc = simOperator.substring(3)
                }
                SimInfo(
                    simOperator,
                    mcc,
                    mnc,
                    telephonyManager.networkOperatorName,
                    telephonyManager.networkCountryIso,
                    telephonyManager.phoneType
                )
            } else {
                null
            }
        }
    }

    private fun session(): SessionInfo {
        val sessionId = session.sessionId
        // Holds the milliseconds elapsed since the session's last seen time. For example, now
        // 10,000 and last seen 4,000 give 6,000.
        val lastSeenDate = System.currentTimeMillis() - session.lastSeenTime
        val sessionKey = session.sessionKey
        val bannerImpressions = session.countFor(BannerFormat.instance)
        val rewardedImpressions = session.countFor(RewardedFormat.instance)
        val interstitialImpressions = session.countFor(
            InterstitialFormat.instance
        )

        // The constructor takes the counts in a different order from the one they are read in,
        // with the elapsed time placed between the banner and rewarded counts.
        return SessionInfo(
            sessionId,
            sessionKey,
            bannerImpressions,
            lastSeenDate,
            rewardedImpressions,
            interstitialImpressions
        )
    }

    private fun time(): TimeInfo {
        // Captures three clocks together: wall time in milliseconds, System.nanoTime, which only
        // means something relative to other nanoTime readings, and uptime since boot, which
        // excludes deep sleep.
        val wallClockTime = System.currentTimeMillis()
        val monotonicNanos = System.nanoTime()
        val uptimeMillis = SystemClock.uptimeMillis()
        return TimeInfo(
            wallClockTime,
            monotonicNanos,
            uptimeMillis
        )
    }

    private fun privacy(): PrivacyBodyFields {
        // The same consent string is mapped twice. "1" gives consent 1 and anything else 0, while
        // any value other than "-1" sets openrtbGdpr to 1. So "0" gives 0 and 1, and "-1" gives 0
        // and 0.
        val openrtbGdprConsent = if (privacyApi.gdprConsent() == "1") 1 else 0
        val gdprWl = privacyApi.consents()
        val openrtbGdpr = if (privacyApi.gdprConsent() != "-1") 1 else 0
        // Stays null when no coppa entry exists; otherwise the entry's flag becomes 1 or 0.
        val coppa = (privacyApi.findEntry("coppa") as BooleanConsentEntry?)
            ?.let { if (it.flag as Boolean) 1 else 0 }

        val entries = privacyApi.consents()
        // Built only when both the consent list and the consents are present. Each key maps to its
        // resolved value, and a JSONException skips just that entry.
        val gdpr: JSONObject? = if (privacyApi.consentList == null || entries == null) {
            null
        } else {
            val json = JSONObject()
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                val value = entry.resolveValue()
                try {
                    json.put(key, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            json
        }

        val piDataUseConsent = privacyApi.gdprConsent()
        val settings = privacyApi.consentHolder.preferences
        // Reads the IAB TCF and GPP strings under their standard preference keys; each is null
        // when not stored.
        val tcfString = settings.getString("IABTCF_TCString", null)

        val prefsHolder = privacyApi.prefsHolder
        val gppString = prefsHolder.preferences.getString("IABGPP_HDR_GppString", null)
        val gppSid = prefsHolder.preferences.getString("IABGPP_GppSID", null)
        return PrivacyBodyFields(
            openrtbGdprConsent, gdprWl, openrtbGdpr, coppa,
            gdpr, piDataUseConsent, tcfString, gppString, gppSid
        )
    }

    private fun sdkConfig(): SdkConfigInfo {
        val status = sdkConfig.get()
        // Reads the shared reference once, so all three fields come from the same AccountStatus
        // object.
        return SdkConfigInfo(status.appId, status.enabled, status.configId)
    }

    private fun device(): DeviceBodyFields {
        val deviceFields: DeviceBodyFields
        val appContext = deviceBodyFieldsFactory.context
        val deviceContext = deviceBodyFieldsFactory.deviceContext
        val displayMeasurement = deviceBodyFieldsFactory.displayMeasurement

        try {
            val screenSize = displayMeasurement.screenSize()
            val realSize = displayMeasurement.realSize()
            val packageName = appContext.packageName
            val scale = displayMeasurement.scale
            val dpi = displayMeasurement.dpi.toString()
            val displayMetrics = deviceContext.context.resources.displayMetrics
            // Size in inches is pixels divided by dots per inch on each axis. For example, 2400 px
            // at 400 ydpi is 6.0 and 1080 px at 400 xdpi is 2.7, so the diagonal is sqrt(36 +
            // 7.29), about 6.58, and the type is 5.
            val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
            val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
            val screenInches = Math.sqrt((heightInches * heightInches+widthInches * widthInches).toDouble())
            // OpenRTB device type: 5 for a tablet, 4 for a phone
            val deviceType = if (screenInches >= 6.5) {
                5
            } else {
                4
            }
            val deviceName = deviceContext.userAgent()
            val packageManager = appContext.packageManager
            val installer = PackageUtils.installer(packageManager, packageName)
            val orientation = ConnectivityStatus.orientation(
                deviceContext.context,
                deviceContext.displayMeasurement
            )
            // Any of the four portrait variants counts as portrait, and every other orientation
            // yields false.
            val isPortrait = orientation === Orientation.PORTRAIT
                    || orientation === Orientation.PORTRAIT_REVERSE
                    || orientation === Orientation.PORTRAIT_LEFT
                    || orientation === Orientation.PORTRAIT_RIGHT

            deviceFields = DeviceBodyFields(
                screenSize.width,
                screenSize.height,
                realSize.width,
                realSize.height,
                scale,
                dpi,
                deviceType,
                deviceName,
                packageName,
                installer,
                isPortrait
            )
        } catch (e: Exception) {
            kotlin.jvm.internal.q_2.d("Cannot create device body", e)
            // Any exception while measuring replaces the whole section with fixed defaults: zero
            // sizes and scale, empty dpi, type 4, name "phone", no package or installer, and
            // portrait.
            deviceFields = DeviceBodyFields(
                0,
                0,
                0,
                0,
                0f,
                "",
                4,
                "phone",
                null,
                null,
                true
            )
        }

        return deviceFields
    }

    private fun user(): UserConsent? {
        // No user section is sent when the consent data or its status is missing.
        val consentData = consentData
        val result: UserConsent?
        result = if (consentData == null) {
            null
        } else {
            val status = consentData.status
            if (status == null) {
                null
            } else {
                val userId = consentData.userId
                // A non-empty user id is appended after a space, so status "granted" and id "42"
                // give "granted 42". A missing id or version is sent as an empty string.
                val consent = if (userId != null && !userId.isEmpty()) {
                    status + " " + userId
                } else {
                    status
                }
                UserConsent(consent, userId ?: "", consentData.version ?: "")
            }
        }
        return result
    }
}
