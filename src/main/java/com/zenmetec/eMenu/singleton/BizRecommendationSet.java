/*
 * Holds one shared instance that fetches recommendation sets for a trigger type through a
 * presenter and turns them into popup objects. activateRecommendationSets must run first. For
 * 21400 and 21401 it keeps a popup for only the first set in mPopup. For 21402 it stops every
 * timer in MultipleTimer, then rebuilds mPopupList with one activated popup per set.
 * activatePopupView then reads that stored state, so the two methods share mPopup and mPopupList
 * between calls.
 */
package com.zenmetec.eMenu.singleton;

import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.presenter.IRecommendationSetPresenter;
import com.zenmetec.eMenu.presenter.impl.RecommendationSetPresenter;
import com.zenmetec.eMenu.ui.view.BizRecommendationSetPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * A Singleton class to hold Recommendation Set popup data and business logic.
 */
public class BizRecommendationSet {

    /**
     * Created eagerly when the class loads, so the presenter is built once and every getInstance
     * caller shares it.
     */
    private static BizRecommendationSet ourInstance = new BizRecommendationSet();

    //Presenter to get recommendation set
    private IRecommendationSetPresenter mRecommendationSetPresenter;

    //Single recommendation set popup
    private BizRecommendationSetPopup   mPopup;

    //Recommendation set popup list, can hold more than 1 popup.
    private List<BizRecommendationSetPopup> mPopupList;

    /**
     * constructor
     */
    private BizRecommendationSet() {
        //Initial presenter to get recommendation set
        mRecommendationSetPresenter = new RecommendationSetPresenter();
    }

    /**
     * get Singleton object
     * @return singleton object
     */
    public static BizRecommendationSet getInstance() {
        return ourInstance;
    }


    /**
     * Trigger a recommendation set
     * @param triggerType   trigger type
     * @return  activate status
     */
    public boolean activateRecommendationSets(int triggerType)
    {
        boolean result = false;

        // The module switch is checked before the presenter is asked, so nothing is fetched and no
        // popup state changes while the module is off.
        if (!EmenuApp.isEnabledRecommendationModule()) {
            return false;
        }

        // Both a null and an empty list end the call with false, leaving the earlier popups in
        // place.
        List<RecommendationSet> mRecommendationSetList = mRecommendationSetPresenter.getAllRecommendationSetByTriggerType(triggerType);
        if ( mRecommendationSetList == null) {
            return result;
        }
        if ( mRecommendationSetList.size() <= 0)
        {
            return result;
        }

        switch (triggerType)
        {
            // Only element 0 is used, so any later sets in the list are ignored. A new popup
            // replaces the earlier one, and a later activatePopupView(21400) acts on it.
            case 21400:
            {
                if ( mPopup != null) {
                    mPopup = null;
                }
                mPopup = new BizRecommendationSetPopup(mRecommendationSetList.get(0));
                result = true;
                break;
            }
            // Builds mPopup the same way as 21400, but activatePopupView returns false for this
            // type without touching it.
            case 21401:
            {
                if ( mPopup != null) {
                    mPopup = null;
                }
                mPopup = new BizRecommendationSetPopup(mRecommendationSetList.get(0));
                result = true;
                break;
            }
            case 21402:
            {
                // restart all timers with a popup for every recommendation set
                MultipleTimer.getInstance().stopAllTimer();
                // The list is cleared rather than replaced, and it is created lazily in the loop
                // below on first use.
                if ( mPopupList != null) {
                    mPopupList.clear();
                }
                for (RecommendationSet recommendationSet : mRecommendationSetList)
                {
                    BizRecommendationSetPopup popup = new BizRecommendationSetPopup(recommendationSet);
                    if (mPopupList == null) {
                        mPopupList = new ArrayList<>();
                    }
                    mPopupList.add(popup);
                    // Each popup is activated as soon as it is added, with the same trigger type
                    // passed through.
                    popup.activate(triggerType);
                }
                // The list is known to be non-empty here, so result becomes true.
                if ( mRecommendationSetList.size() > 0)
                {
                    result = true;
                }
                break;
            }
            // Any other trigger type returns false after the lookup, without touching mPopup or
            // mPopupList.
            default:
            {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Activate Recommendation Set popup
     * @param triggerType recommendation set trigger type
     * @return isActivated
     */
    public boolean activatePopupView(int triggerType) {
        boolean isActivated;

        switch (triggerType) {
            case 21400:

                // Relies on mPopup having been built by an earlier
                // activateRecommendationSets(21400), and returns whatever that popup's activate
                // reports.
                isActivated = mPopup.activate(triggerType);
                Log.d("result",""+isActivated);

                return isActivated;
            case 21401:
                return false;
            case 21402:

                // No popup is activated here, because the list's popups were already activated
                // when they were built. This only reports whether any exist.
                isActivated = mPopupList != null && !mPopupList.isEmpty();
                Log.d("result",""+isActivated);

                return isActivated;
        }
        return false;
    }
}
