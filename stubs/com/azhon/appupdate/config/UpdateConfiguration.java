// Stand-in for the app-update library: how the update is offered (forced: no way to decline).
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean mEnableLog = true;
    private boolean mForcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        mEnableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        mForcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public boolean isForcedUpgrade() {
        return mForcedUpgrade;
    }
}
