/*
 * Authenticates a staff code through StaffService and reports the resulting staff id or error
 * message to the view given to the constructor. The service callback is created in
 * subscribeCallbacks and cleared in unSubscribeCallbacks. authenticateStaff hands the service
 * whatever callback is current at call time, so subscribeCallbacks must run first for results to
 * reach the view.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.presenter.IStaffServicePresenter;
import com.zenmetec.eMenu.service.IStaffService;
import com.zenmetec.eMenu.service.impl.StaffService;
import com.zenmetec.eMenu.ui.view.IStaffServiceView;

public class StaffServicePresenter implements IStaffServicePresenter {

    private IStaffServiceView mStaffServiceView;
    private IStaffService mStaffService;
    private IStaffService.authenticateStaffCallback mCallback;

    public StaffServicePresenter(IStaffServiceView view) {
        this.mStaffServiceView = view;
        mStaffService = new StaffService();
    }

    @Override
    public void authenticateStaff(String staffCode) {
        // The callback reference is passed as an argument now, so clearing the field later in
        // unSubscribeCallbacks does not change the reference already handed to the service.
        mStaffService.callAuthenticateStaffAPI(staffCode, mCallback);
    }

    @Override
    public void subscribeCallbacks() {
        mCallback = new IStaffService.authenticateStaffCallback() {
            @Override
            public void onSuccess(int staff_id) {
                mStaffServiceView.onAuthenticateStaffSuccess(staff_id);
            }

            @Override
            public void onError(String message) {
                mStaffServiceView.onAuthenticateStaffError(message);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        mCallback = null;
    }
}
