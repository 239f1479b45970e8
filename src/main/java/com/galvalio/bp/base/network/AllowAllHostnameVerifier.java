/*
 * HostnameVerifier whose answer is whatever the previously installed default verifier returns for
 * the same hostname and session.
 */
package com.galvalio.bp.base.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// 主机名校验委托给安装前的默认HostnameVerifier
final class AllowAllHostnameVerifier implements HostnameVerifier {

    /**
     * Captured at construction, so it must be created before it replaces the default.
     */
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public boolean verify(String hostname, SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }
}
