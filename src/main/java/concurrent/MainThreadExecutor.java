/*
 * Gives WorkManager's TaskExecutor two executors. The main-thread executor posts each runnable to
 * a Handler on the main Looper. The serial executor wraps the executor passed to the constructor,
 * so its tasks run one after another.
 */
package concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Task routing is left to TaskExecutor.executeOnTaskThread; background work goes through the wrapping
 * SerialExecutorImpl.
 */
public class MainThreadExecutor implements TaskExecutor
{
    public MainThreadExecutor(final Executor executor)
    {
        this.serialExecutor = new SerialExecutorImpl(executor);
    }

    @Override
    public Executor getMainThreadExecutor()
    {
        return this.mainExecutor;
    }

    @Override
    public void executeOnTaskThread(final Runnable task)
    {
        TaskExecutor.super.executeOnTaskThread(task);
    }

    @Override
    public SerialExecutorImpl getSerialTaskExecutor() {
        return this.serialExecutor;
    }

    final Handler handler = new Handler(Looper.getMainLooper());

    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Posting defers the runnable even when the caller is already on the main thread, and
            // tasks run in the order they were posted.
            handler.post(runnable);
        }
    };

    private final SerialExecutorImpl serialExecutor;
}
