package perflog;

/** Utility class for generating Firebase Console links. */
public final class ConsoleLinks {
  /**
   * Builds a Firebase Console URL that corresponds to views collected from an app.
   *
   * @param projectId ID of the console's Firebase project with which the data is associated.
   * @param appId the Firebase app ID to which the data is associated.
   * @return Firebase Console URL to view data from an app.
   */
  public static String buildConsoleUrl(final String projectId, final String appId) {
    // Neither id is checked or encoded; a null id ends up as the text "null" in the URL.
    return "https://console.firebase.google.com/project/"
            + projectId
            + "/performance/app/android:"
            + appId;
  }
}
