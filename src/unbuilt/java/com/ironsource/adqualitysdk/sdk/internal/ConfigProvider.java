/*
 * Provider that answers fixed queries. isSupported always returns true, getName decodes a stored
 * name, and the other methods follow the parity of two static counters that each call updates.
 * Their results therefore depend on the history of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

public final class ConfigProvider extends BaseProvider {
    private static long cipherKey = -5143092119604463161L;
    private static int counter = 1;
    private static int state = 0;

    public ConfigProvider(String name) {
        super(name);
    }

    @Override
    public final boolean isSupported() {
        state = (counter + 35) % 128;
        return true;
    }

    @Override
    public final boolean isReady() {
        // Ready only when state + 79 is odd. With the initial state 0, the sum is 79, so it is
        // ready.
        int i = state + 79;
        counter = i % 128;
        return i % 2 != 0;
    }

    @Override
    public final Map<String, BaseProvider.Setting> getSettings() {
        HashMap<String, BaseProvider.Setting> settings = new HashMap<>();
        // With counter at its initial 1, the sum is 108, which is even, so an empty map is
        // returned. An odd sum throws NullPointerException.
        int i = counter + 107;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return settings;
    }

    @Override
    public final Class findClass(String className) {
        // With state 0 the sum is 17, which is odd, so null is returned. An even sum throws
        // NullPointerException.
        int i = state + 17;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final String getName() {
        state = (counter + 15) % 128;
        String name = decodeText("", 1 - KeyEvent.normalizeMetaState(0)).intern();
        state = (counter + 57) % 128;
        return name;
    }

    /**
     * After CharCipher.transform, each char from index 4 on is XORed with one of the first four
     * chars (index mod 4) and with its position times cipherKey. The first four chars are then
     * dropped from the result.
     */
    private static String decodeText(String text, int seed) {
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        synchronized (CharCipher.LOCK) {
            char[] transformed = CharCipher.transform(cipherKey, chars, seed);
            CharCipher.index = 4;
            while (CharCipher.index < transformed.length) {
                CharCipher.position = CharCipher.index - 4;
                int j = CharCipher.index;
                transformed[j] = (char) (int) (transformed[j] ^ transformed[j % 4] ^ CharCipher.position * cipherKey);
                CharCipher.index++;
            }
            return new String(transformed, 4, transformed.length - 4);
        }
    }
}
