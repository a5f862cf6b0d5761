/*
 * Factory that returns the RemoteConfigManager singleton on each get and rejects a null instance
 * through Preconditions.
 */
package perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import inject.Factory;
import inject.Preconditions;

public final class RemoteConfigManagerProvider implements Factory<RemoteConfigManager> {
  @Override
  public final RemoteConfigManager get() {
    RemoteConfigManager instance = RemoteConfigManager.getInstance();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
