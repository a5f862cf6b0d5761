/*
 * Plain holder exposing one public, mutable Context field that starts as null.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

public final class ContextHolder {

	public
	Context
		context ;
}
