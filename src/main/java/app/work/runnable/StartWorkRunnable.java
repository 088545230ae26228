/*
 * A Runnable that starts one piece of work with the work processor. It uses the token and runtime
 * extras it was given.
 */
package app.work.runnable;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {

    private androidx.work.impl.WorkManagerImpl workManager;
    private androidx.work.impl.StartStopToken token;
    private WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(androidx.work.impl.WorkManagerImpl workManager,
                             androidx.work.impl.StartStopToken token,
                             WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManager = workManager;
        this.token = token;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable. The token identifies the work to the
        // processor, so a later stop must use the same token.
        this.workManager.getProcessor().startWork(this.token, this.runtimeExtras);
    }
}
