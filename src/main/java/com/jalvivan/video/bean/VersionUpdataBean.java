/*
 * Request body for the version check; both values are set once in VersionUpdataInfo's constructor
 * and sent by Gson under param.
 */
package com.jalvivan.video.bean;

/**
 * Version-check request: the app id and the installed versionName.
 */
public class VersionUpdataBean {
    private VersionUpdataInfo param;

    public void setParam(VersionUpdataInfo param) {
        this.param = param;
    }

    public static class VersionUpdataInfo {
        private String appId;
        private String versionName;

        public VersionUpdataInfo(String appId, String versionName) {
            this.appId = appId;
            this.versionName = versionName;
        }
    }
}
