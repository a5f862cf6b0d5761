/*
 * Dagger factory serving two bindings: kind 0 treats module as a Context provider and builds a new
 * BatteryInfoCollector, and any other kind returns the configProvider field of a PerfDependencies
 * module. The module passed in must match the kind, or the casts in get() throw
 * ClassCastException.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import config.ConfigComponent;
import deps.ComponentProvider;
import perf.di.PerfDependencies;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModuleFactory implements Factory {

	public final Object
		module ;

	public final int
		kind ;

	public
	ReportModuleFactory
		( Object module, int kind ) {
		this . kind = kind ;
		this . module = module ;
	}

	@Override
	public final
	Object
		get () {
		// kind selects which binding this factory provides
		if ( kind == 0 ) {
			Context context = (Context) ( (Provider) module ) . get () ;
			return new BatteryInfoCollector ( context ) ;
		} else {
			ComponentProvider<ConfigComponent> configProvider = ( (PerfDependencies) module ) . configProvider ;
			// A null configProvider throws NullPointerException with this message rather than
			// being handed out.
			Preconditions.checkNotNull ( configProvider, "Cannot return null from a non-@Nullable @Provides method" ) ;
			return configProvider ;
		}
	}
}
