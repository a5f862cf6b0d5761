/*
 * Lets callers decide whether an exception may be retried and whether a cached entry is usable.
 */
package app.network2;

import cache.CacheEntry;

public interface RetryPolicy {
	boolean isRetryable(Exception e);

	boolean isUsable(CacheEntry entry);
}
