package app.common;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;

import eus.ctb.barikapp.GalvedexApp;

import v4.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers for a connectivity probe and for service refresh.
 */
public abstract class NetworkUtils {

    /**
     * Runs the setting ping.command (default "/system/bin/ping -c 1") on the host of the setting
     * ping.host (default 8.8.8.8).
     */
    public static boolean isNetworkAvailable() {

        Runtime runtime = Runtime.getRuntime();
        try {
            // Sends one ping and blocks until the process exits. Exit status 0 means a reply came
            // back.
            Process ipProcess = runtime.exec(System.getProperty("ping.command", "/system/bin/ping -c 1")
                    + " " + System.getProperty("ping.host", "8.8.8.8"));
            int exitValue = ipProcess.waitFor();
            ipProcess.destroy();
            return (exitValue == 0);
        } catch (Exception e) {
            // Any failure counts as no network, including a missing binary or an interrupt during
            // waitFor.
            return false;
        }
    }

    // In background mode the refresh runs on its own thread, waited on for up to two seconds.
    public static void refreshServices(boolean bgRefresh) {

        if (bgRefresh) {
            // An AtomicBoolean lets the anonymous Runnable write to it, because captured locals
            // must be effectively final, and makes its write visible to this thread.
            final AtomicBoolean done = new AtomicBoolean();
            Thread bgTh = new Thread(new Runnable() {
                @Override
                public void run() {
                    refreshServices(false);
                    done.set(true);
                }
            });
            bgTh.start();
            int counter = 0;
            // Polls every 100 ms, at most 20 times. It returns after about 2 s even if the refresh
            // has not finished, and the thread keeps running.
            while (counter < 2000 && !done.get()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                    //swallow
                }
                // Also advanced after an interrupt, so the 2 s limit still holds.
                counter += 100;
            }
            return;
        }

        // Errors from restart() are not caught. In background mode they end the worker thread
        // instead of reaching the caller.
        GalvedexApp.galvedexService.restart();
        try {
            GalvedexApp.galvedexService.probeKeyStores();
        } catch (ScrException scrEx) {
            // SCR errors are only logged, so a failed probeKeyStores never fails the whole refresh.
            Logger.warn(scrEx);
        }
    }

}
