/*
 * Minimal queue contract: offer an item, poll one (may throw), check emptiness, clear.
 */
package collections.queue;

public interface Queue<T> {

    boolean offer(T item);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();

}
