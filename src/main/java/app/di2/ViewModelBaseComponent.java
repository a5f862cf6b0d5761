package app.di2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ViewModelFactoryImpl supplies the view-model maps these interfaces require (getHiltViewModelMap,
 * getHiltViewModelAssistedMap).
 */
public abstract class ViewModelBaseComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
