/*
 * Mutable holder with one public Context field, null until a caller assigns it.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

public final class ContextCarrier {

	public
	Context
		context ;

}
