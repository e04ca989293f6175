package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Sku;

/**
 * Interface for SKU presenter
 *
 */
public interface ISkuPresenter extends IBasePresenter {

    /**
     * Synchronous lookup by id.
     */
    Sku getSSkuById(int sskuId);
}
