/*
 * Factory that hands out SessionManager.getInstance() on each get, after Preconditions checks that
 * the instance is non-null.
 */
package perf.di;

import com.google.firebase.perf.session.SessionManager;

import inject.Factory;
import inject.Preconditions;

public final class SessionManagerProvider implements Factory<SessionManager> {
  @Override
  public final SessionManager get() {
    SessionManager instance = SessionManager.getInstance();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
