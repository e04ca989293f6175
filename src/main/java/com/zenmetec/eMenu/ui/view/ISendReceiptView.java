/*
 * Success and failure callbacks for sending a receipt.
 */
package com.zenmetec.eMenu.ui.view;

public interface ISendReceiptView
{
    void onSendReceiptSuccess();
    void onSendReceiptFail(String error);
}
