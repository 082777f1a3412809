/*
 * Checks a server certificate chain for OkHttp by passing it to the platform's
 * X509TrustManagerExtensions.checkServerTrusted with auth type "RSA" and the hostname, and returns
 * the trusted chain that call builds. A CertificateException from the check is rethrown as
 * SSLPeerUnverifiedException with the original kept as its cause. Two cleaners are equal only when
 * they wrap the same trust manager instance.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A certificate chain cleaner that uses [X509TrustManagerExtensions.checkServerTrusted] to discard certificates from
 * untrusted certificate authorities.
 */
internal class AndroidCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            throw SSLPeerUnverifiedException(e.message).apply {
                initCause(e)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateCleaner && other.trustManager === trustManager
    }

    /**
     * The identity hash matches equals, which compares the trust manager by reference rather than
     * by value.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
