// Stand-in for com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobScheduler (periodic job library,
// not served by any registry): schedules a job of QuickPeriodicJobCollection with Android's
// JobScheduler, to be run by QuickPeriodicJobService every interval.
package com.lordabex.quickperiodicjobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class QuickPeriodicJobScheduler {

    private final Context context;

    public QuickPeriodicJobScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Schedules (or reschedules) the job with this id to run every intervalMillis; the system may
     * stretch short intervals to its own minimum period.
     */
    public void start(int jobId, long intervalMillis) {
        JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, QuickPeriodicJobService.class))
                .setPeriodic(intervalMillis)
                .build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
    }
}
