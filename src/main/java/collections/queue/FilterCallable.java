/*
 * Adds a per-item accept test to ValueCallable, answering true or false.
 */
package collections.queue;

import core.ValueCallable;

public interface FilterCallable<T> extends ValueCallable<T> {
    boolean accept(T item);
}
