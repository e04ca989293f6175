// Stand-in for the job service of com.lordabex.quickperiodicjobscheduler (periodic job library, not
// served by any registry): the JobService Android's JobScheduler starts; it runs the job of
// QuickPeriodicJobCollection with the scheduled id. Declared in AndroidManifest.xml with
// BIND_JOB_SERVICE.
package com.lordabex.quickperiodicjobscheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class QuickPeriodicJobService extends JobService {

    private static final String TAG = QuickPeriodicJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(final JobParameters params) {
        QuickPeriodicJob quickPeriodicJob = QuickPeriodicJobCollection.getJob(params.getJobId());
        if (quickPeriodicJob == null) {
            Log.e(TAG, "No job added with id " + params.getJobId());
            return false;
        }
        quickPeriodicJob.getJob().execute(new QuickJobFinishedCallback() {
            @Override
            public void jobFinished() {
                QuickPeriodicJobService.this.jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Periodic jobs come round again at their next period anyway.
        return false;
    }
}
