/*
 * Holds a shared boxed false for use as a default flag value.
 */
package app.ads3;

public abstract class Defaults {
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
}
