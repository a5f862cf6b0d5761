/*
 * Abstract, empty subclass of BaseRepository that passes its type parameter straight through.
 */
package app.base;

import repository.BaseRepository;

public abstract class TypedBaseEntity<T> extends BaseRepository<T> {
}
