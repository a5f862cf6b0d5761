/*
 * Contract with a single provide method returning a BaseRepository of T.
 */
package collections.queue;

import core.BaseRepository;

public interface Provider2<T> {
    BaseRepository<T> provide();
}
