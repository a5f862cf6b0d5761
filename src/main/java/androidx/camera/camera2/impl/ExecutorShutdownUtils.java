/*
 * Shuts an executor down and blocks until it has fully terminated, waiting in one-day slices. The
 * first interrupt during the wait escalates to shutdownNow and later interrupts are absorbed. The
 * thread's interrupt flag is restored only after termination.
 */
package androidx.camera.camera2.impl;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownUtils {
    public static void shutdownExecutor(ExecutorService executorService) {
        // Above API 23 the shared common pool is left alone, since shutdown does not affect it and
        // the wait below would never end.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executorService.isTerminated();
        boolean interrupted = false;
        if (isTerminated) {
            return;
        }
        executorService.shutdown();
        while (!isTerminated) {
            try {
                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
