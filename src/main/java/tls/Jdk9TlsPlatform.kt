package tls

import http.HttpProtocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.f

/**
 * Platform implementation for JDK 9 and later, using the built-in ALPN support of the SSL parameters.
 */
open class Jdk9TlsPlatform : f() {

    companion object {
        /**
         * Falls back to 8 when the property is absent or not a plain integer, so a value like
         * "1.8" counts as unsupported.
         */
        val jdk9Supported = (Integer.getInteger("java.specification.version") ?: 8) >= 9
    }

    override fun e(sslSocket: SSLSocket, hostname: String?, protocols: List<HttpProtocol>) {
        val sslParameters = sslSocket.sslParameters
        // HTTP/1.0 is never offered over ALPN; the other protocols keep their given order.
        sslParameters.applicationProtocols = protocols
            .filter { it != HttpProtocol.HTTP_1_0 }
            .map { it.protocolName }
            .toTypedArray()
        // The parameters read from the socket are a copy, so they must be set back for the
        // protocol list to take effect.
        sslSocket.sslParameters = sslParameters
    }

    override fun h(socket: SSLSocket): String? = socket.applicationProtocol.let {
        // An empty result means no protocol was negotiated and is reported as null.
        if (it.isNullOrEmpty()) null else it
    }
}
