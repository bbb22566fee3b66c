/*
 * Checks a pinning trust manager against real certificates. A chain passes only when the platform
 * trusts it and its leaf matches a configured pin; a pin mismatch and an untrusted self-signed
 * certificate are both refused. Pins are the Base64 of a certificate's full DER encoding. Trusted
 * roots are read from the running JVM's own cacerts store.
 */
package ly.count.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateTrustManagerTest {
    /**
     * Base64 of a self-signed DER certificate that the platform store doesn't hold.
     */
    private static final String SELF_SIGNED = "MIIBczCCARmgAwIBAgIUCI/C3AXrXu0hEJ6bEp7B/S+pdkIwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAwwDcGluMCAXDTI2MTIxNjE2MDUxN1oYDzIxMjYxMTIyMTYwNTE3WjAOMQwwCgYDVQQDDANwaW4wWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASjefzUj85LO/jsu1+o31KjcZ6UA1ntp1W9hD2D0M94j9dbUJQBLzfa+XvwElbu+WQdWpE7fajs/aJzdTUTxw3To1MwUTAdBgNVHQ4EFgQUgtAMymIed313w1I842VV2ni568YwHwYDVR0jBBgwFoAUgtAMymIed313w1I842VV2ni568YwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiBOZzHQMsKAFC+kvhgztIOYHIQxiDDB831wXsajux+vQQIhALEGq1NwBdX+YP4nOLJppECHWX2Qusajkx0uxUhn6G9T";

    /** Two self-signed authorities that the platform already trusts, taken from its store. */
    private static List<X509Certificate> trustedRoots() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            // Loading with a null password reads the entries without checking the store's
            // integrity.
            store.load(in, null);
        }
        List<String> aliases = Collections.list(store.aliases());
        // Sorting the aliases makes the first two picks the same on every run of the same JVM.
        Collections.sort(aliases);
        return List.of((X509Certificate) store.getCertificate(aliases.get(0)),
                (X509Certificate) store.getCertificate(aliases.get(1)));
    }

    private static String pin(X509Certificate certificate) throws Exception {
        // NO_WRAP leaves out line breaks, so the pin matches a single-line Base64 string.
        return Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
    }

    @Test
    public void acceptsATrustedChainOnlyWhenItsLeafMatchesAPin() throws Exception {
        List<X509Certificate> roots = trustedRoots();
        X509Certificate[] chain = {roots.get(0)};

        // A matching pin in either constructor argument is enough for the trusted root to pass.
        new CertificateTrustManager(new String[]{pin(roots.get(0))}, null).checkServerTrusted(chain, "GENERIC");
        new CertificateTrustManager(null, new String[]{pin(roots.get(0))}).checkServerTrusted(chain, "GENERIC");

        CertificateException mismatch = assertThrows(CertificateException.class,
                () -> new CertificateTrustManager(new String[]{pin(roots.get(1))}, new String[]{pin(roots.get(1))})
                        .checkServerTrusted(chain, "GENERIC"));
        // When both arguments hold only the other root's pin, the check fails with this exact
        // message.
        assertEquals("Public keys didn't pass checks", mismatch.getMessage());
        // The overload that also takes a host name accepts the same chain and pin.
        new CertificateTrustManager(new String[]{pin(roots.get(0))}, null).checkServerTrusted(chain, "GENERIC", "example.org");
    }

    @Test
    public void refusesAPinnedCertificateThePlatformDoesNotTrust() throws Exception {
        // Flag 0 is Base64.DEFAULT, which decodes the constant into DER bytes for the certificate
        // factory.
        X509Certificate[] chain = {(X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(SELF_SIGNED, 0)))};
        CertificateException refused = assertThrows(CertificateException.class,
                () -> new CertificateTrustManager(null, new String[]{SELF_SIGNED}).checkServerTrusted(chain, "GENERIC"));
        // The refusal wraps an underlying cause, so the pin matching the certificate does not save
        // a chain the platform rejects.
        assertNotNull(refused.getCause());
        // An empty pin array is refused when the manager is built.
        assertThrows(IllegalArgumentException.class, () -> new CertificateTrustManager(new String[0], null));
    }
}
