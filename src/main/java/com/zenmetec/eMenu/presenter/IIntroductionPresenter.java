/*
 * Declares fetching introduction DynamicUI entries into an IDynamicUIView and checking whether any
 * exist.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IDynamicUIView;

/**
 * Interface for introduction presenter
 *
 */
public interface IIntroductionPresenter extends IBasePresenter {

    void bindingView(IDynamicUIView view);

    void getDynamicUIs();

    boolean hasIntroductions();

    /**
     * Success takes no arguments, so only a failure carries a message.
     */
    interface onGetDynamicUI {

        void onSuccess();

        void onError(String error);
    }
}
