package com.zalvilix.purplle.model.user;

import ne.ApiField;

/**
 * EliteLogo holds the logo and theme strings. Three field names differ from their keys:
 * "additional", "elite" and "purplle" fill purplleAdditionalLogo, purplleEliteLogo and
 * purplleLogo. Keep the keys when renaming fields.
 */
public class EliteLogo {

    @ApiField("additional")
    private String purplleAdditionalLogo;

    @ApiField("elite")
    private String purplleEliteLogo;

    @ApiField("purplle")
    private String purplleLogo;

    @ApiField("elite_light_theme")
    private String eliteLightTheme;

    @ApiField("elite_dark_theme")
    private String eliteDarkTheme;

  @ApiField("deeplink_additional")
    private String deepLinkAdditional;

    @ApiField("deeplink_elite")
    private String deepLinkElite;

    @ApiField("join_elite_light_theme")
    private String joinEliteLightTheme;

    @ApiField("join_elite_dark_theme")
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
