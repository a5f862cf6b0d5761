package app.di2;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Component that owns one ActivityRetainedLifecycle provider and hands itself to the dependencies it creates.
 */
public final class ViewModelComponent extends FragmentBaseComponent {
    public final ViewModelComponent self = this;
    public final AppComponent appComponent;
    public final Provider<ActivityRetainedLifecycle> appContextProvider;

    public ViewModelComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // FactoryProvider builds a new RetainedLifecycleImpl on every get. DoubleCheck wraps it for this
        // component.
        this.appContextProvider = DoubleCheck.provider(new FactoryProvider<>());
    }

    @Override
    public final ComponentDependencies activityComponentBuilder() {
        return new ComponentDependencies(appComponent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return appContextProvider.get();
    }

    public static final class FactoryProvider<T> implements Factory<T> {
        @Override
        public final T get() {
            // This is an unchecked cast. It always returns a RetainedLifecycleImpl, whatever T is.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
