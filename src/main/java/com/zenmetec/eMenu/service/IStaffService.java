/*
 * Staff login by PIN code; success returns the staff member's int ID.
 */
package com.zenmetec.eMenu.service;

public interface IStaffService {

    interface authenticateStaffCallback{
        void onSuccess(int staffId);
        void onError(String message);
    }


    void callAuthenticateStaffAPI(String pinCode, authenticateStaffCallback authenticateCallback);
}
