package app.ads3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import network.NetworkState

/**
 * Watches for networks with internet capability and keeps the current
 * connection state in [internetState].
 */
class InternetConnectivityMonitor(context: Context) {

    /** Tracks internet connectivity state. */
    val internetState: NetworkState

    val callbacks: List<ConnectivityListener>

    init {
        // The listener in state is registered below and also receives later connectivity changes.
        val state = NetworkState(context, 2)

        // Create a network request for internet capability
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Register the network callback with the system ConnectivityManager
        val connMgr = state.connectivityManager as ConnectivityManager
        connMgr.registerNetworkCallback(networkRequest, state.callback as ConnectivityManager.NetworkCallback)

        // Snapshot current network state at registration time
        val activeCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
        // The callback only reports changes, so the current state is read once here. A device with
        // no active network counts as disconnected.
        val isConnected = activeCapabilities != null
                && activeCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // Write the snapshot result into the connected field
        state.connected = isConnected

        internetState = state
        // Both listeners are created after internetState is assigned, because they get this
        // instance.
        callbacks = listOf(ConnectivityListener(this, 1), ConnectivityListener(this, 2))
    }
}
