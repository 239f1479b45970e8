/*
 * Sets process-wide HttpsURLConnection defaults: a socket factory from an SSLContext built with
 * TrustAllManager, and an AllowAllHostnameVerifier. Both forward their checks to the platform
 * defaults.
 */
package com.galvalio.bp.base.network;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslTrustAll {

    public static void installTrustAll() {

        SSLContext context;
        // Any exception, including one thrown by TrustAllManager's constructor, is swallowed; a
        // failure before the first set call leaves the existing defaults unchanged.
        try {
            TrustManager[] tm = new TrustManager[] { new TrustAllManager() };
            // SSL 协议在指定层次上操作。其实现程序可提供 SSL 套接字工厂、SSL 套接字、SSL 引擎及其他接口的实例。
            // SSL上下文
            context = SSLContext.getInstance("SSL");
            //用TrustManager[]初始化 SSL上下文
            context.init(null, tm, new SecureRandom());
            //SSL套接字工厂
            HttpsURLConnection.setDefaultSSLSocketFactory(context
                    .getSocketFactory());
            // The verifier is constructed before it is installed, so it captures the prior
            // default.
            HttpsURLConnection
                    .setDefaultHostnameVerifier(new AllowAllHostnameVerifier());
        } catch (Exception e) {
            // 忽略
        }
    }

}
