package app.di2;

import managers.ActivityComponentManager;
import managers.FragmentComponentManager;
import generated.GeneratedMarker;
import scopes.ScopeProvider;

/**
 * ViewModelComponent supplies the methods these interfaces require, such as getFactory.
 */
public abstract class FragmentBaseComponent implements ScopeProvider,
        ActivityComponentManager.ComponentEntry,
        FragmentComponentManager.FragmentEntry,
        GeneratedMarker {

}
