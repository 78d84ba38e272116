package com.garrato.jzjbfighting.data.bean;

import java.io.Serializable;

/**
 * The newest app release (GET game/app/get-last): its version code, the HTML release notes and
 * the APK address. Serializable, since it is handed to the settings screen as an extra.
 */
public class AppVersionBean implements Serializable {
    private int version;
    private String content;
    private String appUrl;

    public int getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
