package app.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** True when the active network of [context] is connected. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service or no active network both yield false, never an exception.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
