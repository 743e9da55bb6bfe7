package app.tls

import androidx.appcompat.widget.HostNames
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okio.utf8Size
import util.Util

object StrictHostnameVerifier : HostnameVerifier {
    // Subject alternative name type of DNS names
    private const val TYPE_DNS_NAME = 2

    // Subject alternative name type of IP addresses
    private const val TYPE_IP_ADDRESS = 7

    @Suppress("NAME_SHADOWING")
    fun verifyHostname(hostname: String, certificate: X509Certificate): Boolean {
        // IP-literal hosts match only IP-address alternative names, never DNS names or wildcards.
        if (Util.VERIFY_AS_IP_ADDRESS.matches(hostname)) {
            // IP addresses are compared in canonical form against the IP address alternative names
            val canonicalHost = HostNames.toCanonicalHost(hostname)
            val ipAltNames = getSubjectAltNames(certificate, TYPE_IP_ADDRESS)
            ipAltNames.forEach {
                if (canonicalHost == HostNames.toCanonicalHost(it)) {
                    return true
                }
            }
            return false
        }
        val hostname = if (isAscii(hostname)) hostname.lowercase(Locale.US) else hostname
        val altNames = getSubjectAltNames(certificate, TYPE_DNS_NAME)
        altNames.forEach {
            if (verifyHostname(hostname, it)) {
                return true
            }
        }
        return false
    }

    @Suppress("NAME_SHADOWING")
    fun verifyHostname(hostname: String, cn: String): Boolean {
        var hostname = hostname
        var cn = cn

        if (hostname.isEmpty() ||
            hostname.startsWith(".") ||
            hostname.endsWith("..") ||
            cn.isEmpty() ||
            cn.startsWith(".") ||
            cn.endsWith("..")
        ) {
            // Invalid domain name
            return false
        }

        // Normalize inputs
        if (!hostname.endsWith(".")) {
            // The trailing dot makes "example.com" and "example.com." compare equal.
            hostname += "." // Only add trailing dot if it's not already there.
        }

        if (!cn.endsWith(".")) {
            cn += "." // Only add trailing dot if it's not already there.
        }
        if (isAscii(cn)) {
            cn = cn.lowercase(Locale.US) // Ensure locale independence
        }

        if (!cn.contains("*")) {
            // Not a wildcard, fallback to direct comparison
            return hostname == cn
        }

        // For example, "*.example.com." passes these checks against "a.example.com.", but
        // "a*.example.com." and "*.*.com." do not.
        if (!cn.startsWith("*.") ||  // Asterisk allowed only in leftmost position
            cn.indexOf('*', 1/* ignore first char */) != -1 // No additional asterisk allowed
            || hostname.length < cn.length
            || "*." == cn
        ) { // Wildcard * cannot match domains only e.g. "*."
            return false
        }

        // The hostname must end with the pattern without its leading '*'
        val suffix = cn.substring(1)
        if (!hostname.endsWith(suffix)) {
            return false
        }

        // The wildcard matches a single label only, so no '.' may come before the suffix
        val suffixStartIndex = hostname.length - suffix.length
        // For "a.b.example.com." and the suffix ".example.com.", the suffix starts at 3 and there
        // is a dot at 1, so the result is false. For "a.example.com." the check gives true.
        return suffixStartIndex <= 0 || hostname.lastIndexOf('.', suffixStartIndex - 1) == -1
    }

    /**
     * Returns a list of Subject Alternative Names of [type] on the given [certificate].
     */
    fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        val result = mutableListOf<String>()
        try {
            // Each entry is a list of an Integer type and its value. A parse failure yields an
            // empty list, so the hostname does not match.
            val subjectAltNames = certificate.subjectAlternativeNames
            if (subjectAltNames == null) {
                return result
            }
            for (altName in subjectAltNames) {
                // Entries that are null or too short are skipped.
                if (altName == null || altName.size < 2) continue
                if (altName[0] == type) {
                    val altNameObject = altName[1]
                    if (altNameObject != null) {
                        result.add(altNameObject as String)
                    }
                }
            }
        } catch (ignored: CertificateParsingException) {
        }
        return result
    }

    // True when the UTF-8 encoding takes one byte per character
    fun isAscii(hostname: String) = hostname.length == hostname.utf8Size().toInt()

    /**
     * Verifies that the session's peer certificate is valid for [hostname].
     */
    override fun verify(hostname: String?, session: SSLSession): Boolean {
        // Non-ASCII hostnames are always rejected, and a null hostname throws. Only the first peer
        // certificate is checked. An SSLException, such as an unverified peer, gives false.
        return if (isAscii(hostname!!)) {
            try {
                (session.peerCertificates[0] as X509Certificate).run {
                    verifyHostname(hostname, this)
                }
            } catch (e: SSLException) {
                false
            }
        } else false
    }
}
