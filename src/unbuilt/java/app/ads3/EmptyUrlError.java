/*
 * Shared error instance with a fixed message for an empty or null URL.
 */
package app.ads3;

public final class EmptyUrlError extends AdError2 {
    public static final EmptyUrlError INSTANCE = new EmptyUrlError();

    public EmptyUrlError() {
        super("Empty or null URL");
    }
}
