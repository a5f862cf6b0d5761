/*
 * Wraps a profile under a JSON "detail" key; getDetail returns null when that key is missing.
 */
package com.zalvilix.purplle.bean.model.user;

public class AboutMe {
    private AboutMeDetail detail;

    public AboutMeDetail getDetail() {
        return detail;
    }
}
