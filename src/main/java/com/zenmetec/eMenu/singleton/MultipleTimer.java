/*
 * Keeps one shared, ordered list of RecommendationTimer objects and stops, pauses or resumes all
 * of them or one of them. addATimer starts a timer and tags it with the list size at that moment,
 * so the tag matches its position until an earlier timer is removed. stopAllTimer empties the
 * list, while pause and resume leave it intact. stopATimerAtIndex stops and removes one timer by
 * position, shifting later timers down without changing their tags.
 */
package com.zenmetec.eMenu.singleton;

import android.util.Log;

import com.zenmetec.eMenu.model.RecommendationTimer;

import java.util.ArrayList;
import java.util.List;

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
        // Walking from the end lets remove(index) run inside the loop without shifting any timer
        // not yet visited.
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
     * The timer is fetched and stopped, if present, before the null and size checks run.
     */
    public void stopATimerAtIndex(int positionIndex) {

        RecommendationTimer timer = getATimerAtIndex(positionIndex);
        if (timer != null)
        {
            timer.stopTimer();
        }

        if ( mTimers == null)
        {
            return;
        }

        // Any index at or past the size is rejected before remove.
        if (positionIndex >= mTimers.size())
        {
            return;
        }

        // Removes by position. For [t0, t1], removing 0 leaves t1 at position 0 still tagged 1.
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
        // The tag is taken before add. With two timers present, the new one gets tag 2 and sits at
        // position 2.
        timer.setIndex(mTimers.size());
        mTimers.add(timer);
    }

    public RecommendationTimer getATimerAtIndex(int index) {
        if ( mTimers == null)
        {
            return null;
        }

        // Same bound as in stopATimerAtIndex: any index at or past the size returns null.
        if (index >= mTimers.size())
        {
            return null;
        }
        return mTimers.get(index);
    }

}
