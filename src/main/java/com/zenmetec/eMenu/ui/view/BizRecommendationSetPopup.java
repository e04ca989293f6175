/*
 * Decides when to show the recommendation dialog for one recommendation set. The constructor loads
 * the set's dishes at once, and activate then checks the activation point: one id schedules a
 * timer, and two others open the dialog immediately when the set's matching flag is 1. On the
 * timer path the dish list is reloaded before the dialog opens, so it reflects the current
 * combined order. The dialog opens only when the current activity's intent does not have
 * IN_RECOMMEND_MODE set to true.
 */
package com.zenmetec.eMenu.ui.view;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationTimer;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.presenter.impl.DishListPresenter;
import com.zenmetec.eMenu.singleton.MultipleTimer;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogRecommendation;

import java.util.ArrayList;
import java.util.List;

public class BizRecommendationSetPopup {

    private RecommendationSet mRecommendationSet;
    private List<Dish> mDishes;
    private IDishListPresenter mDishListPresenter;


    public BizRecommendationSetPopup(RecommendationSet recommendationSet) {
        this.mRecommendationSet = recommendationSet;
        this.mDishListPresenter = new DishListPresenter();
        loadDishesData();
    }

    /**
     * Returns false, doing nothing, when the set has no dishes; otherwise returns true, even if no
     * trigger matched the given id.
     */
    public boolean activate(int activationPointId) {
        if (mDishes == null || mDishes.size() == 0) {
            return false;
        }
        if (mRecommendationSet.isTrigger_by_timer().equals(1)
                && activationPointId == 21402) {
            final MultipleTimer multipleTimer = MultipleTimer.getInstance();

            multipleTimer.addATimer(mRecommendationSet.getTime_value(), mRecommendationSet.getTime_value(), new RecommendationTimer.RecommendationTimerCallback() {
                @Override
                public void doAfterTimerDelay(final int index) {
                    // A time_repeat value of 0 makes the timer one-shot: it is stopped at its own
                    // index on the first firing.
                    boolean time_repeat = mRecommendationSet.isTime_repeat().intValue() != 0;
                    if (!time_repeat) {
                        multipleTimer.stopATimerAtIndex(index);
                    }
                    // All timers pause while the prompt or dialog is handled; both prompt buttons
                    // resume them.
                    multipleTimer.pauseAllTimer();
                    // If another dialog is on screen, the user is asked first instead of stacking
                    // the recommendation on top; Yes clears every dialog before opening it.
                    if (EmenuApp.isShowingDialog(EmenuApp.getCurrentFragmentActivity())) {
                        final FragmentActivity currentActivity = EmenuApp.getCurrentFragmentActivity();
                        // show AlertDialog in here

                        EmenuApp.showEmenuMessage(currentActivity, currentActivity.getString(R.string.recommandation_set_showing_title),
                                currentActivity.getString(R.string.recommandation_set_showing_message),
                                currentActivity.getString(R.string.message_action_no),
                                currentActivity.getString(R.string.message_action_yes), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        multipleTimer.resumeAllTimer();
                                        EmenuApp.dismissEmenuMessage(currentActivity);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        multipleTimer.resumeAllTimer();
                                        EmenuApp.removeAllDialog(currentActivity);
                                        loadDishesData();
                                        openFragmentRecommendationSetPage();
                                    }
                                });

                    } else { // Nothing is showing, no dialog on screen
                        loadDishesData();

                        openFragmentRecommendationSetPage();
                    }
                }
            });


        }

        // Checkout and pay triggers are checked independently of the timer branch, so one call can
        // both schedule a timer and open the dialog.
        if ((mRecommendationSet.isTrigger_at_checkout().equals(1) && activationPointId == 21400)
                || (mRecommendationSet.getTrigger_at_pay().equals(1) && activationPointId == 21401)) {
            openFragmentRecommendationSetPage();
        }

        return true;
    }

    /**
     * Fetches dishes for the set against the order's combined items and replaces mDishes with a
     * new list copy; the presenter must return a non-null list, since addAll rejects null.
     */
    private void loadDishesData(){
        List<Dish> dishes = mDishListPresenter.getAllDishByRecommendationSets(mRecommendationSet, OrderData.getInstance().combindOrderItem());

        if (mDishes != null) {
            mDishes = null;
        }

        mDishes = new ArrayList<>();
        mDishes.addAll(dishes);
    }

    private void openFragmentRecommendationSetPage() {
        final FragmentActivity currentActivity = EmenuApp.getCurrentFragmentActivity();
        Intent intent = currentActivity.getIntent();
        // Defaults to false when the extra is absent, so the dialog shows unless the flag is set
        // to true.
        if(!intent.getBooleanExtra("IN_RECOMMEND_MODE", false)) {
            FragmentDialogRecommendation dialogFragment = FragmentDialogRecommendation.newInstance("Some Title");

            // Not cancelable, so neither a back press nor an outside touch closes it.
            dialogFragment.setCancelable(false);

            dialogFragment.setmListdish(mDishes);
            dialogFragment.setRecommendationSet(mRecommendationSet);
            dialogFragment.setShownRecommendationSets(true);

            // The fragment registered in EmenuApp as the current target receives this dialog's
            // results.
            dialogFragment.setTargetFragment(EmenuApp.getmCurrentTargetFragment(), 0);
            dialogFragment.show(currentActivity.getSupportFragmentManager(), "fragment_recommendation");
            intent.putExtra("IN_RECOMMEND_MODE", false);
        }
    }
}
