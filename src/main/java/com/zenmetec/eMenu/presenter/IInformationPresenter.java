/*
 * Declares fetching information DynamicUI entries into an IDynamicUIView and checking whether any
 * exist.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IDynamicUIView;

/**
 * Interface for information presenter
 *
 */
public interface IInformationPresenter extends IBasePresenter {

    void bindingView(IDynamicUIView view);

    void getDynamicInformationUIs();

    boolean hasInformation();

    /**
     * Success takes no arguments, so only a failure carries a message.
     */
    interface onGetDynamicInformationUI {

        void onSuccess();

        void onError(String error);
    }
}
