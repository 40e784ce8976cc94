// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): only the members this app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The server here is {@link #setServerValues}: a test (or a run, through the system property
 * {@code remoteconfig.values="key=value;key2=value2"}) sets what "the server sent" before the app
 * starts. As with the SDK's on-disk cache, those values count as fetched and activated by an earlier
 * session, so they apply from the first read; {@link #fetchAndActivate} activates them again.
 * A key the server did not send has no value: strings read as "", booleans as false, and
 * {@link #getValue} reports {@link #VALUE_SOURCE_STATIC}.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final Map<String, String> SERVER_VALUES = new LinkedHashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
        activeValues.putAll(SERVER_VALUES);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            String fromRun = System.getProperty("remoteconfig.values");
            if (fromRun != null && SERVER_VALUES.isEmpty()) {
                for (String pair : fromRun.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        SERVER_VALUES.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces what the server sends; the values are active at once, as after an earlier fetch. */
    public static synchronized void setServerValues(Map<String, String> values) {
        SERVER_VALUES.clear();
        SERVER_VALUES.putAll(values);
        if (instance != null) {
            synchronized (instance.activeValues) {
                instance.activeValues.clear();
                instance.activeValues.putAll(SERVER_VALUES);
            }
        }
    }

    /** Completes with true when the activated values changed. */
    public Task<Boolean> fetchAndActivate() {
        boolean changed;
        synchronized (activeValues) {
            Map<String, String> fetched;
            synchronized (FirebaseRemoteConfig.class) {
                fetched = new HashMap<>(SERVER_VALUES);
            }
            changed = !fetched.equals(activeValues);
            activeValues.clear();
            activeValues.putAll(fetched);
        }
        return Tasks.forResult(changed);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String remote;
        synchronized (activeValues) {
            remote = activeValues.get(key);
        }
        return new FirebaseRemoteConfigValue() {
            @Override public String asString() { return remote == null ? "" : remote; }

            @Override public boolean asBoolean() {
                if (remote == null) return false;
                String s = remote.trim().toLowerCase(Locale.ROOT);
                if (s.equals("1") || s.equals("true") || s.equals("t") || s.equals("yes") || s.equals("y") || s.equals("on")) return true;
                if (s.isEmpty() || s.equals("0") || s.equals("false") || s.equals("f") || s.equals("no") || s.equals("n") || s.equals("off")) return false;
                throw new IllegalArgumentException("[Value: " + remote + "] cannot be converted to a boolean.");
            }

            @Override public int getSource() { return remote == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_REMOTE; }
        };
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
