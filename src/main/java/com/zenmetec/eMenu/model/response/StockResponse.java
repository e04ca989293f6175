package com.zenmetec.eMenu.model.response;

/**
 * Reply to a stock-in or stock-out of a dish.
 */
public class StockResponse {

    /**
     * A reply that leaves this unset reads as false.
     */
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
