/*
 * Builds the SSLSocketFactory and X509TrustManager pair for HTTPS connections. createSslParams
 * loads optional CA certificate streams into an in-memory trust store and an optional client
 * keystore into key managers. When the trust store loads, it installs a PinnedTrustManager;
 * otherwise it installs a TrustAllManager, which defers every check to the platform's default
 * trust store. The pinned manager accepts a server chain if its delegate accepts it, or else if a
 * certificate in the chain matches the pinned text and the chain below it verifies. Failures go to
 * HttpsTrustReporter with code 1 for server-chain rejection and code 2 for client-chain or setup
 * errors.
 */
package com.veldato.maiduidui.core.modules.network.cer;

import com.veldato.maiduidui.core.modules.network.HttpsTrustReporter;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import codec.CryptoHelper;

public class SslUtils {
    public static final String TAG = "HSUtils";

    public static class TrustAllManager implements X509TrustManager {
        /**
         * Built on first use and then reused for every later check.
         */
        private X509TrustManager platformManager;

        /**
         * Synchronized so that concurrent handshakes build at most one platform manager. When
         * creation fails, nothing is cached and the next call tries again.
         */
        private synchronized X509TrustManager platformManager() throws CertificateException {
            if (platformManager == null) {
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the platform's default CA store.
                    factory.init((KeyStore) null);
                    platformManager = findX509TrustManager(factory.getTrustManagers());
                } catch (NoSuchAlgorithmException | KeyStoreException e) {
                    throw new CertificateException(e);
                }
                if (platformManager == null) {
                    // Reached when the default factory returns no X509TrustManager.
                    throw new CertificateException();
                }
            }
            return platformManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw a checked exception, so a failure to build the
                // platform manager yields an empty list.
                return new X509Certificate[0];
            }
        }
    }

    public static class PinnedTrustManager implements X509TrustManager {
        public X509TrustManager delegate;

        public PinnedTrustManager(X509TrustManager defaultManager) throws NoSuchAlgorithmException,
                KeyStoreException {
            this.delegate = defaultManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // A rejected client chain is printed and reported with code 2 but not rethrown, so
                // this method returns normally.
                delegate.checkClientTrusted(chain, authType);
            } catch (CertificateException e) {
                e.printStackTrace();
                HttpsTrustReporter.reportTrustError(2,
                        "checkClientTrusted" + e.toString());
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Keeps the delegate's failure text so it can be joined into the report if pinning
            // also fails.
            String msg = "null";
            try {
                delegate.checkServerTrusted(chain, authType);
            } catch (Exception e) {
                e.printStackTrace();
                msg = e.toString();

                try {
                    checkPinned(chain);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    HttpsTrustReporter.reportTrustError(1,
                            "checkServerTrusted:" + msg + "_" + ee.toString() + "_" + certificatesToString(chain));
                    // Thrown without a cause; the details reach only the report and the printed
                    // stack traces.
                    throw new CertificateException();
                }
            }
        }

        /**
         * Renders only the leaf certificate as its DER bytes in decimal, with commas turned into
         * semicolons. For example, bytes 48 and -126 give "[48; -126]". A null or empty chain
         * gives "null", and an encoding failure gives the exception text.
         */
        public final String certificatesToString(X509Certificate[] x509Certificates) {
            if (x509Certificates == null || x509Certificates.length == 0) return "null";

            if (x509Certificates.length <= 0) {
                return "-1";
            }
            X509Certificate c = x509Certificates[0];
            try {
                byte[] buff = c.getEncoded();
                String str = Arrays.toString(buff);
                str = str.replace(",", ";");
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
        }


        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Always empty, whatever the delegate would return.
            return new X509Certificate[0];
        }

        /**
         * Walks the chain from the leaf at index 0 upward. The first certificate whose encoded DER
         * form occurs as a substring of the pin text counts as the pin. Each certificate below the
         * pin must then be signed by the next one: a pin at index 2 checks chain[0] against
         * chain[1]'s key and chain[1] against chain[2]'s key. A pin at index 0 needs no signature
         * checks, and no match at all throws.
         */
        public final void checkPinned(X509Certificate[] chain) throws CertificateException {
            if (chain == null || chain.length == 0) throw new CertificateException();
            for (int i = 0; i < chain.length; i++) {
                Certificate c = chain[i];
                String fingerprint = CryptoHelper.getEncoder().encode(c.getEncoded());
                // Line breaks are stripped from the pin text first, so an encoding that is split
                // across lines in that text still matches as a substring.
                if (A.Companion.getA().replace("\n", "").contains(fingerprint)) {
                    for (int j = 0; j < i; j++) {
                        try {
                            chain[j].verify(chain[j + 1].getPublicKey());
                        } catch (GeneralSecurityException e) {
                            throw new CertificateException(e);
                        }
                    }
                    return;
                }
            }
            throw new CertificateException();
        }
    }

    /**
     * Returns true for every host and session. It is an inner (non-static) class, so creating one
     * needs an SslUtils instance.
     */
    public class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * Carries the socket factory together with the same trust manager instance that its SSLContext
     * was initialised with.
     */
    public static class SslParams {
        public SSLSocketFactory socketFactory;

        public X509TrustManager trustManager;
    }

    /**
     * Returns null on any failure after printing it and reporting it with code 2, so callers must
     * handle null. Either argument may be null: no certificate streams leads to TrustAllManager,
     * and a missing keystore or password leads to null key managers.
     */
    public static SslParams createSslParams(InputStream[] certFiles,
                                            InputStream bks,
                                            String password) {
        SslParams sslParams = new SslParams();
        try {
            TrustManager[] trustManagers = createTrustManagers(certFiles);
            KeyManager[] keyManagers = createKeyManagers(bks, password);
            SSLContext sSLContext = SSLContext.getInstance(H.Companion.getT());

            X509TrustManager trustManager = null;
            if (trustManagers != null) {
                X509TrustManager x509TrustManager = findX509TrustManager(trustManagers);
                trustManager = new PinnedTrustManager(x509TrustManager);
            } else {
                trustManager = new TrustAllManager();
            }

            // Only the chosen manager is installed, so it alone decides server acceptance. The
            // null key managers and null SecureRandom fall back to the highest-priority provider
            // implementations and the default randomness.
            sSLContext.init(keyManagers, new TrustManager[]{trustManager},
                    null);
            sslParams.socketFactory = sSLContext.getSocketFactory();
            sslParams.trustManager = trustManager;

            return sslParams;
        } catch (Exception e) {
            e.printStackTrace();

            HttpsTrustReporter.reportTrustError(2,
                    "sslParams " + e.toString());
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none; a null array
     * throws NullPointerException.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager m : trustManagers) {
            if (m instanceof X509TrustManager) {
                return (X509TrustManager) m;
            }
        }
        return null;
    }

    /**
     * Returns null for no streams or on any load error, which makes createSslParams fall back to
     * TrustAllManager. Each parsed stream is closed after its entry is stored.
     */
    public static TrustManager[] createTrustManagers(InputStream... certFiles) {
        if (certFiles == null || certFiles.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(H.Companion.getX());
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, which must happen before
            // setCertificateEntry can be called.
            keyStore.load(null);
            int index = 0;
            for (InputStream certFile : certFiles) {
                // Post-increment gives aliases "0", "1", "2" and so on, so no certificate
                // overwrites another entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certFile));
                if (certFile != null) {
                    try {
                        certFile.close();
                    } catch (IOException e) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when either argument is null, and also after reporting any load failure with
     * code 2.
     */
    public static KeyManager[] createKeyManagers(InputStream bks, String password) {
        if (bks == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance(H.Companion.getB());
            clientKeyStore.load(bks, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The store password is reused as the key password, so every private key in the file
            // must be protected with that same password.
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            HttpsTrustReporter.reportTrustError(2,
                    "prepareKeyManager " + e.toString());
        }
        return null;
    }
}
