package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * The app-update setting of the remote config: whether to prompt, the version to update to,
 * whether the update is forced, and the hours to wait before prompting again.
 */
public class AppUpdateResponse {
    @SerializedName("show_app_update_alert")
    private boolean showAppUpdateAlert;
    @SerializedName("new_release_app_version")
    private String newReleaseAppVersion;
    @SerializedName("force_update")
    private boolean forceUpdate;
    @SerializedName("time_duration")
    private int timeDuration;

    public boolean isShowAppUpdateAlert() {
        return showAppUpdateAlert;
    }

    public String getNewReleaseAppVersion() {
        return newReleaseAppVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getTimeDuration() {
        return timeDuration;
    }
}
