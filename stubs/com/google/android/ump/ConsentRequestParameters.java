// Stand-in for Google UMP ConsentRequestParameters (user-messaging-platform): only the members this app calls.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(ConsentDebugSettings settings, boolean tag) {
        this.debugSettings = settings;
        this.tagForUnderAgeOfConsent = tag;
    }

    public static class Builder {
        private ConsentDebugSettings settings;
        private boolean tag;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { this.settings = settings; return this; }

        public Builder setTagForUnderAgeOfConsent(boolean tag) { this.tag = tag; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(settings, tag); }
    }
}
