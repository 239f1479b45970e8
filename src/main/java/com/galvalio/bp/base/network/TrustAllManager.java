/*
 * X509TrustManager that looks up the platform default trust manager for the system key store and
 * forwards every client check, server check and issuer query to it.
 */
package com.galvalio.bp.base.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// 证书校验委托给系统默认的TrustManager
final class TrustAllManager implements X509TrustManager {

    private final X509TrustManager defaultManager;

    TrustAllManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509TrustManager returned is used; the rest are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            // Throwing here makes SslTrustAll's catch skip the whole installation.
            throw new KeyStoreException("no default X509TrustManager");
        }
        defaultManager = found;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Exceptions from the default manager propagate, so a chain it rejects stays rejected.
        defaultManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }
}
