/*
 * Queue subtype with no extra members beyond the base operations.
 */
package collections.queue;

public interface SimpleQueue<T> extends Queue<T> {
}
