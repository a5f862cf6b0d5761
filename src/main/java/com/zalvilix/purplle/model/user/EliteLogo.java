/*
 * Holds the logo and deeplink strings for the additional, elite and base logos, plus light and
 * dark theme variants, bound by Gson from the annotated keys. AboutMe and PreliminaryState each
 * hold one under the key logo, and there are no setters, so values stay as parsed.
 */
package com.zalvilix.purplle.model.user;

import com.google.gson.annotations.SerializedName;

public class EliteLogo {

    @SerializedName("additional")
    private String purplleAdditionalLogo;

    @SerializedName("elite")
    private String purplleEliteLogo;

    @SerializedName("purplle")
    private String purplleLogo;

    @SerializedName("elite_light_theme")
    private String eliteLightTheme;

    @SerializedName("elite_dark_theme")
    private String eliteDarkTheme;

  /**
   * Deeplinks exist only for the additional and elite entries; there is no deeplink key for the
   * base logo.
   */
  @SerializedName("deeplink_additional")
    private String deepLinkAdditional;

    @SerializedName("deeplink_elite")
    private String deepLinkElite;

    @SerializedName("join_elite_light_theme")
    private String joinEliteLightTheme;

    @SerializedName("join_elite_dark_theme")
    private String joinEliteDarkTheme;

    public String getJoinEliteLightTheme() {
        return joinEliteLightTheme;
    }

    public String getJoinEliteDarkTheme() {
        return joinEliteDarkTheme;
    }

    public String getDeepLinkAdditional() {
        return deepLinkAdditional;
    }

    public String getDeepLinkElite() {
        return deepLinkElite;
    }

    public String getPurplleEliteLogo() {
        return purplleEliteLogo;
    }

    public String getPurplleLogo() {
        return purplleLogo;
    }

    public String getEliteLightTheme() {
        return eliteLightTheme;
    }

    public String getEliteDarkTheme() {
        return eliteDarkTheme;
    }

    public String getPurplleAdditionalLogo() {
        return purplleAdditionalLogo;
    }
}
