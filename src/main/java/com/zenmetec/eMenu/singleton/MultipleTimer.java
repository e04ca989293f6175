package com.zenmetec.eMenu.singleton;

import android.util.Log;

import com.zenmetec.eMenu.model.RecommendationTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton that keeps a list of RecommendationTimer objects. Each timer's index is
 * its list position at the moment it was added.
 */
public class MultipleTimer {

    private static MultipleTimer ourInstance = new MultipleTimer();

    private List<RecommendationTimer> mTimers;

    private MultipleTimer() {

        mTimers = new ArrayList<RecommendationTimer>();

    }

    public static MultipleTimer getInstance() {
        return ourInstance;
    }

    public void stopAllTimer() {

        if ( mTimers == null) {
            return;
        }
        // The loop walks backwards so that removing at index does not shift the elements still to
        // be visited.
        for (int index = mTimers.size()-1; index >= 0; index--)
        {
            RecommendationTimer timer = mTimers.get(index);
            timer.stopTimer();
            mTimers.remove(index);
        }
    }

    public void pauseAllTimer() {
        if ( mTimers == null) {
            return;
        }
        for (int index = mTimers.size()-1; index >= 0; index--)
        {
            RecommendationTimer timer = mTimers.get(index);
            timer.pauseTimer();
            Log.d("pauseAllTimer","---------------------------------------"+timer.getIndex());

        }
    }

    public void resumeAllTimer() {
        if ( mTimers == null) {
            return;
        }
        for (int index = mTimers.size()-1; index >= 0; index--)
        {
            RecommendationTimer timer = mTimers.get(index);
            timer.resumeTimer();
            Log.d("resumeAllTimer","+++++++++++++++++++++++++++++++++++++++"+timer.getIndex());

        }
    }

    /**
     * The timer is fetched and stopped before the null and size checks run, so a bad index fails
     * there and not at those checks.
     */
    public void stopATimerAtIndex(int positionIndex) {

        RecommendationTimer timer = getATimerAtIndex(positionIndex);
        timer.stopTimer();

        if ( mTimers == null)
        {
            return;
        }

        // Only index > size is rejected, so index == size still reaches remove and throws
        // IndexOutOfBoundsException.
        if (positionIndex > mTimers.size())
        {
            return;
        }

        mTimers.remove(positionIndex);
    }

    public void addATimer(long milis, long delay, RecommendationTimer.RecommendationTimerCallback callback)
    {
        if ( mTimers == null)
        {
            mTimers = new ArrayList<RecommendationTimer>();
        }

        RecommendationTimer timer = new RecommendationTimer();
        timer.startTimer(milis, delay, callback);
        // The index is the list size before adding, e.g. the third timer gets 2. stopATimerAtIndex
        // shifts the later entries down but does not renumber their stored index.
        timer.setIndex(mTimers.size());
        mTimers.add(timer);
    }

    public RecommendationTimer getATimerAtIndex(int index) {
        if ( mTimers == null)
        {
            return null;
        }

        // Same bound as in stopATimerAtIndex: index == size gets past this check and throws in
        // get.
        if (index > mTimers.size())
        {
            return null;
        }
        return mTimers.get(index);
    }

}
