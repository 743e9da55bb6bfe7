/*
 * Rebuilds a peer certificate chain from the leaf up to a trust root. buildChain keeps the unused
 * presented certificates in a queue. For the last certificate placed, it first asks trustRootIndex
 * for a trusted issuer. Otherwise it takes the first queued certificate that verifySignature
 * accepts as that certificate's signer. Equality and hashing depend on trustRootIndex alone.
 */
package app.tls

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException

class BasicCertificateChainCleaner(trustRootIndex: TrustRootIndex) : CertificateChainBuilder() {
    val trustRootIndex: TrustRootIndex = trustRootIndex

    @Throws(SSLPeerUnverifiedException::class)
    override fun buildChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        val queue: ArrayDeque<Certificate> = ArrayDeque(chain)
        val result: MutableList<Certificate> = mutableListOf()
        // The first presented certificate is taken as the leaf; an empty chain makes removeFirst
        // throw NoSuchElementException.
        result.add(queue.removeFirst())
        var foundSuspicious = false
        outer@ for (c in 0 until 9) {
            val toVerify: X509Certificate = result[result.size - 1] as X509Certificate
            val trustedCav = trustRootIndex.findByIssuer(toVerify)
            if (trustedCav != null) {
                // Leaves the root out when the leaf itself is that trust root, so a
                // one-certificate chain isn't doubled.
                if (result.size > 1 || toVerify != trustedCav) {
                    result.add(trustedCav)
                }
                // A self-signed root ends the chain; otherwise the flag is set and the next pass
                // looks for that root's issuer.
                if (verifySignature(trustedCav, trustedCav)) {
                    return result
                }
                foundSuspicious = true
                continue
            } else {
                val iterator: MutableIterator<Certificate> = queue.iterator()
                while (iterator.hasNext()) {
                    val result2: X509Certificate = iterator.next() as X509Certificate
                    if (verifySignature(toVerify, result2)) {
                        iterator.remove()
                        result.add(result2)
                        continue@outer
                    }
                }
                // With no signer left, failure happens only if no trusted certificate was ever
                // reached.
                if (!foundSuspicious) {
                    throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify)
                }
                return result
            }
        }
        throw SSLPeerUnverifiedException("Certificate chain too long: " + result)
    }

    /**
     * Returns true if [toVerify] was signed by [signingCert].
     */
    fun verifySignature(toVerify: X509Certificate, signingCert: X509Certificate): Boolean {
        if (toVerify.issuerDN != signingCert.subjectDN) {
            return false
        }
        return try {
            toVerify.verify(signingCert.publicKey)
            true
        } catch (_: GeneralSecurityException) {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is BasicCertificateChainCleaner && other.trustRootIndex == trustRootIndex)
    }

    override fun hashCode(): Int {
        return trustRootIndex.hashCode()
    }
}
