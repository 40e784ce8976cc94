/*
 * Handles the result of an ad request for one loader. A response whose code is in range has its
 * JSON reported, copied into the loader's settings store with one key removed, given two extra
 * entries, and passed to the loader. Any other code goes to onFailure. After success, or after an
 * exception caught in onResponse, the loader is told the request completed and a RetryTask is
 * posted after the loader's normal delay. onFailure posts it after the retry delay unless the code
 * is 403 or the attempts are used up. Two private helpers build the key strings from character
 * data, each under a lock because they share static index fields.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class AdResponseHandler implements ResponseListener {
    final AdService.AdLoader2 adLoader;
    final AdUnit adUnit;
    final Context context;
    private static char[] charTable = {};
    private static int offset = 154;
    private static int counter = 1;
    private static int state;

    /**
     * Adds delta to each key char and subtracts offset, then rotates left by prependLength, then
     * reverses the array when swap is set. The key must hold at least arraySize chars, and
     * prependLength must not exceed arraySize. For example, with arraySize 4 and prependLength 1,
     * [a,b,c,d] becomes [b,c,d,a].
     */
    private static String decodeChars(int prependLength, int arraySize, int delta, String charKey, boolean swap) {
        char[] buffer;
        char[] swapped;
        char[] key = (char[]) (charKey != null ? charKey.toCharArray() : charKey);
        synchronized (CharState.LOCK) {
            char[] decoded = new char[arraySize];
            CharState.index = 0;
            while (CharState.index < arraySize) {
                CharState.value = key[CharState.index];
                decoded[CharState.index] = (char) (CharState.value + delta);
                decoded[CharState.index] -= AdResponseHandler.offset;
                CharState.index++;
            }
            if (prependLength > 0) {
                CharState.shift = prependLength;
                char[] offsetData = new char[arraySize];
                System.arraycopy(decoded, 0, offsetData, 0, arraySize);
                System.arraycopy(offsetData, 0, decoded, arraySize - CharState.shift, CharState.shift);
                System.arraycopy(offsetData, CharState.shift, decoded, 0, arraySize - CharState.shift);
            }
            if (swap) {
                buffer = new char[arraySize];
                CharState.index = 0;
                while (CharState.index < arraySize) {
                    buffer[CharState.index] = decoded[arraySize - CharState.index - 1];
                    CharState.index++;
                }
                swapped = buffer;
            } else {
                swapped = decoded;
            }
            return new String(swapped);
        }
    }

    public AdResponseHandler(AdService.AdLoader2 adLoader, Context context, AdUnit adUnit) {
        this.adLoader = adLoader;
        this.context = context;
        this.adUnit = adUnit;
    }

    /**
     * checksumKey must hold four ints: start and length of a slice of charTable, a value
     * subtracted from every char, and a left-rotation count. When a key is given, each char
     * becomes twice itself plus the key byte's bit minus the previous output. For example, inputs
     * 5 and 6 with bits 1 and 0 give 11, then 12 − 11 = 1. Rotation comes before reversal, so with
     * length 3 and rotation 1, [x,y,z] becomes [y,z,x] and then [x,z,y].
     */
    private static String decodeStr(boolean swap, int[] checksumKey, String xorKey) throws UnsupportedEncodingException {
        byte[] key = (byte[]) (xorKey != null ? xorKey.getBytes("") : xorKey);
        synchronized (ChecksumState.LOCK) {
            int start = checksumKey[0];
            int length = checksumKey[1];
            int subtract = checksumKey[2];
            int checksum = checksumKey[3];
            char[] buffer = charTable;
            char[] decoded = new char[length];
            System.arraycopy(buffer, start, decoded, 0, length);
            if (key != null) {
                char[] xored = new char[length];
                ChecksumState.index = 0;
                char previous = 0;
                while (ChecksumState.index < length) {
                    if (key[ChecksumState.index] == 1) {
                        xored[ChecksumState.index] = (char) (((decoded[ChecksumState.index] << 1) + 1) - previous);
                    } else {
                        xored[ChecksumState.index] = (char) ((decoded[ChecksumState.index] << 1) - previous);
                    }
                    previous = xored[ChecksumState.index];
                    ChecksumState.index++;
                }
                decoded = xored;
            }
            if (checksum > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - checksum, checksum);
                System.arraycopy(copy, checksum, decoded, 0, length - checksum);
            }
            if (swap) {
                char[] reversed = new char[length];
                ChecksumState.index = 0;
                while (ChecksumState.index < length) {
                    reversed[ChecksumState.index] = decoded[length - ChecksumState.index - 1];
                    ChecksumState.index++;
                }
                decoded = reversed;
            }
            if (subtract > 0) {
                ChecksumState.index = 0;
                while (ChecksumState.index < length) {
                    decoded[ChecksumState.index] = (char) (decoded[ChecksumState.index] - checksumKey[2]);
                    ChecksumState.index++;
                }
            }
            return new String(decoded);
        }
    }

    /**
     * The lock on the loader keeps the handler check and the post together. Nothing is posted
     * while the loader has no handler.
     */
    private void scheduleCallback(final int delay) {
        synchronized (this.adLoader) {
            if (AdService.AdLoader2.getHandler(this.adLoader) != null) {
                HandlerUtils.postDelayed(new RetryTask(this), delay);
            }
        }
    }

    @Override
    public final void onResponse(Response response) throws UnsupportedEncodingException {
        // The parity of state + 125 sets the lower bound of the success range. With state 0 the
        // sum is 125, which is odd, so the bound is 200. An even sum gives 11037, which no code up
        // to 299 reaches, so the response goes to onFailure.
        int i = state + 125;
        counter = i % 128;
        int lowerBound = i % 2 == 0 ? 11037 : 200;
        try {
            int code = response.getResponse().getCode();
            String message = response.getResponse().getMessage();
            if (code >= lowerBound && code <= 299) {
                JSONObject json = response.getJson();
                long threadTime = SystemClock.currentThreadTimeMillis();
                // optBoolean yields false when the entry is missing, so an event is tracked only
                // for an explicit true.
                if (json.optBoolean(decodeChars((ViewConfiguration.getPressedStateDuration() >> 16) + 2, 2 - TextUtils.lastIndexOf("", '0'), (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 260, "", true).intern())) {
                    counter = (state + 69) % 128;
                    EventTracker.get().track();
                    counter = (state + 35) % 128;
                }
                float length = PointF.length(0.0F, 0.0F);
                Reporter.report(decodeStr(false, new int[]{}, "").intern(), decodeChars((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17, 28 - TextUtils.lastIndexOf("", '0', 0), 253 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", false).intern(), json);
                // The offset is read from the copy, and the copy with one key removed is
                // serialized into the settings store. Only after that does json itself gain two
                // entries, so those entries are not stored.
                JSONObject copy = JsonHelper.copy(json);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // optLong falls back to 0 when the entry is absent or not numeric.
                this.adLoader.setOffset(copy.optLong(decodeChars(2 - Color.argb(0, 0, 0, 0), (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3, 263 - View.MeasureSpec.getMode(0), "", false).intern(), 0L));
                copy.remove(decodeStr(true, new int[]{}, "").intern());
                AdService.AdLoader2.getSettingsStore(this.adLoader).put(decodeStr(false, new int[]{}, "").intern(), copy.toString(), null);
                json.put(decodeStr(false, new int[]{}, "").intern(), JsonValues.getDefault());
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                json.put(decodeChars(3 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), 2 - Color.red(0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 270, "", true).intern(), JsonValues.getAlternate());
                // The response headers are merged into json before the loader handles it.
                AdService.AdLoader2.putResponseData(json, response.getHeaders());
                this.adLoader.handleResult(json);
            } else {
                // Returning here skips onComplete and the normal delay, because onFailure decides
                // on its own whether to post a retry.
                onFailure(response, message);
                return;
            }
        } catch (Exception ex) {
            // Any exception from parsing, JSON puts or the loader lands here and is reported.
            // Control then still falls through to onComplete and the normal reschedule.
            long elapsed = SystemClock.elapsedRealtime();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.reportError(decodeStr(false, new int[]{}, "").intern(), decodeChars(10 - TextUtils.getOffsetAfter("", 0), (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 252, "", true).intern(), ex, false, true);
        }
        AdService.AdLoader2.onComplete(this.adLoader);
        scheduleCallback(this.adLoader.getDelay());
    }

    @Override
    public final void onFailure(Response response, String message) throws UnsupportedEncodingException {
        int code;
        // A null response counts as code −1, which is never 403, so it stays eligible for a retry.
        if (response != null) {
            code = response.getResponse().getCode();
            counter = (state + 7) % 128;
        } else {
            state = (counter + 3) % 128;
            code = -1;
        }
        String logMessage = decodeStr(true, new int[]{}, "").intern() + code;
        Reporter.log(decodeStr(false, new int[]{}, "").intern(), logMessage);
        // A 403 is never retried. Other codes retry only while the attempt count is below the
        // maximum.
        if (code != 403 && AdService.AdLoader2.getAttempts(this.adLoader) < AdService.AdLoader2.getMaxAttempts(this.adLoader)) {
            scheduleCallback(this.adLoader.getRetryDelay());
            counter = (state + 13) % 128;
        }
    }
}
