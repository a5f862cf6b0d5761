/*
 * Interface exposing a device's name, integer version, serial and model.
 */
package com.renvelia.devicefingerprint.datacollectors;

public interface DeviceInfoProvider {

	String
		getName () ;

	int
		getVersion () ;

	String
		getSerial () ;

	String
		getModel () ;
}
