/*
 * Lets OkHttp's Android platform layer configure and query TLS sockets backed by Conscrypt.
 * Protocol lookup and TLS setup both first check that the socket is a Conscrypt socket, so any
 * other socket is left untouched and reports no selected protocol.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported() = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // Turns the OkHttp protocol list into ALPN names for the handshake.
            Conscrypt.setApplicationProtocols(socket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }
}
