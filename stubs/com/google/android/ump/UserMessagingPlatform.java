// Stand-in for Google UMP UserMessagingPlatform (user-messaging-platform): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One process-wide consent state. A test decides the user's situation with {@link #consentRequired}
 * (form needed before ads) and {@link #privacyOptionsRequired}; the form, when shown, reports
 * dismissed on the main looper after storing TCF strings that accept everything in the default
 * shared preferences, as the real form stores the user's choice. Shown forms are recorded in
 * {@link #EVENTS}.
 */
public final class UserMessagingPlatform {
    public static volatile boolean consentRequired = false;
    public static volatile boolean privacyOptionsRequired = false;
    /** TCF strings the form stores when dismissed: they accept everything, vendor 755 included. */
    private static final String formPurposeConsents = "1".repeat(11);
    private static final String formPurposeLegitimateInterests = "1".repeat(11);
    private static final String formVendorConsents = "1".repeat(800);
    private static final String formVendorLegitimateInterests = "1".repeat(800);
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static final Info INFO = new Info();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) { return INFO; }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess, OnConsentFormLoadFailureListener onFailure) {
        // Always succeeds here, where the SDK can report a load failure.
        post(() -> onSuccess.onConsentFormLoadSuccess(new Form("consent")));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Form("privacy_options").show(activity, listener);
    }

    /** Stand-in only: back to a fresh install (status unknown, no events). */
    public static void resetStandIn() {
        INFO.status = ConsentInformation.ConsentStatus.UNKNOWN;
        EVENTS.clear();
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final class Info implements ConsentInformation {
        volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            EVENTS.add("info_update");
            // Never fails and ignores params here: debug settings and the under-age tag change
            // nothing, unlike the SDK.
            post(() -> {
                if (!consentRequired) {
                    status = ConsentStatus.NOT_REQUIRED;
                } else if (status != ConsentStatus.OBTAINED) {
                    status = ConsentStatus.REQUIRED;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override public int getConsentStatus() { return status; }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            // Never UNKNOWN here, even before the first info update, unlike the SDK.
            return privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    }

    private static final class Form implements ConsentForm {
        private final String kind;

        Form(String kind) { this.kind = kind; }

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            EVENTS.add(kind + "_form_shown");
            post(() -> {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                prefs.edit()
                        .putString("IABTCF_PurposeConsents", formPurposeConsents)
                        .putString("IABTCF_PurposeLegitimateInterests", formPurposeLegitimateInterests)
                        .putString("IABTCF_VendorConsents", formVendorConsents)
                        .putString("IABTCF_VendorLegitimateInterests", formVendorLegitimateInterests)
                        .putInt("IABTCF_gdprApplies", 1)
                        .commit();
                INFO.status = ConsentInformation.ConsentStatus.OBTAINED;
                EVENTS.add(kind + "_form_dismissed");
                listener.onConsentFormDismissed(null);
            });
        }
    }
}
