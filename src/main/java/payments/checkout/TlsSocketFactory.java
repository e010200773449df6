/*
 * An SSLSocketFactory that creates every socket through the platform default factory and then
 * limits each resulting SSL socket to TLSv1.2. Cipher suite queries pass straight to the delegate.
 * All five createSocket overloads route through enableProtocols, so any new overload must do the
 * same or its sockets keep the delegate's protocol set.
 */
package payments.checkout;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Only these protocols are enabled, so a peer supporting none of them fails the handshake, and
     * setEnabledProtocols throws IllegalArgumentException for a name the platform does not
     * support.
     */
    public final static String[] protocols = {"TLSv1.2"};

    /**
     * Taken once per factory instance from SSLSocketFactory.getDefault(), which is backed by the
     * process-wide default SSL context.
     */
    private final SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();

    // Restricts a created socket to the protocols above.
    private Socket enableProtocols(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layered form wraps an already connected socket, and autoClose decides whether
        // closing the SSL socket also closes that one; the wrapper gets the same restriction.
        return enableProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
