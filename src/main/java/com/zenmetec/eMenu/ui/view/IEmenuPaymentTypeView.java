/*
 * Success and failure callbacks for loading every payment type, the success carrying the full
 * list.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Emenu_payment_type;

import java.util.List;

public interface IEmenuPaymentTypeView
{
    void onGetAllEmenuPaymentTypeSucess(List<Emenu_payment_type> emenu_payment_types);
    void onGetAllEmenuPaymentTypeFail(String error);
}
