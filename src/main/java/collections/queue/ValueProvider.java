/*
 * Contract with one method, provideValue, returning a ValueHolder of T.
 */
package collections.queue;

import core.ValueHolder;

public interface ValueProvider<T> {
    ValueHolder<T> provideValue();
}
