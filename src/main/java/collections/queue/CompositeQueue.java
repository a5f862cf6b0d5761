package collections.queue;

import markers.Markable;

/**
 * Any implementation must provide both mapIndex and the Markable members.
 */
public interface CompositeQueue<T> extends IndexedQueue<T>, Markable {
    // no additional members
}
