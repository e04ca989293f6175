package com.zenmetec.eMenu.presenter;

/**
 * Interface for staff service presenter
 *
 */
public interface IStaffServicePresenter extends IBasePresenter {

    /**
     * Staff are authenticated by pin alone.
     */
    void authenticateStaff(String eMenuPin);

}
