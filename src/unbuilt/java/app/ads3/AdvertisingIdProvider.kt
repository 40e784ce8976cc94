/*
 * Works out an advertising identifier together with its tracking state, and builds a stable
 * fallback device id. On most devices getAdvertisingId hands the work to
 * googleAdvertisingId.fetchId(). When the manufacturer matches the name checked, it instead reads
 * limit_ad_tracking and advertising_id from secure settings through the ResolverContext's content
 * resolver. getUniqueId2 stands apart from the instance: below API 26 it may return ANDROID_ID.
 * Otherwise, or when tracking is limited, it returns a random UUID kept in shared preferences, so
 * later calls get the same value.
 */
package app.ads3

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**Class to provide the Google/Amazon Advertising Id*/
class AdvertisingIdProvider(
    val googleAdvertisingId: GoogleAdvertisingId,
    val amazonAdvertisingId: ResolverContext,
) {
    /**
     * Read once when the instance is built, not on each call.
     */
    val manufacturer: String = Build.MANUFACTURER
    fun getAdvertisingId(): AdvertisingIDHolder {
        return try {
            if (!"Amazon".equals(manufacturer, ignoreCase = true)) {
                googleAdvertisingId.fetchId()
            } else {
                val contentResolver = amazonAdvertisingId.contentResolver
                val limitAdTrackingEnabled =
                    Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                val amazonAdvertisingId =
                    Settings.Secure.getString(contentResolver, "advertising_id")
                // All three checks must pass for TRACKING_ENABLED: for example, a limit flag of 0,
                // a non-zero id and isLimited() false return the id; any one failing returns
                // TRACKING_LIMITED with a null id.
                if (!limitAdTrackingEnabled
                    && "00000000-0000-0000-0000-000000000000" != amazonAdvertisingId
                    && !this.amazonAdvertisingId.isLimited()
                ) {
                    AdvertisingIDHolder(AdvertisingIDState.TRACKING_ENABLED, amazonAdvertisingId)
                } else {
                    AdvertisingIDHolder(AdvertisingIDState.TRACKING_LIMITED, null)
                }
            }
        } catch (e: Settings.SettingNotFoundException) {
            AdvertisingIDHolder(AdvertisingIDState.TRACKING_UNKNOWN, null)
        } catch (e: Exception) {
            // Any other failure, including one thrown by fetchId, yields TRACKING_UNKNOWN with an
            // empty-string id rather than null.
            kotlin.jvm.internal.q_2.d("getAdvertisingId error", e)
            AdvertisingIDHolder(AdvertisingIDState.TRACKING_UNKNOWN, "")
        }
    }

    companion object {
        fun getUniqueId2(context: Context, trackingLimited: Boolean): String {
            var withoutGoogle: String? = null
            // ANDROID_ID is only consulted below API 26; from then on the id always comes from
            // preferences.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                var googlePlayBlocked = false
                try {
                    // Only an integer meta-data value of 1 sets the flag; any exception, such as a
                    // missing meta-data bundle, leaves it false.
                    googlePlayBlocked = context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                        .metaData["cb.limit.aid"] == 1
                } catch (ignored: Exception) {
                }
                if (!googlePlayBlocked) {
                    val resolver = context.contentResolver
                    if (resolver != null) {
                        var resolvedId: String? = null
                        try {
                            resolvedId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
                        } catch (ignored: Exception) {
                        }
                        // This one specific ANDROID_ID value is treated as if no id were found.
                        withoutGoogle = if ("9774d56d682e549c" == resolvedId) null else resolvedId
                    }
                }
            }
            // A limited-tracking caller always gets the stored UUID, even when ANDROID_ID was
            // read.
            if (trackingLimited || withoutGoogle == null) {
                val prefs = context.getSharedPreferences(
                    "cbPrefs",
                    Context.MODE_PRIVATE
                )
                // Without preferences a fresh UUID is returned on every call and nothing is
                // stored.
                withoutGoogle = if (prefs == null) {
                    UUID.randomUUID().toString()
                } else {
                    var cbUUID = prefs.getString("cbUUID", null)
                    if (cbUUID == null) {
                        cbUUID = UUID.randomUUID().toString()
                        // apply() writes asynchronously; the new value is returned right away.
                        prefs.edit()?.putString("cbUUID", cbUUID)?.apply()
                    }
                    cbUUID
                }
            }
            return withoutGoogle!!
        }
    }
}
