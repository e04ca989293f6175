/*
 * Loads all menu headers from a repository created with the given activity and passes them to a
 * bound view. Both bindingView and subscribeCallbacks must be called before getAllMenuHeader,
 * because the view and the callback are only set there.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.app.Activity;

import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.presenter.IMenuHeaderPresenter;
import com.zenmetec.eMenu.repository.IMenuHeaderRepository;
import com.zenmetec.eMenu.repository.impl.MenuHeaderRepository;
import com.zenmetec.eMenu.ui.view.IMenuHeaderView;

import java.util.List;

public class MenuHeaderPresenter implements IMenuHeaderPresenter {
    private IMenuHeaderRepository menuHeaderRepository;
    private IMenuHeaderView menuHeaderView;
    private IMenuHeaderRepository.GetMenuHeaderCallback getMenuHeaderCallback;

    public MenuHeaderPresenter(Activity activity) {
        menuHeaderRepository =  new MenuHeaderRepository(activity);
    }

    @Override
    public void getAllMenuHeader() {
        // The repository reports back through getMenuHeaderCallback, which is null until
        // subscribeCallbacks has run.
        menuHeaderRepository.getAllMenuHeaders(getMenuHeaderCallback);
    }

    @Override
    public void bindingView(IMenuHeaderView menuHeaderView) {
        this.menuHeaderView = menuHeaderView;
    }

    @Override
    public void subscribeCallbacks() {
        getMenuHeaderCallback = new IMenuHeaderRepository.GetMenuHeaderCallback() {
            @Override
            public void onSuccess(List<Menu_header> menu_headers) {
                // Only a success path exists; the headers list is forwarded unchanged.
                menuHeaderView.getMenuHeaderDataSuccess(menu_headers);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        // After this, getAllMenuHeader hands the repository a null callback until
        // subscribeCallbacks runs again.
        getMenuHeaderCallback = null;
    }
}
