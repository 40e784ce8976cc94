// Stand-in for the R8-renamed utility class kotlin.jvm.internal.q_2 of the original build (outside code
// merged under a renamed name): only the member this app calls, z(context), the network-available check.
// Robolectric loads kotlin.* outside its sandbox, so no android type may appear here: the calls go by reflection.
package kotlin.jvm.internal;

public final class q_2 {
    private q_2() {
    }

    /** True when the active network of [context] is connected. */
    public static boolean z(Object context) {
        ClassLoader loader = context.getClass().getClassLoader();
        try {
            Object manager = Class.forName("android.content.Context", false, loader).getMethod("getSystemService", String.class).invoke(context, "connectivity");
            Object info = manager == null ? null : Class.forName("android.net.ConnectivityManager", false, loader).getMethod("getActiveNetworkInfo").invoke(manager);
            return info != null && (Boolean) Class.forName("android.net.NetworkInfo", false, loader).getMethod("isConnected").invoke(info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
