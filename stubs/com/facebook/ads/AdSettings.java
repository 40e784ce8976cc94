// Stand-in for Facebook Audience Network AdSettings (audience-network-sdk): only the members this app calls.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSettings {
    /** The test devices added so far, where a test can read them. */
    public static final List<String> TEST_DEVICES = Collections.synchronizedList(new ArrayList<>());

    private AdSettings() {}

    public static void addTestDevice(String deviceIdHash) { TEST_DEVICES.add(deviceIdHash); }

    private static boolean testMode;

    public static void setTestMode(boolean testMode) { AdSettings.testMode = testMode; }
}
