/*
 * Interface that returns extra values as a map from string keys to string values.
 */
package com.renvelia.devicefingerprint.datacollectors;

import java.util.Map;

public interface ExtrasProvider {

	Map<String, String>
		getExtras () ;
}
