/*
 * Abstract contract producing a certificate chain from unverified certificates for a hostname.
 */
package app.tls;

import java.security.cert.Certificate;
import java.util.List;

public abstract class CertificateChainBuilder {
    public abstract List<Certificate> buildChain(List<? extends Certificate> unverifiedCertificates, String hostname);
}
