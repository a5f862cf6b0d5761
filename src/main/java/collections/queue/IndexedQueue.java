/*
 * Extends Queue with mapIndex, which turns one int index into another.
 */
package collections.queue;

public interface IndexedQueue<T> extends Queue<T> {
    int mapIndex(int index);
}
