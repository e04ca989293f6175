// Stand-in for com.zebra.sdk.comm.Connection (Zebra printer SDK, not served by any registry): a link
// to a printer that is opened before use and closed after.
package com.zebra.sdk.comm;

public interface Connection {

    void open();

    void close();

    boolean isConnected();
}
