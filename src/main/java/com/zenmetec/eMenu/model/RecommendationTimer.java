/*
 * Runs a repeating callback that can be paused and resumed. startTimer schedules a java.util.Timer
 * whose task posts a Runnable to a Handler, so each tick calls doAfterTimerDelay on the thread
 * that called startTimer, passing the current index. pauseTimer works out from the saved phase how
 * many seconds remain until the next tick, saves that as the delay, and stops the timer.
 * resumeTimer then starts a fresh timer with that delay and the saved period and callback.
 * stopTimer and pauseTimer need a prior startTimer, and resumeTimer needs a prior successful one.
 */
package com.zenmetec.eMenu.model;

import android.os.Handler;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class RecommendationTimer {

    private Handler mHandler;
    private TimerTask mTimerTask;
    private Timer mTimer;
    private Runnable mRunable;
    private RecommendationPauseTimer mPauseTimer;
    private int mIndex;
    private RecommendationTimerCallback mCallback;

    public interface RecommendationTimerCallback {
        void doAfterTimerDelay(int index);

    }

    public void startTimer(long delay, long schedule, RecommendationTimerCallback callback) {
        Log.d("startTimer", " delay = " + delay + " sche = " + schedule);
        // new Handler() binds to the calling thread's Looper, so startTimer must run on a thread
        // that has one.
        mHandler = new Handler();

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // mRunable is read when the task runs, not when the task is created, so the
                // runnable assigned just below is the one that gets posted.
                mHandler.post(mRunable);
            }
        };

        mRunable = new Runnable() {
            @Override
            public void run() {
                // getIndex is read at each tick, so calling setIndex between ticks changes the
                // index passed to the callback.
                callback.doAfterTimerDelay(getIndex());
            }
        };

        mTimer = new Timer();
        try {
            // delay and schedule are given in seconds
            mTimer.schedule(mTimerTask, delay * 1000, schedule * 1000);

            // Every start records the schedule and a start time in phase with the first tick, so
            // later pauses measure from the current run.
            if (mPauseTimer == null){
                mPauseTimer = new RecommendationPauseTimer();
            }
            mPauseTimer.setScheduleTimer(schedule);
            // Example: delay 10 and schedule 30 give start = now - 20, so the first tick at now +
            // 10 falls exactly one period after start.
            mPauseTimer.setStartTimer(System.currentTimeMillis() / 1000 + (delay % schedule) - schedule);

            mCallback = callback;

        } catch (Exception ex) {
            Log.e("", ex.getLocalizedMessage());
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mRunable);
        mTimerTask.cancel();
        // A cancelled Timer cannot be scheduled again, which is why startTimer always builds a new
        // one.
        mTimer.cancel();
    }

    public void pauseTimer() {
        long currentTimestamp = System.currentTimeMillis() / 1000;

        if (mPauseTimer != null && currentTimestamp - mPauseTimer.getStartTimer() >= 0) {
            // if the timer is initialized and scheduler has been started

            long pauseTimestamp = currentTimestamp;
            long delay = mPauseTimer.getScheduleTimer(); // schedule

            // Example: schedule 30, start 1000, pause at 1045. Elapsed is 45, one full tick has
            // passed and the pause is 15 seconds into the period, so delay becomes 15. A pause at
            // exactly 1030 keeps delay at 30.
            if ((pauseTimestamp - mPauseTimer.getStartTimer()) % mPauseTimer.getScheduleTimer() != 0){
                // paused part-way through a period: only the rest of it remains
                long elapsedTime = pauseTimestamp - mPauseTimer.getStartTimer();
                long elapsedTicker = elapsedTime / mPauseTimer.getScheduleTimer();

                long currentElapsedTimer = pauseTimestamp - mPauseTimer.getStartTimer() -
                        (mPauseTimer.getScheduleTimer() * elapsedTicker);

                long pausedTimer = mPauseTimer.getScheduleTimer() - currentElapsedTimer;

                delay = pausedTimer;
            }

            mPauseTimer.setDelay(delay);

            Log.d("pauseTimer","sche = " + mPauseTimer.getScheduleTimer() + " start = " + mPauseTimer.getStartTimer() +
                    " delay = " + mPauseTimer.getDelay());
        }

        // Runs even when no delay was saved above; in that case resume uses whatever delay was
        // stored last.
        stopTimer();
    }

    public void resumeTimer() {
        mHandler = null;
        mRunable = null;
        mTimerTask = null;
        mTimer = null;

        // With the example above, this restarts with delay 15 and schedule 30, and startTimer
        // records a new phase from those values.
        startTimer(mPauseTimer.getDelay(), mPauseTimer.getScheduleTimer(), mCallback);
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

}
