package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IMenuHeaderView;

/**
 * Interface for menu header presenter
 *
 */
public interface IMenuHeaderPresenter extends IBasePresenter {

    void bindingView(IMenuHeaderView view);

    /**
     * Results go to the view set by bindingView.
     */
    void getAllMenuHeader();
}
