package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

import java.util.ArrayList;

/**
 * Asks the caller to pick one of the card's applications; the choice comes back through deliver.
 */
class ApplicationSelectionTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;
    final ArrayList<ApplicationSelectionItem> items;

    ApplicationSelectionTask(ChipAndPinSubmitHandler owner, ArrayList<ApplicationSelectionItem> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // With no callback the request is dropped. The callback and session are read when the task
        // runs.
        if (owner.callback != null) {
            owner.callback.onCardApplicationSelection(owner.session, items);
        }
    }
}
