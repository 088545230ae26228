/*
 * Checks MainThreadExecutor's two paths. getMainThreadExecutor posts to the main looper, so
 * nothing runs until the looper is idled. executeOnTaskThread goes through a serial executor that
 * hands the supplied executor one task at a time.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main executor posts to the main looper; task-thread work goes one at a time through the given executor. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {

    @Test
    public void mainThreadExecutorRunsOnTheMainLooper() {
        MainThreadExecutor executor = new MainThreadExecutor(Runnable::run);
        List<Looper> loopers = new ArrayList<>();

        executor.getMainThreadExecutor().execute(() -> loopers.add(Looper.myLooper()));
        assertTrue(loopers.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper()), loopers);
    }

    @Test
    public void taskThreadWorkRunsSeriallyOnTheGivenExecutor() {
        List<Runnable> background = new ArrayList<>();
        MainThreadExecutor executor = new MainThreadExecutor(background::add);
        List<String> ran = new ArrayList<>();

        executor.executeOnTaskThread(() -> ran.add("first"));
        executor.executeOnTaskThread(() -> ran.add("second"));
        // Two submissions reach the backing list as one entry, because the serial executor
        // forwards the next task only after the previous one finishes. Running the list until it
        // is empty therefore runs both, first then second.
        assertEquals(1, background.size());
        assertTrue(executor.getSerialTaskExecutor().hasPendingTasks());

        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        assertEquals(Arrays.asList("first", "second"), ran);
    }
}
