/*
 * Builds TLS settings that rely on the platform's default certificate store and hostname check.
 * getSslParams creates a new pair on each call. It picks an X509TrustManager from the default
 * TrustManagerFactory, feeds it into a TLS SSLContext, and returns that context's socket factory
 * together with the same manager, so callers get a matching pair.
 */
package com.yz.live.basicres.net;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 参数: 系统信任的证书与主机名校验.
 */
public class HttpsUtils {

    /**
     * Platform default hostname checker, shared as one static instance.
     */
    public static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslParams() {
        try {
            // Passing a null KeyStore makes the factory load the platform default certificate
            // store; if several X509 managers come back, the loop keeps the last one.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Every checked failure, such as a missing algorithm or an init error, surfaces as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
