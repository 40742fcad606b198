/*
 * Supplies a TLS socket factory whose server-certificate decisions go to the platform's default
 * X509 trust manager. systemTrustManager finds that manager, createTrustAllManager wraps it, and
 * createSslSocketFactory installs the wrapper in a fresh TLS context; HttpsUtils reuses the same
 * wrapper.
 */
package com.yz.baselib.net.utils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory and trust manager that check server certificates against the system trust store
 * (the gson client checks host names too).
 */
public class SSLSocketFactoryUtils {

    /**
     * Builds a new SSLContext on every call, with no key managers, so no client certificate is
     * offered.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{createTrustAllManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509TrustManager createTrustAllManager() {
        // The system manager is resolved once, when the wrapper is built, and captured by it.
        final X509TrustManager systemManager = systemTrustManager();
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Server chains go straight to the system manager; its CertificateException
                // propagates and fails the handshake.
                systemManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted CAs.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory returns no X509TrustManager at all.
        throw new IllegalStateException("No X509TrustManager available");
    }
}
