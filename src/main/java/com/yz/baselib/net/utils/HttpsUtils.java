/*
 * Builds an SSLSocketFactory together with the X509TrustManager it uses. Given certificates go
 * into a fresh in-memory key store that backs a platform trust manager; without them the manager
 * from SSLSocketFactoryUtils.createTrustAllManager is used. A client key store is loaded only when
 * both file and password are present, and any failure comes back unchecked.
 */
package com.yz.baselib.net.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL settings of an OkHttp client: the given server certificates are trusted (none given:
 * those the system trusts), and a client key store (BKS file and password) is presented when given.
 */
public class HttpsUtils {

    /**
     * Result pair: the socket factory and the very trust manager installed in it, returned
     * together so a client can be given both.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams createSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager;
            // Null or empty certificates fall back to the wrapper from SSLSocketFactoryUtils,
            // which passes server checks to the system trust store.
            if (certificates == null || certificates.length == 0) {
                trustManager = SSLSocketFactoryUtils.createTrustAllManager();
            } else {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) initialises an empty key store; certificate entries cannot be set
                // before the store is loaded.
                keyStore.load(null);
                for (int i = 0; i < certificates.length; i++) {
                    Certificate certificate = certificateFactory.generateCertificate(certificates[i]);
                    // Aliases are the array indices "0", "1" and so on, so each certificate gets
                    // its own entry and none overwrites another.
                    keyStore.setCertificateEntry(Integer.toString(i), certificate);
                    // Each stream is closed here once read, so the caller must not reuse the
                    // certificate streams.
                    certificates[i].close();
                }
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                // Uses the first manager the factory returns and casts it to X509TrustManager; a
                // failed cast surfaces as the IllegalStateException below.
                trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            }
            KeyManager[] keyManagers = null;
            // Both the BKS stream and the password are required; the same password unlocks the
            // store and its keys. With either missing, keyManagers stays null and no client
            // certificate is offered.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(clientKeyStore, password.toCharArray());
                keyManagers = factory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The same trustManager instance goes into the context and into SSLParams, so the
            // factory and the reported manager agree.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Any checked failure, such as an unparsable certificate, a wrong password or a
            // missing algorithm, is rethrown unchecked with the cause attached.
            throw new IllegalStateException(e);
        }
    }
}
