package com.zenmetec.eMenu.model.bo;

/**
 * One step of the process bar; current marks the step shown.
 */
public class ItemBarObj {

    /**
     * Starts false, so a new step is not shown as current until set.
     */
    private boolean current;

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
