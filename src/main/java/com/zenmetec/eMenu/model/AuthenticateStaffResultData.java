/*
 * Wraps a single Staff in data, which stays null until setData runs.
 */
package com.zenmetec.eMenu.model;

public class AuthenticateStaffResultData {
    private Staff data;

    public Staff getData() {
        return data;
    }

    public void setData(Staff data) {
        this.data = data;
    }
}
