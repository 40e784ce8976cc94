/*
 * Stores one render timeout for each ad type, keyed by the strings int, native, audio and banner.
 * setTimeoutByType writes a slot, and getTimeoutByType reads it, falling back to the caller's
 * default.
 */
package com.inmobi.unification.sdk.model.Initialization

import androidx.annotation.Keep

class TimeoutConfigurations {
    @Keep
    internal class RenderTimeoutByType private constructor() {
        internal var int: Int = 0
        internal var native: Int = 0
        internal var audio: Int = 0
        internal var banner: Int = 0

        companion object

        /**
         * Only a positive stored value is returned, so an unset slot (0) or a negative timeout
         * gives defaultTimeout; for example, banner=0 with a default of 5000 returns 5000.
         */
        internal fun getTimeoutByType(adType: String, defaultTimeout: Int): Int {
            when (adType) {
                "int" -> if (int > 0) return int
                "native" -> if (native > 0) return native
                "audio" -> if (audio > 0) return audio
                "banner" -> if (banner > 0) return banner
            }
            return defaultTimeout
        }

        /**
         * An unknown adType matches no branch and is ignored without error.
         */
        fun setTimeoutByType(adType: String, timeout: Int) {
            when (adType) {
                "int" -> int = timeout
                "native" -> native = timeout
                "audio" -> audio = timeout
                "banner" -> banner = timeout
            }
        }
    }
}
