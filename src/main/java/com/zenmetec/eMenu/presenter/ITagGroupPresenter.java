package com.zenmetec.eMenu.presenter;

/**
 * Interface for tag group presenter
 *
 */
public interface ITagGroupPresenter extends IBasePresenter {

    /**
     * Loads every tag group, with no filter.
     */
    void getAllTagGroups();
}
