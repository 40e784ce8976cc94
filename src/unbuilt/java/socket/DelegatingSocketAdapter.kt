/*
 * Forwards both calls to an adapter that the factory builds from the first socket it accepts.
 * Later sockets reuse that adapter. It is created under a lock on this object, so concurrent
 * callers share a single delegate, and the delegate is then called outside the lock. Until a
 * matching socket arrives, configureTls does nothing and getSelectedProtocol returns null.
 */
package socket

import javax.net.ssl.SSLSocket

internal class DelegatingSocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {

  override fun isSupported(): Boolean = true

  private var delegate: SocketAdapter? = null

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // The delegate is created once, from the first socket the factory accepts.
    val adapter = synchronized(this) {
      if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
        delegate = socketAdapterFactory.create(sslSocket)
      }
      delegate
    }

    return adapter?.getSelectedProtocol(sslSocket)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    unfilteredProtocols: List<Protocol>,
  ) {
    val adapter = synchronized(this) {
      if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
        delegate = socketAdapterFactory.create(sslSocket)
      }
      delegate
    }

    adapter?.configureTls(sslSocket, hostname, unfilteredProtocols)
  }
}
