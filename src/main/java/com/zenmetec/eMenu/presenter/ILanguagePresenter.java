/*
 * Declares a request for all languages, with results going to a bound ILanguageView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.ILanguageView;

/**
 * Interface for language presenter
 *
 */
public interface ILanguagePresenter extends IBasePresenter {

    void bindingView(ILanguageView view);

    void getAllLanguages();

}
