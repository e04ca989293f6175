/*
 * Declares loading locally stored tables for one section id into a bound
 * ITableRestaurantLocalView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.ITableRestaurantLocalView;

/**
 * Interface for table restaurant presenter
 *
 */
public interface ITableRestaurantPresenter extends IBasePresenter {

    void bindingView(ITableRestaurantLocalView view);

    void getTableListInLocalWithSection(int sectionId);
}
