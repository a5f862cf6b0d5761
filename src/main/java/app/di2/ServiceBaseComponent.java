package app.di2;

import contextfix.ContextWrapperCheck;
import managers.FragmentComponentManager;
import generated.GeneratedMarker;

/**
 * Has no members and only gathers these interfaces for its subclasses.
 */
public abstract class ServiceBaseComponent implements ActionEffect,
        ContextWrapperCheck.CheckEntry,
        FragmentComponentManager.ViewEntry,
        GeneratedMarker {

}
