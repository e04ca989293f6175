package com.cyvenia.mintegrate.sdk.validations;

import javax.net.ssl.SSLSocket;

/**
 * Holds a socket wrapper that restricts TLS versions.
 */
class TlsSocketFactory {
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
            // Any requested protocol list is ignored, so only TLSv1.2 can be enabled.
            super.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }
}
