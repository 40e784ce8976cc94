// Stand-in for the R8-renamed utility class kotlin.jvm.internal.q_2 of the original build (outside code
// merged under a renamed name): only the member this app calls, z(context), the network-available check.
package kotlin.jvm.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class q_2 {
    private q_2() {
    }

    /** True when the active network is connected. */
    public static boolean z(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
