/*
 * Turns a status code string and a hex-encoded status text into a terminal status update for the
 * transaction service's listener, parsing the code as a decimal integer and decoding the text to
 * ASCII. Nothing is sent when no listener is set.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class TerminalStatusTask extends ThreadUtils.Callback2 {
    final String statusCode;
    final String statusText;
    final MIURATransactionService service;

    TerminalStatusTask(MIURATransactionService service, final String code, final String text) {
        this.service = service;
        statusCode = code;
        statusText = text;
    }

    @Override
    public void onComplete() {
        try {
            if (this.service.listener != null) {
                this.service.listener.onTerminalStatusChanged(Integer.valueOf(statusCode), HexUtils.hexToAscii(statusText));
            }
        } catch (NumberFormatException e) {
            // A code that is not a decimal integer is printed and dropped, so the listener gets no
            // update for it.
            e.printStackTrace();
        }
    }
}
