/*
 * Interface for a status source exposing status, code, message, level, validity and a reset.
 */
package com.renvelia.devicefingerprint.datacollectors;

public interface StatusProvider {

	int
		getStatus () ;

	int
		getCode () ;

	String
		getMessage () ;

	int
		getLevel () ;

	boolean
		isValid () ;

	void
		reset () ;
}
