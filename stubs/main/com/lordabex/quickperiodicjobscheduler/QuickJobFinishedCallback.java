// Stand-in for com.lordabex.quickperiodicjobscheduler.QuickJobFinishedCallback (periodic job library,
// not served by any registry): tells the scheduler a run of a job is over.
package com.lordabex.quickperiodicjobscheduler;

public interface QuickJobFinishedCallback {

    void jobFinished();
}
