/*
 * Factory that returns PerfConfig.getInstance() on each get, guarded by the same non-null check as
 * the other two providers.
 */
package perf.di;

import inject.Factory;
import inject.Preconditions;

import perfconfig.PerfConfig;

public final class SingletonProvider implements Factory<PerfConfig> {
  @Override
  public final PerfConfig get() {
    PerfConfig config = PerfConfig.getInstance();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
