/*
 * Combines IndexedQueue with the Prioritized type and adds no members.
 */
package collections.queue;

import priority.Prioritized;

public interface PrioritizedQueue<T> extends IndexedQueue<T>, Prioritized {
}
