/*
 * Keeps recommendation pause-timer records in a SQLite table of three integer columns (delay,
 * scheduleTimer, startTimer) and maps them to and from RecommendationPauseTimer. The class holds
 * only the SQLiteDatabase passed to its constructor and exposes the create statement without
 * running it, so the table must exist before use. Saving appends a row and returns a copy read
 * back by rowid. Listing returns every row in no specified order, since the query has no ORDER BY.
 * Both paths go through one mapper that reads columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.RecommendationPauseTimer;

import java.util.ArrayList;
import java.util.List;

public class TableRecommendationPauseTimer
{
    public static final String TABLE_RECOMMENDATION_PAUSE_TIMER = "recommendation_pause_timer";
    public static final String RECOMMENDATION_PAUSE_TIMER_DELAY = "delay";
    public static final String RECOMMENDATION_PAUSE_TIMER_SCHEDULETIMER = "scheduleTimer";
    public static final String RECOMMENDATION_PAUSE_TIMER_STARTTIMER = "startTimer";

    public static final String DATABASE_CREATE_RECOMMENDATION_PAUSE_TIMER = "create table "
            + TABLE_RECOMMENDATION_PAUSE_TIMER + "("
            + RECOMMENDATION_PAUSE_TIMER_DELAY + " integer, "
            + RECOMMENDATION_PAUSE_TIMER_SCHEDULETIMER + " integer, "
            + RECOMMENDATION_PAUSE_TIMER_STARTTIMER + " integer "
            + ");";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Column order here matches the create statement and the indexes 0 to 2 used by
     * cursorToRecommendationPauseTimer.
     */
    private String[] allRecommendationPauseTimerData = {RECOMMENDATION_PAUSE_TIMER_DELAY,
            RECOMMENDATION_PAUSE_TIMER_SCHEDULETIMER, RECOMMENDATION_PAUSE_TIMER_STARTTIMER};

    public TableRecommendationPauseTimer(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Always inserts and never replaces or updates, so repeated saves accumulate rows, and
     * getAllRecommendationPauseTimers returns all of them.
     */
    public RecommendationPauseTimer saveRecommendationPauseTimer(RecommendationPauseTimer recommendationPauseTimer) {

        ContentValues values = new ContentValues();
        values.put(RECOMMENDATION_PAUSE_TIMER_DELAY, recommendationPauseTimer.getDelay());
        values.put(RECOMMENDATION_PAUSE_TIMER_SCHEDULETIMER, recommendationPauseTimer.getScheduleTimer());
        values.put(RECOMMENDATION_PAUSE_TIMER_STARTTIMER, recommendationPauseTimer.getStartTimer());

        long insertId = database.insert(TABLE_RECOMMENDATION_PAUSE_TIMER, null, values);
        // The table has no declared key, so the new row is located by the rowid that insert
        // returned.
        Cursor cursor = database.query(TABLE_RECOMMENDATION_PAUSE_TIMER, allRecommendationPauseTimerData, "rowid = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        RecommendationPauseTimer newRecommendationPauseTimer = cursorToRecommendationPauseTimer(cursor);
        cursor.close();

        return newRecommendationPauseTimer;
    }

    public List<RecommendationPauseTimer> getAllRecommendationPauseTimers() {
        List<RecommendationPauseTimer> recommendationPauseTimers = new ArrayList<RecommendationPauseTimer>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_PAUSE_TIMER, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationPauseTimer recommendationPauseTimer = cursorToRecommendationPauseTimer(cursor);
            recommendationPauseTimers.add(recommendationPauseTimer);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationPauseTimers;
    }

    private RecommendationPauseTimer cursorToRecommendationPauseTimer(Cursor cursor) {
        RecommendationPauseTimer recommendationPauseTimer = new RecommendationPauseTimer();
        // Values are read with getLong, which keeps the full 64-bit range of whatever integer the
        // column holds.
        recommendationPauseTimer.setDelay(cursor.getLong(0));
        recommendationPauseTimer.setScheduleTimer(cursor.getLong(1));
        recommendationPauseTimer.setStartTimer(cursor.getLong(2));
        return recommendationPauseTimer;
    }

}
