package executors;

/** The executor that a queued listener notification runs on (the listener constructors of ScrollTask, DispatchTask, PreloadTask). */
public interface Executor2 {
}
