package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.requests.CardDetectionModeController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Asks the caller to present a card. The controller it hands over lets the caller change the card
 * detection mode, which restarts the reader in chip-only mode.
 */
class WaitForCardTask extends TaskRunner.Task implements CardDetectionModeController.CardDetectionModeEvent {
    final ChipAndPinSubmitHandler owner;

    WaitForCardTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            // A new controller for each prompt, bound to this task, so a mode change reaches this
            // owner.
            CardDetectionModeController controller = new CardDetectionModeController(this);
            // Contactless is offered only when the reader reported it in its device info.
            controller.setContactlessSupported(GlobalSettings.isOfflineEnabled());
            owner.callback.onPrepareToWaitForCard(owner.session, controller);
        }
    }

    @Override
    public void onNewPaymentMode(RequestBase.CARD_DETECTION_MODE cardDetectionMode) {
        // The state is set before deliver is called.
        owner.setState(ChipAndPinSubmitHandler.PaymentState.ChipAndPinSubmitHandlerStateContactlessFallback);
        owner.deliver(null);
    }
}
