package concurrent;

import android.os.Handler;
import android.os.Looper;

import work.WorkExecutor;

import java.util.concurrent.Executor;

/**
 * Task routing is left to ExecutorUtils.executeOnMain; background work goes through the wrapping
 * WorkExecutor.
 */
public class MainThreadExecutor implements ExecutorProvider
{
    public MainThreadExecutor(final Executor executor)
    {
        this.executor = new WorkExecutor(executor);
    }

    @Override
    public Executor getMainExecutor()
    {
        return this.mainExecutor;
    }

    @Override
    public void execute(final Runnable task)
    {
        ExecutorUtils.executeOnMain(this, task);
    }

    @Override
    public WorkExecutor getExecutor() {
        return this.executor;
    }

    /**
     * Bound to the main looper, so this object may be constructed on any thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Handler.post always queues the task, so it never runs inline, even when called from the main
     * thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };

    private final WorkExecutor executor;
}
