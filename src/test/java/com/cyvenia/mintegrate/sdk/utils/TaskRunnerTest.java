/*
 * Posts a task to TaskRunner from a worker thread and checks that the task has not run when post
 * returns. Once the main looper is idled, the task runs there.
 */
package com.cyvenia.mintegrate.sdk.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    private Looper ranOn;

    @Test
    public void postedTaskRunsLaterOnTheMainLooper() throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                TaskRunner.getInstance().post(new TaskRunner.Task() {
                    @Override
                    public void run() {
                        ranOn = Looper.myLooper();
                    }
                });
            }
        });
        worker.start();
        // join makes sure post has returned before the check. Robolectric does not run the main
        // looper until it is idled, so ranOn is still null at this point.
        worker.join();
        assertNull(ranOn);

        // Idling the main looper runs the posted task, which records Looper.myLooper() from the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn);
    }
}
