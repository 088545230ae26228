package app.work.runnable;

import androidx.work.WorkerParameters;

/**
 * Carries a start request to the processor so that it runs on whatever thread executes this
 * Runnable, not the caller's.
 */
public class StartWorkRunnable implements Runnable {

    private androidx.work.impl.WorkManagerImpl processor;
    private androidx.work.impl.StartStopToken token;
    private WorkerParameters.RuntimeExtras startParams;

    public StartWorkRunnable(androidx.work.impl.WorkManagerImpl processor,
                             androidx.work.impl.StartStopToken token,
                             WorkerParameters.RuntimeExtras rt) {
        super();
        this.processor = processor;
        this.token = token;
        this.startParams = rt;
    }

    @Override
    public void run() {
        // The token and runtime extras pass through unchanged.
        this.processor.getProcessor().startWork(this.token, this.startParams);
    }
}
