/*
 * Declares fetching help DynamicUI entries into an IDynamicUIView and checking whether any exist.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IDynamicUIView;

/**
 * Interface for help presenter
 *
 */
public interface IHelpPresenter extends IBasePresenter {

    void bindingView(IDynamicUIView view);

    void getDynamicHelpUIs();

    boolean hasHelps();
}
