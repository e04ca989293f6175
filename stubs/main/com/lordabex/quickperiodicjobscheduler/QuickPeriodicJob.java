// Stand-in for com.lordabex.quickperiodicjobscheduler.QuickPeriodicJob (periodic job library, not
// served by any registry): a job under the id QuickPeriodicJobScheduler.start schedules it by.
package com.lordabex.quickperiodicjobscheduler;

public class QuickPeriodicJob {

    private final int jobId;
    private final PeriodicJob job;

    public QuickPeriodicJob(int jobId, PeriodicJob job) {
        this.jobId = jobId;
        this.job = job;
    }

    public int getJobId() {
        return jobId;
    }

    public PeriodicJob getJob() {
        return job;
    }
}
