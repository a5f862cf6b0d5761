/*
 * Interface supplying a duration and a time range as a Pair of Long values.
 */
package com.renvelia.devicefingerprint.datacollectors;

import kotlin.Pair;

public interface TimeRangeProvider {

	long
		getDuration () ;

	Pair<Long, Long>
		getTimeRange () ;
}
