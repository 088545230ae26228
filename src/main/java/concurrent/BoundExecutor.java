/*
 * An Executor that also offers an isMainThread check.
 */
package concurrent;

import java.util.concurrent.Executor;

public interface BoundExecutor extends Executor
{
    boolean isMainThread();
}
