/*
 * Looks up a single SKU by delegating synchronously to an SkuRepository created in the
 * constructor; the subscription hooks have nothing to register.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.presenter.ISkuPresenter;
import com.zenmetec.eMenu.repository.ISkuRepository;
import com.zenmetec.eMenu.repository.impl.SkuRepository;

public class SkuPresenter implements ISkuPresenter {

    private ISkuRepository skuRepository;

    public SkuPresenter() {
        this.skuRepository = new SkuRepository();
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    /**
     * Returns whatever the repository returns for the id, with no caching or conversion.
     */
    @Override
    public Sku getSSkuById(int sku_id) {
        return skuRepository.getSkuById(sku_id);
    }
}
