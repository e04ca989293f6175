package com.zenmetec.eMenu.presenter;

/**
 * Interface for restaurant presenter
 *
 */
public interface IRestaurantPresenter extends IBasePresenter {

    /**
     * Supplies the text that ITranslationPresenter.translatedSKUHeader takes.
     */
    String getSkuHeaderText();
}
