// Stand-in for com.lordabex.quickperiodicjobscheduler.PeriodicJob (periodic job library, not served
// by any registry; only its R.java is in the project): the work one scheduled job does.
package com.lordabex.quickperiodicjobscheduler;

public abstract class PeriodicJob {

    /**
     * Runs on the main thread each time the job is due; call callback.jobFinished() when the work
     * is done.
     */
    public abstract void execute(QuickJobFinishedCallback callback);
}
