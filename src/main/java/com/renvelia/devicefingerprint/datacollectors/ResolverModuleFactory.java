package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;

import appcore.AppInstance;
import perf.di.PerfDependencies;
import supply.Provider2;
import wiring.DependencyFactory;
import wiring.NullChecks;

public final class ResolverModuleFactory implements DependencyFactory {

	public final Object
		module ;

	public final int
		kind ;

	public
	ResolverModuleFactory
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
			// kind 0 treats module as a ContentResolver provider; any other kind treats it as
			// PerfDependencies, so a mismatched pairing throws ClassCastException.
			ContentResolver resolver = (ContentResolver) ( (Provider2) module ) . get () ;
				return new ProviderIdReader ( resolver ) ;
		} else {
				AppInstance firebaseApp = ( (PerfDependencies) module ) . firebaseApp ;
				// A null firebaseApp fails here instead of reaching dependents.
				NullChecks . checkProvided ( firebaseApp, "Cannot return null from a non-@Nullable @Provides method" ) ;
				return firebaseApp ;
		}

	}
}
