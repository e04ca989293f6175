/*
 * Mutable holder for an account's id, name and type as strings, each null until its setter is
 * called; nothing is checked or converted.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class AccountDetails {
    private String accountId;
    private String accountName;
    private String accountType;

    public String getAccountId() {
        return accountId;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public String getAccountName() {
        return accountName;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public String getAccountType() {
        return accountType;
    }
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }


}
