/*
 * Wraps the socket factory of a TLS SSLContext that is built on the given trust manager, and
 * passes every socket it creates through upgradeTLS. Each createSocket overload delegates to that
 * factory with the same arguments. The cipher-suite queries are answered by that factory
 * unchanged, so only the list of enabled protocols differs.
 */
package com.telvinix.chronic.disease.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 使用给定证书校验的 SSLSocketFactory，并在创建的 socket 上开启 TLSv1.1 和 TLSv1.2（旧版 Android 默认未开启）。
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory defaultFactory;

    /**
     * Null key managers mean no client certificate is offered, and a null random source lets the
     * platform choose its default. A failure in getInstance or init surfaces as
     * GeneralSecurityException.
     */
    public SSLSocketFactoryCompat(X509TrustManager tm) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{tm}, null);
        defaultFactory = sslContext.getSocketFactory();
    }

    /**
     * Adds TLSv1.1 and TLSv1.2 to the protocols the socket already enables, but only those the
     * socket supports. The LinkedHashSet keeps the existing order and drops duplicates. For
     * example, enabled {TLSv1} with both supported becomes {TLSv1, TLSv1.1, TLSv1.2}, while a
     * socket supporting neither keeps {TLSv1}. A socket that is not an SSLSocket is returned
     * untouched.
     */
    private Socket upgradeTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            Set<String> protocols = new LinkedHashSet<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            for (String protocol : TLS_PROTOCOLS) {
                if (supported.contains(protocol)) {
                    protocols.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return defaultFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return defaultFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s. autoClose decides whether closing the
        // TLS socket also closes s.
        return upgradeTLS(defaultFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return upgradeTLS(defaultFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return upgradeTLS(defaultFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return upgradeTLS(defaultFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return upgradeTLS(defaultFactory.createSocket(address, port, localAddress, localPort));
    }
}
