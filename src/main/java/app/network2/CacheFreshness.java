/*
 * Judges cache entries against the wall clock in whole seconds, with a margin of one hour. The
 * check reads only the entry and the current time.
 */
package app.network2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import common.InstanceHolder;

import cache.CacheEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class CacheFreshness {
	public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
	/**
	 * One hour, so 3600 seconds.
	 */
	public static final long maxAgeSeconds = TimeUnit.HOURS.toSeconds(1L);
	public static CacheFreshness instance;
	public final InstanceHolder store;

	public CacheFreshness(final InstanceHolder store) {
		this.store = store;
	}

	// True when the entry has no value or expires within maxAgeSeconds from now.
	public final boolean isFresh(@NonNull CacheEntry entry) {
		// Example in seconds: storedAt 1000 and ttl 500 give 1500. With now at 2000 the bound is
		// 2000 + 3600 = 5600, so 1500 < 5600 and the result is true.
		return (TextUtils.isEmpty(entry.value) || entry.storedAt + entry.ttl < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + maxAgeSeconds);
	}
}
