/*
 * Carries three Android-side config values, and toString renders them on one line.
 */
package com.veldato.maiduidui.videoplayer.bean;

import androidx.annotation.NonNull;

public class FreeTimeSettingConfigModel {

    private int configForAndroid;
    private long updateTimeForAndroid;
    /**
     * Keeps 30 unless the setter overwrites it; the other two fields start at 0.
     */
    private int backGroundCancelLazyTimeForAndroid = 30;

    @NonNull
    @Override
    public String toString() {
        // Each %s receives a boxed number, so a fresh instance prints "configForAndroid=0 ,
        // updateTimeForAndroid=0 , backGroundCancelLazyTimeForAndroid=30".
        return String.format("configForAndroid=%s , updateTimeForAndroid=%s , backGroundCancelLazyTimeForAndroid=%s",
                 configForAndroid , updateTimeForAndroid , backGroundCancelLazyTimeForAndroid);

    }

    public int getBackGroundCancelLazyTimeForAndroid() {
        return backGroundCancelLazyTimeForAndroid;
    }

    public int getConfigForAndroid() {
        return configForAndroid;
    }

    public long getUpdateTimeForAndroid() {
        return updateTimeForAndroid;
    }

    public void setBackGroundCancelLazyTimeForAndroid(int backGroundCancelLazyTimeForAndroid) {
        this.backGroundCancelLazyTimeForAndroid = backGroundCancelLazyTimeForAndroid;
    }

    public void setConfigForAndroid(int configForAndroid) {
        this.configForAndroid = configForAndroid;
    }

    public void setUpdateTimeForAndroid(long updateTimeForAndroid) {
        this.updateTimeForAndroid = updateTimeForAndroid;
    }

}
