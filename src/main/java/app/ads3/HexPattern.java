/*
 * Holds a shared Kotlin regex for runs of lowercase hex digits; uppercase letters do not match.
 */
package app.ads3;

import kotlin.text.Regex;

public abstract class HexPattern {
    public static final Regex hexPattern = new Regex("[a-f0-9]+");

}
