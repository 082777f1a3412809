package app.tls

import app.tls.protocol.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported() = okhttp3.internal.platform.c_2.e

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets report no negotiated protocol.
        return if (isConscrypt(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun isConscrypt(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets from other providers are left unconfigured.
        if (isConscrypt(socket)) {
            // Session tickets allow later connections to resume the TLS session.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, okhttp3.internal.platform.f.c.a(protocols).toTypedArray())
        }
    }
}
