/*
 * Abstract component type that joins ActionEffect with two Hilt entry points and the
 * generated-component marker; it has no members, so subclasses must supply every abstract method.
 */
package app.di2;

import app.bankdetails.state.ActionEffect;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceBaseComponent implements ActionEffect,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {

}
