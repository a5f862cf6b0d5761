package app.di2;

import hiltlifecycle.ViewModelEntries;
import generated.GeneratedMarker;

/**
 * ViewModelFactoryImpl supplies the keySet and createMap methods these interfaces require.
 */
public abstract class ViewModelBaseComponent implements ViewModelEntries.ViewModelEntry, GeneratedMarker {

}
