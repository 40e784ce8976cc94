// Stand-in for Google UMP ConsentDebugSettings (user-messaging-platform): only the members this app calls.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    /**
     * The geography is never read here, while the real SDK treats a test device as located in this
     * debug geography.
     */
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(int geography, List<String> ids) {
        this.debugGeography = geography;
        this.testDeviceHashedIds = ids;
    }

    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
    }

    public static class Builder {
        private int geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) { this.geography = geography; return this; }

        public Builder addTestDeviceHashedId(String id) { ids.add(id); return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography, new ArrayList<>(ids)); }
    }
}
