/*
 * Checks a certificate chain for OkHttp by calling a checkServerTrusted method obtained through
 * reflection on the given target. It passes the chain as an X509Certificate array, auth type "RSA"
 * and the hostname, and returns the list that method gives back. A failure thrown inside the
 * method arrives wrapped in InvocationTargetException and becomes SSLPeerUnverifiedException,
 * while an access failure becomes AssertionError. Equality and hash code depend only on the
 * identity of the wrapped trust manager.
 */
package app.tls

import okhttp3.internal.tls.CertificateChainCleaner
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A certificate chain cleaner that invokes a reflectively obtained method to discard certificates from untrusted
 * certificate authorities.
 */
internal class ReflectiveCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val extensionsTarget: Any,
    private val checkServerTrustedMethod: Method,
) : CertificateChainCleaner() {
    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            val certificates = (chain as List<X509Certificate>).toTypedArray()
            return checkServerTrustedMethod.invoke(extensionsTarget, certificates, "RSA", hostname) as List<Certificate>
        } catch (e: InvocationTargetException) {
            throw SSLPeerUnverifiedException(e.message).apply {
                initCause(e)
            }
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ReflectiveCertificateCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
