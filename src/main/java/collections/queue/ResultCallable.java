/*
 * A Callable of T under its own name, with no further members.
 */
package collections.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
}
