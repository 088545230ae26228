/*
 * Builds a WorkManagerImpl by hand over an in-memory WorkDatabase, with no schedulers and a task
 * executor that only queues work in a list, so each test decides when background steps run by
 * calling drain. Setup inserts one WorkSpec for RecordingWorker and makes a StartStopToken for
 * generation 0 of it. Each test then runs StartWorkRunnable and StopWorkRunnable directly. It
 * checks whether the Processor holds the work, how often the worker ran, the stored state, and the
 * last log line under the StopWorkRunnable tag.
 */
package app.work.runnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import concurrent.MainThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The runnables start and stop one piece of work on WorkManager's Processor over an in-memory WorkDatabase. */
@RunWith(RobolectricTestRunner.class)
public class WorkRunnablesTest {

    /**
     * Public and static with the (Context, WorkerParameters) constructor so WorkManager can create
     * it by reflection; runs is static because the test never holds the instance and is reset in
     * setUp.
     */
    public static class RecordingWorker extends Worker {
        static int runs;

        public RecordingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            runs++;
            return Result.success();
        }
    }

    /** The task thread: its tasks run when the test drains them. */
    private final List<Runnable> taskThread = new ArrayList<>();
    private WorkDatabase database;
    private WorkManagerImpl workManager;
    /**
     * The one work spec at generation 0; both runnables in a test get this same token.
     */
    private StartStopToken token;

    @Before
    public void setUp() {
        RecordingWorker.runs = 0;
        Context context = RuntimeEnvironment.getApplication();
        // setExecutor(Runnable::run) runs worker bodies inline on the calling thread, so doWork
        // happens during drain. DEBUG logging keeps StopWorkRunnable's debug-level line from being
        // filtered before it reaches ShadowLog.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setMinimumLoggingLevel(Log.DEBUG)
                .build();
        // Work sent to the task thread is only stored in taskThread until drain runs it.
        MainThreadExecutor taskExecutor = new MainThreadExecutor(taskThread::add);
        List<Scheduler> schedulers = Collections.emptyList();
        // The query executor runs inline, and true requests the in-memory test database.
        database = WorkDatabase.create(context, Runnable::run, true);
        Processor processor = new Processor(context, configuration, taskExecutor, database, schedulers);
        workManager = new WorkManagerImpl(context, configuration, taskExecutor, database, schedulers, processor);
        // Runs anything queued while WorkManagerImpl was being built, so tests start with an empty
        // task list.
        drain();

        OneTimeWorkRequest request = OneTimeWorkRequest.from(RecordingWorker.class);
        // The spec is written straight through the DAO rather than enqueued, so nothing starts it
        // until a test runs StartWorkRunnable.
        database.workSpecDao().insertWorkSpec(request.getWorkSpec());
        token = new StartStopToken(new WorkGenerationalId(request.getStringId(), 0));
    }

    /**
     * Runs every queued task in order, then idles the main looper, and repeats while the looper's
     * callbacks queued new tasks. It returns only after a full pass leaves the list empty; tasks
     * added during the inner loop are picked up by that same loop.
     */
    private void drain() {
        do {
            while (!taskThread.isEmpty()) {
                taskThread.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!taskThread.isEmpty());
    }

    /**
     * Returns the newest message under the prefixed StopWorkRunnable tag, and throws
     * IndexOutOfBoundsException if nothing was logged there.
     */
    private String lastStopLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.tagWithPrefix("StopWorkRunnable"));
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startWorkRunnableRunsTheWorkOnTheProcessor() {
        String id = token.getId().getWorkSpecId();

        // After run the Processor holds the work, but the worker runs only once drain processes
        // the queued tasks, as the runs count shows.
        new StartWorkRunnable(workManager, token, new WorkerParameters.RuntimeExtras()).run();
        assertTrue(workManager.getProcessor().isEnqueued(id));

        drain();
        assertEquals(1, RecordingWorker.runs);
        assertEquals(WorkInfo.State.SUCCEEDED, database.workSpecDao().getState(id));
        assertFalse(workManager.getProcessor().isEnqueued(id));
    }

    @Test
    public void stopWorkRunnableStopsTheWorkOnThePathItsFlagPicks() {
        String id = token.getId().getWorkSpecId();
        new StartWorkRunnable(workManager, token, new WorkerParameters.RuntimeExtras()).run();

        // With the flag true the runnable does not call Processor.stopWork, as its log line shows,
        // and the work stays enqueued. With false it calls stopWork and the work leaves the
        // Processor. After the drain the worker has run zero times.
        new StopWorkRunnable(workManager, token, true).run();
        assertEquals("StopWorkRunnable for " + id + "; Processor.stopWork = false", lastStopLog());
        assertTrue(workManager.getProcessor().isEnqueued(id));

        new StopWorkRunnable(workManager, token, false).run();
        assertEquals("StopWorkRunnable for " + id + "; Processor.stopWork = true", lastStopLog());
        assertFalse(workManager.getProcessor().isEnqueued(id));

        drain();
        assertEquals(0, RecordingWorker.runs);
    }
}
