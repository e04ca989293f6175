package com.cyvenia.mintegrate.core.requests;

/***
 * Provides callback to get payment mode range and to set the payment mode for Mintegrate processing *
 */
public class CardDetectionModeController {
    /**
     * Stores the chosen mode and forwards each change to the listener given at construction.
     */
    private RequestBase.CARD_DETECTION_MODE cardDetectionMode;
    private boolean contactlessSupported;
    private CardDetectionModeEvent cardDetectionModeEvent;

    public CardDetectionModeController(CardDetectionModeEvent cardDetectionModeEvent) {
        this.cardDetectionModeEvent = cardDetectionModeEvent;
    }

    public void setCardDetectionMode(RequestBase.CARD_DETECTION_MODE cardDetectionMode) {
        // The mode is stored before the listener runs, so a listener reading state sees the new
        // mode.
        this.cardDetectionMode = cardDetectionMode;
        // A null listener is allowed; the mode is then only stored.
        if (this.cardDetectionModeEvent != null) {
            this.cardDetectionModeEvent.onNewPaymentMode(cardDetectionMode);
        }
    }

    public boolean isContactlessSupported() {
        return contactlessSupported;
    }

    public void setContactlessSupported(boolean contactlessSupported) {
        this.contactlessSupported = contactlessSupported;
    }

    /**
     * Event used to notify when a new payment mode has been set *
     */
    public interface CardDetectionModeEvent {
        void onNewPaymentMode(RequestBase.CARD_DETECTION_MODE cardDetectionMode);
    }
}
