/*
 * Dagger factory serving two bindings: kind 0 treats module as a ContentResolver provider and
 * builds a new ProviderIdReader, and any other kind returns the firebaseApp field of a
 * PerfDependencies module. The module passed in must match the kind, or the casts in get() throw
 * ClassCastException.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;

import appcore.AppInstance;
import perf.di.PerfDependencies;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResolverModuleFactory implements Factory {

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
			ContentResolver resolver = (ContentResolver) ( (Provider) module ) . get () ;
				return new ProviderIdReader ( resolver ) ;
		} else {
				AppInstance firebaseApp = ( (PerfDependencies) module ) . firebaseApp ;
				// A null firebaseApp throws NullPointerException with this message instead of
				// being returned.
				Preconditions.checkNotNull ( firebaseApp, "Cannot return null from a non-@Nullable @Provides method" ) ;
				return firebaseApp ;
		}

	}
}
