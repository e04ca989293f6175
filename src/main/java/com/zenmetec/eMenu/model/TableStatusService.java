/*
 * Wraps a single closed flag, which reads false until setIs_closed(true) is called.
 */
package com.zenmetec.eMenu.model;

public class TableStatusService {
    private boolean is_closed;

    public boolean is_closed() {
        return is_closed;
    }

    public void setIs_closed(boolean is_closed) {
        this.is_closed = is_closed;
    }
}
