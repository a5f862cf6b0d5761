/*
 * Gives a token directly, possibly null, or as a non-null Task, and also offers reset.
 */
package auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
  @Nullable
  String getToken();

  @NonNull
  Task<String> getTokenTask();

  void reset();
}
