/*
 * Declares payment type storage, with paired callback and direct forms for add, update, list-all
 * and lookup by id. Delete works on one entry or on all entries, each returning a boolean.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Emenu_payment_type;

import java.util.List;

public interface IEmenuPaymentTypeRepository {
    void addEmenuPaymentType(Emenu_payment_type emenu_payment_type, OnSaveEmenuPaymentTypeCallback callback);
    boolean addEmenuPaymentType(Emenu_payment_type emenu_payment_type);

    void updateEmenuPaymentType(Emenu_payment_type emenu_payment_type, OnSaveEmenuPaymentTypeCallback callback);
    boolean updateEmenuPaymentType(Emenu_payment_type emenu_payment_type);

    boolean deleteEmenuPaymentType(Emenu_payment_type emenu_payment_type);

    void getAllEmenuPaymentType(OnGetAllEmenuPaymentTypeCallback callback);
    List<Emenu_payment_type> getAllEmenuPaymentType();

    void getEmenuPaymentTypeById(int emenuPaymentTypeId, OnGetEmenuPaymentTypeCallback callback);
    Emenu_payment_type getEmenuPaymentTypeById(int emenuPaymentTypeId);

    /**
     * Bulk delete that takes no argument, unlike deleteEmenuPaymentType, which takes one entry.
     */
    boolean deleteAllPaymentTypes();

    interface OnSaveEmenuPaymentTypeCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface OnGetAllEmenuPaymentTypeCallback {
        void onSuccess(List<Emenu_payment_type> emenu_payment_types);
        void onError(String errorMessage);
    }

    interface OnGetEmenuPaymentTypeCallback {
        void onSuccess(Emenu_payment_type emenu_payment_type);
        void onError(String errorMessage);
    }
}
