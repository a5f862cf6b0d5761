/*
 * Wraps another SSLSocketFactory so that each socket it creates has its enabled protocols set to
 * TLSv1.2 only. Every createSocket overload forwards to the delegate and then passes the result
 * through enableTls12. Cipher suite queries go straight to the delegate, so only the protocols are
 * restricted.
 */
package app.core2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * setEnabledProtocols replaces the whole enabled list, so any other protocol the delegate had
     * enabled is switched off.
     */
    public static final String[] protocols = {"TLSv1.2"};

    private final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Sockets that are not SSLSockets pass through unchanged. For an SSLSocket,
     * setEnabledProtocols throws IllegalArgumentException if the platform does not support
     * TLSv1.2.
     */
    public static void enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s. autoClose decides whether closing the TLS socket
        // also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableTls12(socket);
        return socket;
    }

    @Override public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port); enableTls12(socket); return socket;
    }

    @Override public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort); enableTls12(socket); return socket;
    }

    @Override public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port); enableTls12(socket); return socket;
    }

    @Override public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort); enableTls12(socket); return socket;
    }
}
