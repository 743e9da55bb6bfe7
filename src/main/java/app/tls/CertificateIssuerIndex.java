/*
 * Indexes a fixed set of X.509 certificates by subject name so an issuer can be found for a given
 * certificate. The constructor groups the varargs certificates into insertion-ordered sets keyed
 * by subject; findIssuer then looks up the set under the target's issuer name and returns the
 * first member whose public key verifies the target's signature. Equality and hash code are based
 * on that map.
 */
package app.tls;

import app.ads.bidding.StringUtils;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements CertificateIssuerLookup {
    /**
     * Keys are the subject names of the supplied certificates; each set keeps insertion order and
     * holds no duplicates.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CertificateIssuerIndex(X509Certificate... objects) {
        Map map = new LinkedHashMap();
        int length = objects.length;
        int i = 0;
        while (i < length) {
            X509Certificate cert = objects[i];
            X500Principal subject = cert.getSubjectX500Principal();
            // Creates the set on first sight of a subject, so two certificates sharing a subject
            // end up in one bucket.
            Object set = map.get(subject);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subject, set);
            }
            ((Set) set).add(cert);
            i++;
        }
        this.certsByIssuer = map;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        // A null bucket means no supplied certificate has a subject equal to this issuer name, so
        // there is no candidate.
        Set set = this.certsByIssuer.get(issuer);
        Object foundCert = null;
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object candidate = it.next();
            X509Certificate candidateCert = (X509Certificate) candidate;
            boolean verify = false;
            try {
                // A name match alone is not enough; a candidate counts only if the signature
                // verifies with its key. Any exception, such as a signature or key mismatch, marks
                // the candidate as not the issuer and the loop moves on.
                cert.verify(candidateCert.getPublicKey());
                verify = true;
            } catch (Exception e) {
            }
            if (verify) {
                foundCert = candidate;
                break;
            }
        }
        // Null when the bucket exists but no candidate verifies.
        return (X509Certificate) foundCert;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CertificateIssuerIndex) {
            z = StringUtils.areEqual(((CertificateIssuerIndex) obj).certsByIssuer, this.certsByIssuer);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
