/*
 * Dagger factory serving two bindings: kind 0 treats module as a Context provider and builds a new
 * QuickViewPageContent, and any other kind returns the installer field of a PerfDependencies
 * module. The module passed in must match the kind, or the casts in get() throw
 * ClassCastException.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import installs.InstallerApi;
import perf.di.PerfDependencies;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModuleFactory implements Factory {

	public final Object
		module ;

	public final int
		kind ;

	public
	ProviderModuleFactory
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
				return new QuickViewPageContent ( context ) ;
		} else {
			InstallerApi installer = ( (PerfDependencies) module ) . installer ;
			// A null installer throws NullPointerException with this message instead of being
			// returned.
			Preconditions.checkNotNull ( installer, "Cannot return null from a non-@Nullable @Provides method" ) ;
			return installer ;
		}
	}
}
