/*
 * Callbacks for staff authentication; success carries a sign id.
 */
package com.zenmetec.eMenu.ui.view;

public interface IStaffServiceView {
    void onAuthenticateStaffSuccess(int signId);
    void onAuthenticateStaffError(String error);
}
