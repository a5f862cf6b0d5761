package app.di2;

import appcontext.AppContext;

import hiltlifecycle.AppContextImpl;

import inject.DoubleCheck;
import inject.Factory;

/**
 * Component that owns one AppContext provider and hands itself to the dependencies it creates.
 */
public final class ViewModelComponent extends FragmentBaseComponent {
    public final ViewModelComponent self = this;
    public final AppComponent appComponent;
    public final Factory<AppContext> appContextProvider;

    public ViewModelComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // FactoryProvider builds a new AppContextImpl on every get. DoubleCheck wraps it for this
        // component.
        this.appContextProvider = DoubleCheck.provider(new FactoryProvider<>());
    }

    @Override
    public final ComponentDependencies createActivityBuilder() {
        return new ComponentDependencies(appComponent, self);
    }

    @Override
    public final AppContext getFactory() {
        return appContextProvider.get();
    }

    public static final class FactoryProvider<T> implements Factory<T> {
        @Override
        public final T get() {
            // This is an unchecked cast. It always returns an AppContextImpl, whatever T is.
            return (T) new AppContextImpl();
        }
    }
}
