/*
 * Pins TLS server connections: a server chain must first pass the platform's default trust
 * managers, and its leaf certificate must then match a pinned public key or a pinned certificate.
 * Both pin lists are given as Base64 certificates and decoded once in the constructor into byte
 * arrays. Both checkServerTrusted overloads go through performCommonChecks, and the host-aware
 * overload passes the host name along. Client certificate checks are not supported.
 */
package ly.count.android.sdk;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.Logger;

public final class CertificateTrustManager implements X509TrustManager {
    /**
     * DER encodings of whole pinned certificates, compared byte for byte with the leaf's encoding.
     */
    private final List<byte[]> certificates;
    /**
     * Encoded public keys taken from the key-pin certificates, so a leaf whose certificate was
     * reissued with the same key still matches.
     */
    private final List<byte[]> keys;

    public CertificateTrustManager(String[] keyPins, String[] certPins) throws CertificateException {
        // At least one of the two arrays must be non-empty; otherwise construction fails and no
        // instance is created.
        if ((keyPins == null || keyPins.length == 0) && (certPins == null || certPins.length == 0)) {
            Logger.fail("You must specify non-empty keys list or certs list");
            throw null;
        }
        this.keys = new ArrayList<>();
        if (keyPins != null) {
            for (String pin : keyPins) {
                // A key pin is still a full Base64 certificate, but only its public key is kept;
                // input that does not parse as a certificate makes the constructor throw.
                this.keys.add(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.decode(pin, Base64.DEFAULT))).getPublicKey().getEncoded());
            }
        }
        this.certificates = new ArrayList<>();
        if (certPins != null) {
            for (String pin : certPins) {
                this.certificates.add(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.decode(pin, Base64.DEFAULT))).getEncoded());
            }
        }
    }

    private void performCommonChecks(X509Certificate[] chain, String authType, String host) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("PublicKeyManager: X509Certificate array is null or empty");
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // Initialising with a null KeyStore selects the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                // With a host name the check goes through X509TrustManagerExtensions, which also
                // validates against that host; without one the plain two-argument check is used.
                if (host == null || !(trustManager instanceof X509TrustManager)) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                } else {
                    new X509TrustManagerExtensions((X509TrustManager) trustManager).checkServerTrusted(chain, authType, host);
                }
            }
        } catch (Exception e) {
            // Any failure from the platform checks, including a rejected chain, is rethrown as a
            // CertificateException wrapping the cause.
            throw new CertificateException(e);
        }
        // The leaf certificate must match a pinned public key or a pinned certificate.
        byte[] leafKey = chain[0].getPublicKey().getEncoded();
        byte[] leafCertificate = chain[0].getEncoded();
        Iterator<byte[]> keyIterator = this.keys.iterator();
        // Key pins are tried before certificate pins, and the first match accepts the chain.
        while (keyIterator.hasNext()) {
            if (Arrays.equals(keyIterator.next(), leafKey)) {
                return;
            }
        }
        Iterator<byte[]> certificateIterator = this.certificates.iterator();
        while (certificateIterator.hasNext()) {
            if (Arrays.equals(certificateIterator.next(), leafCertificate)) {
                return;
            }
        }
        throw new CertificateException("Public keys didn't pass checks");
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        throw new UnsupportedOperationException("checkClientTrusted: Not supported yet.");
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        performCommonChecks(chain, authType, null);
    }

    @Override // javax.net.ssl.X509TrustManager
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType, String host) throws CertificateException {
        performCommonChecks(chain, authType, host);
    }
}
