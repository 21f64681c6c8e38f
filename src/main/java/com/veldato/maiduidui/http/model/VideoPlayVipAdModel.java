/*
 * Holds two banners, a request log id that starts as "-1", and an int flag that isGifTransition
 * checks against a daily show limit. That check reads and writes counters through LegacySpUtil
 * using time from ServerTimeHolder, so each granted show changes stored state and later results.
 */
package com.veldato.maiduidui.http.model;

import java.util.Calendar;
import java.util.Date;

import app.util5.LegacySpUtil;

import app.common.ServerTimeHolder;

public final class VideoPlayVipAdModel {

    private boolean GifTransition;
    private int gifTransition;
    private BannerBean bigImg;
    private BannerBean permanentImg;
    private String requestLogId = "-1";

    /**
     * Returns false unless gifTransition is 1; a stored limit of 0 or less returns true without
     * touching counters. Example: limit 3 with count 2 today gives true and stores 3, the next
     * call gives false, and the first call on the next day resets the count and stores 1.
     */
    public boolean isGifTransition() {
        if (gifTransition == 1) {
            boolean hasUse = true;
            // 未设置每日上限时总是展示
            String key = "VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT";
            int limitCount = LegacySpUtil.getInt(key, 0);
            if (limitCount <= 0) {
                return hasUse;
            }

            hasUse = false;
            long now = ServerTimeHolder.getInstance().currentServerTime();
            key = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
            int useCount = LegacySpUtil.getInt(key, 0);

            key = "VIDEO_PLAY_VIP_BANNER_LAST_TIME";
            // Defaulting to now means a first check with no stored time counts as the same day, so
            // the stored count is kept.
            long lastTime = LegacySpUtil.getLong(key, now);

            // Both Calendars use the JVM's default time zone, so the day boundary for the reset
            // follows that zone, not the server's.
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(new Date(now));

            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTime(new Date(lastTime));
            // 第二天清零
            if (nowCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)
                    || nowCalendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)) {
                key = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
                LegacySpUtil.remove(key);
                useCount = 0;
            }

            if (useCount < limitCount) {
                hasUse = true;
                key = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
                LegacySpUtil.putInt(key, useCount + 1);

                key = "VIDEO_PLAY_VIP_BANNER_LAST_TIME";
                LegacySpUtil.putLong(key, now);
            }
            return hasUse;
        }
        return false;
    }

    public BannerBean getBigImg() {
        return bigImg;
    }

    public BannerBean getPermanentImg() {
        return permanentImg;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public void setGifTransition(int gifTransition) {
        this.gifTransition = gifTransition;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public static final class BannerBean {
        private String uuid;
        private String value;

        public String getUuid() {
            return uuid;
        }

        public String getValue() {
            return value;
        }
    }

}
