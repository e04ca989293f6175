/*
 * Callback interface whose single method receives one String message per event.
 */
package com.zenmetec.eMenu.listener;

public interface OnEventListener {
    void onEvent(String message);
}
