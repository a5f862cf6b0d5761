package scheduling;

/** Holds the one task waiting to run; ShopDialogRunnable clears it. */
public final class TaskScheduler {
    public Runnable pendingTask;
}
