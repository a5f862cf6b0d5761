package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import config.ConfigComponent;
import deps.ComponentProvider;
import perf.di.PerfDependencies;
import supply.Provider2;
import wiring.DependencyFactory;
import wiring.NullChecks;

public final class ReportModuleFactory implements DependencyFactory {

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
			// With kind 0 the module is a Context provider, and each call builds a new
			// BatteryInfoCollector.
			Context context = (Context) ( (Provider2) module ) . get () ;
			return new BatteryInfoCollector ( context ) ;
		} else {
			// Any non-zero kind reads configProvider; a null value throws instead of being
			// returned.
			ComponentProvider<ConfigComponent> configProvider = ( (PerfDependencies) module ) . configProvider ;
			NullChecks . checkProvided ( configProvider, "Cannot return null from a non-@Nullable @Provides method" ) ;
			return configProvider ;
		}
	}
}
