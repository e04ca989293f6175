// Stand-in for com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobCollection (periodic job
// library, not served by any registry): the jobs of this process by id; add them in
// Application.onCreate so they are known whenever the system starts QuickPeriodicJobService.
package com.lordabex.quickperiodicjobscheduler;

import android.util.SparseArray;

public class QuickPeriodicJobCollection {

    private static final SparseArray<QuickPeriodicJob> jobs = new SparseArray<>();

    private QuickPeriodicJobCollection() {
    }

    public static synchronized void addJob(QuickPeriodicJob job) {
        jobs.put(job.getJobId(), job);
    }

    public static synchronized QuickPeriodicJob getJob(int jobId) {
        return jobs.get(jobId);
    }
}
