package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;

/**
 * The recommendation grid opened from the order cart and by recommendation sets. Unlike the
 * data-analytics variant it shows no "please send your order" overlay, and its close button sends
 * the event "close", on which the cart goes on to send the order.
 */
public class FragmentDialogRecommendation extends FragmentDialogRecommendationDataAnalytics {

    /**
     * Set through setIsFromOrderChart; nothing in this class reads it.
     */
    private boolean isFromOrderChart;

    public static FragmentDialogRecommendation newInstance(String title) {
        FragmentDialogRecommendation frg = new FragmentDialogRecommendation();
        Bundle args = new Bundle();
        args.putString("title", title);
        frg.setArguments(args);
        return frg;
    }

    public void setIsFromOrderChart(boolean isFromOrderChart) {
        this.isFromOrderChart = isFromOrderChart;
    }

    /**
     * Left empty so this variant shows none of the parent's send-order overlay.
     */
    @Override
    protected void showDialogSendOrder() {
    }

    /**
     * The cart waits for this name before it sends the order, so renaming it breaks that step.
     */
    @Override
    protected String closeEventName() {
        return "close";
    }
}
