/*
 * Wraps another SSLSocketFactory so that each SSL socket it hands out is limited to TLSv1.2, while
 * cipher suites and socket creation stay with the delegate. Each createSocket overload calls the
 * matching delegate method and passes the result through wrap. wrap puts an SSLSocket inside
 * TlsOnlySocket and then sets its protocols; a socket that is not an SSLSocket comes back
 * unchanged.
 */
package com.cyvenia.mintegrate.sdk.validations;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Factory that does all real socket creation; this class only post-processes the sockets it
     * returns.
     */
    private final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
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
    public Socket createSocket() throws IOException {
        return wrap(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return wrap(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return wrap(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return wrap(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return wrap(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return wrap(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket wrap(Socket socket) {
        if (socket instanceof SSLSocket) {
            TlsOnlySocket tlsSocket = new TlsOnlySocket((SSLSocket) socket);
            // TlsOnlySocket.setEnabledProtocols ignores the argument, so this call only serves to
            // apply the restriction; without it the override would never run on the new socket.
            tlsSocket.setEnabledProtocols(tlsSocket.getEnabledProtocols());
            return tlsSocket;
        }
        return socket;
    }

    /**
     * Class provides a socket and enables TLSv1.2 only for secure socket requests
     */
    class TlsOnlySocket extends TlsSocketBase {

        /**
         * Constructor set internal socket to an instance of passed socket
         */
        private TlsOnlySocket(SSLSocket socket) {
            super(socket);
        }

        /**
         * Sets the protocols allowed to be used by the Socket
         */
        @Override
        public void setEnabledProtocols(String[] protocols) {
            // Any requested list is replaced by TLSv1.2 alone, so callers cannot enable other
            // protocol versions through this method.
            super.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }
}
