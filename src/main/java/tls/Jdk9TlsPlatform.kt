/*
 * Turns on ALPN (protocol negotiation during the TLS handshake) through the socket's SSL
 * parameters and reads back the protocol the handshake picked.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Platform

/**
 * Platform implementation for JDK 9 and later, using the built-in ALPN support of the SSL parameters.
 */
open class Jdk9TlsPlatform : Platform() {

    companion object {
        val jdk9Supported = (Integer.getInteger("java.specification.version") ?: 8) >= 9
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val sslParameters = sslSocket.sslParameters
        sslParameters.applicationProtocols = protocols
            .filter { it != Protocol.HTTP_1_0 }
            .map { it.toString() }
            .toTypedArray()
        // The edited parameters take effect only once they are set back on the socket, so this
        // write is needed.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? = socket.applicationProtocol.let {
        // Both a null and an empty negotiated protocol become null, so callers see a single
        // "nothing negotiated" result.
        if (it.isNullOrEmpty()) null else it
    }
}
