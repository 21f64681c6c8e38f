package com.veldato.maiduidui.http.cer;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL settings of the signed API client: one trust manager over the pinned server
 * certificates, and a socket factory for each client key store (main and backup). The last
 * settings built stay in sslParams, where the host-replacing call factory picks the factory that
 * fits the host it switches to.
 */
public class HttpsUtils {

    public static class SslParams {
        public SSLSocketFactory socketFactory;
        public SSLSocketFactory backupSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslParams sslParams;

    /**
     * Returns null, and leaves sslParams as it was, when the certificates can't be read or no
     * SSL context can be made.
     */
    public static SslParams initSslParams(InputStream[] certificates, InputStream bksFile, String password,
                                          InputStream backupBksFile, String backupPassword) {
        try {
            X509TrustManager trustManager = createTrustManager(certificates);
            if (trustManager == null) {
                return null;
            }
            SslParams params = new SslParams();
            params.trustManager = trustManager;
            params.socketFactory = createSocketFactory(createKeyManagers(bksFile, password), trustManager);
            params.backupSocketFactory = createSocketFactory(createKeyManagers(backupBksFile, backupPassword), trustManager);
            sslParams = params;
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    closeQuietly(certificate);
                }
            }
            closeQuietly(bksFile);
            closeQuietly(backupBksFile);
        }
    }

    private static SSLSocketFactory createSocketFactory(KeyManager[] keyManagers, X509TrustManager trustManager) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, new TrustManager[]{trustManager}, null);
        return context.getSocketFactory();
    }

    private static X509TrustManager createTrustManager(InputStream[] certificates) throws Exception {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            if (certificate == null) {
                continue;
            }
            try {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
            } finally {
                closeQuietly(certificate);
            }
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        return null;
    }

    /**
     * Null (no client certificate) when the key store or its password is missing or can't be
     * loaded.
     */
    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(bksFile);
        }
    }

    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
