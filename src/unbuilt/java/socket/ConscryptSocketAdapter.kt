/*
 * Applies TLS settings to sockets from the Conscrypt provider. For a Conscrypt socket,
 * configureTls turns on session tickets and sets the ALPN protocol names, and getSelectedProtocol
 * reads back the negotiated application protocol. Any other socket is left unchanged and reports
 * no protocol.
 */
package socket

import org.conscrypt.Conscrypt
import platform.ConscryptDefaults
import platform.TlsPlatform
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    if (!matchesSocket(sslSocket)) {
      return null // No TLS extensions if the socket class is custom.
    }

    return Conscrypt.getApplicationProtocol(sslSocket)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    unfilteredProtocols: List<Protocol>,
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)

      // Advertise the ALPN protocol names.
      val protocols = TlsPlatform.alpnProtocolNames(unfilteredProtocols)
      Conscrypt.setApplicationProtocols(sslSocket, protocols.toTypedArray())
    }
  }

  /**
   * Availability is decided by ConscryptDefaults, not by any socket.
   */
  override fun isSupported(): Boolean = ConscryptDefaults.isSupported

  companion object {
    val factory = ConscryptAdapterFactory()
  }
}
