/*
 * A Runnable that stops the work identified by its token, choosing a foreground stop or a normal
 * one from a flag fixed at construction, and logs whether the processor reports that it stopped.
 */
package app.work.runnable;

import androidx.work.Logger;

public class StopWorkRunnable implements Runnable {

    private static final String LOG_TAG = Logger.tagWithPrefix("StopWorkRunnable");
    private final androidx.work.impl.WorkManagerImpl workManager;
    private final androidx.work.impl.StartStopToken token;
    private final boolean foreground;

    public StopWorkRunnable(androidx.work.impl.WorkManagerImpl workManager,
                            androidx.work.impl.StartStopToken token,
                            boolean foreground) {

        this.workManager = workManager;
        this.token = token;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        // When the foreground flag is true, stopForegroundWork is called; otherwise stopWork is.
        // Only the result is used here, for the debug log: the Runnable returns nothing and throws
        // nothing when no work was stopped.
        boolean stopped = foreground
                ? this.workManager.getProcessor().stopForegroundWork(this.token)
                : this.workManager.getProcessor().stopWork(this.token);
        Logger.get().debug(LOG_TAG, "StopWorkRunnable for " + this.token.getId().getWorkSpecId()
                + "; Processor.stopWork = " + stopped);
    }
}
