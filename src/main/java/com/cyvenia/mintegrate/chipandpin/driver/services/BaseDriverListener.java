/*
 * Common driver callbacks: one when the card reader connects, and one for errors reported as a
 * MIURAError.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;

public interface BaseDriverListener {
    void onCardReaderConnected();

    void onError(MIURAError error);
}
