/*
 * Static checks on string maps and values against strings built from a character table. Every call
 * also advances two static counters whose parity chooses later branches, so results depend on the
 * order of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class StringDecoder {
    private static char[] charTable = {};
    private static int decodedLength;
    private static int keyOffset = 169;
    private static int stateCounter = 1;
    private static boolean useCharKey = true;
    private static boolean useByteKey = true;

    /**
     * Only one key is used. The byte key is used while useByteKey is set, which is its initial
     * value, then the char key, and otherwise the int array. The key is read from its end, so
     * output position i uses key entry length−1−i as a table index, shifted by shift (added for
     * bytes, subtracted otherwise), minus keyOffset. Shared static index and length fields make
     * the ComponentProvider lock necessary.
     */
    private static String decodeString(String charKey, int[] intKey, int shift, String byteKey) throws UnsupportedEncodingException {
        char[] buffer;
        byte[] key = (byte[]) (byteKey != null ? byteKey.getBytes("") : byteKey);
        char[] key2 = (char[]) (charKey != null ? charKey.toCharArray() : charKey);
        synchronized (ComponentProvider.lock) {
            char[] chars = charTable;
            int offset = keyOffset;
            if (useByteKey) {
                buffer = new char[ComponentProvider.length = key.length];
                ComponentProvider.index = 0;
                while (ComponentProvider.index < ComponentProvider.length) {
                    int i = ComponentProvider.index;
                    buffer[i] = (char) (chars[key[(ComponentProvider.length - 1) - i] + shift] - offset);
                    ComponentProvider.index = i + 1;
                }
            } else if (useCharKey) {
                buffer = new char[ComponentProvider.length = key2.length];
                ComponentProvider.index = 0;
                while (ComponentProvider.index < ComponentProvider.length) {
                    int i2 = ComponentProvider.index;
                    buffer[i2] = (char) (chars[key2[(ComponentProvider.length - 1) - i2] - shift] - offset);
                    ComponentProvider.index = i2 + 1;
                }
            } else {
                buffer = new char[ComponentProvider.length = intKey.length];
                ComponentProvider.index = 0;
                while (ComponentProvider.index < ComponentProvider.length) {
                    int i3 = ComponentProvider.index;
                    buffer[i3] = (char) (chars[intKey[(ComponentProvider.length - 1) - i3] - shift] - offset);
                    ComponentProvider.index = i3 + 1;
                }
            }
            return new String(buffer);
        }
    }

    /**
     * A key already in the map is never new. Otherwise the map needs at least five entries, or six
     * when the decoded key is present and the counter sum is even. Even then the answer is the
     * parity of stateCounter + 125.
     */
    public static boolean isNewKey(Map<String, String> map, String key) throws UnsupportedEncodingException {
        stateCounter = (decodedLength + 1) % 128;
        if (map.containsKey(key)) {
            return false;
        }
        int size = map.size();
        int i;
        if (containsDecodedKey(map)) {
            int next = stateCounter + 103;
            decodedLength = next % 128;
            i = next % 2 == 0 ? 1 : 0;
        } else {
            i = 0;
        }
        if (size < 5 + i) {
            return false;
        }
        int next = stateCounter + 125;
        decodedLength = next % 128;
        return next % 2 == 0;
    }

    private static boolean containsDecodedKey(Map<String, String> map) throws UnsupportedEncodingException {
        int i = stateCounter + 111;
        decodedLength = i % 128;
        // The shift operator binds more loosely than +, and int shifts use only the low five bits.
        // So 88 << slop + 32 shifts 88 left by slop alone.
        boolean containsKey = map.containsKey(decodeString(null, null, i % 2 != 0 ? 88 << ViewConfiguration.getWindowTouchSlop() + 32 : (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, "").intern());
        stateCounter = (decodedLength + 79) % 128;
        return containsKey;
    }

    public static boolean matchesDecoded(String value) throws UnsupportedEncodingException {
        decodedLength = (stateCounter + 117) % 128;
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        boolean equals = decodeString(null, null, 128 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1), "").intern().equals(value);
        // The parity of decodedLength + 83 decides whether the comparison result is returned at
        // this point.
        int i = decodedLength + 83;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            return equals;
        }
        // Throws ArithmeticException on this path.
        int trap = 90 / 0;
        return equals;
    }

    /**
     * Both strings must pass StringUtil.isValid with the same argument of 64. If the first one
     * fails, the second is never checked.
     */
    public static boolean bothNotBlank(String string1, String string2) {
        stateCounter = (decodedLength + 49) % 128;
        if (StringUtil.isValid(string1, 64)) {
            stateCounter = (decodedLength + 21) % 128;
            if (StringUtil.isValid(string2, 64)) {
                return true;
            }
        }
        stateCounter = (decodedLength + 95) % 128;
        return false;
    }
}
