/*
 * Holds the three values RecommendationTimer needs to pause and resume, all in seconds: the repeat
 * period, an epoch start time aligned to the tick phase, and the delay before the next tick.
 */
package com.zenmetec.eMenu.model;

public class RecommendationPauseTimer {
    private long scheduleTimer;
    private long startTimer;
    private long delay;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getScheduleTimer() {
        return scheduleTimer;
    }

    public void setScheduleTimer(long scheduleTimer) {
        this.scheduleTimer = scheduleTimer;
    }

    public long getStartTimer() {
        return startTimer;
    }

    public void setStartTimer(long startTimer) {
        this.startTimer = startTimer;
    }
}
