/*
 * Describes ads inserted into an HLS stream. Each ad has a start time and a list of TS segments,
 * and each segment carries a tag, URL, duration and optional sound config. The beans are filled
 * through setters, and the static wrapper packs a list of ads into a nested Bundle keyed by ad and
 * segment index. getAdTagStartIndex gives the tag threshold that the V4 player compares the
 * current PTS tag against.
 */
package com.veldato.maiduidui.player.bean;

import android.os.Bundle;

import java.util.List;

public class MddHlsInsertTsAdBean {

    private long startTimeMs = 0L;
    private boolean isUseTsSoundConfig = false;
    private String normalSoundConfig = null;
    private List<AdTsBean> tsList;

    /**
     * Sums segment durations and skips null entries, so segments of 5000 and 3000 give 8000; a
     * null or empty list gives 0.
     */
    public long getDuration() {
        long duration = 0;
        if (tsList != null && !tsList.isEmpty()) {
            for (AdTsBean tsBean : tsList) {
                if (tsBean != null) {
                    duration += tsBean.durationMs;
                }
            }
        }
        return duration;
    }

    /**
     * Only the first segment's tag is read; an ad with no segments gives 0.
     */
    public int getTag() {
        if (tsList != null && !tsList.isEmpty()) {
            return tsList.get(0).tag;
        }
        return 0;
    }

    public int getTsSize(){
        if(tsList != null && !tsList.isEmpty()){
            return tsList.size();
        }
        return 0;
    }

    /**
     * A fixed 10000; MddVodPlayerV4Impl treats current PTS tags at or above this value differently
     * when switching bitrate.
     */
    public static int getAdTagStartIndex(){
        return 10000;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public boolean isUseTsSoundConfig() {
        return isUseTsSoundConfig;
    }

    public String getNormalSoundConfig() {
        return normalSoundConfig;
    }

    public void setNormalSoundConfig(String normalSoundConfig) {
        this.normalSoundConfig = normalSoundConfig;
    }

    public void setUseTsSoundConfig(boolean isUseTsSoundConfig) {
        this.isUseTsSoundConfig = isUseTsSoundConfig;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public List<AdTsBean> getTsList() {
        return tsList;
    }

    public void setTsList(List<AdTsBean> tsList) {
        this.tsList = tsList;
    }

    /**
     * Returns null for a null or empty list, and also as soon as any ad has no segments, which
     * discards ads already packed. Only the first ad's sound settings decide whether "normal" and
     * every segment's "ts_sound" are written. Example: two ads, the first with two segments, give
     * n_ad_count=2 and mdd_ad_index_0 holding n_ts_count=2, mdd_ad_start_time, mdd_ts_index_0 and
     * mdd_ts_index_1.
     */
    public static Bundle wrapper(List<MddHlsInsertTsAdBean> tsAdBeanList){
        if(tsAdBeanList == null || tsAdBeanList.isEmpty()){
            return null;
        }
        int adCount = tsAdBeanList.size();
        Bundle adBundle = new Bundle();
        MddHlsInsertTsAdBean tsAdBean = tsAdBeanList.get(0);
        boolean isUseTsSoundConfig = tsAdBean.isUseTsSoundConfig;
        String normalSoundConfig = tsAdBean.getNormalSoundConfig();
        adBundle.putInt("n_ad_count",adCount);
        if(isUseTsSoundConfig){
            adBundle.putString("normal",normalSoundConfig);
        }
        for(int adIndex = 0; adIndex < adCount; ++adIndex){
            MddHlsInsertTsAdBean ad = tsAdBeanList.get(adIndex);
            Bundle adAllTsBundle = new Bundle();
            int tsCount = ad.getTsSize();
            if(tsCount <= 0){
                return null;
            }
            adAllTsBundle.putInt("n_ts_count", tsCount);
            adAllTsBundle.putLong("mdd_ad_start_time",ad.getStartTimeMs());
            for(int tsIndex = 0; tsIndex < tsCount; ++tsIndex){
                AdTsBean tsBean = ad.getTsList().get(tsIndex);
                Bundle tsBundle = new Bundle();
                String tsIndexKey = String.format("mdd_ts_index_%d",tsIndex);
                tsBundle.putInt("mdd_ts_tag",tsBean.tag);
                tsBundle.putLong("mdd_ts_duration",tsBean.durationMs);
                tsBundle.putString("mdd_ts_url",tsBean.url);
                if(isUseTsSoundConfig){
                    tsBundle.putString("ts_sound",tsBean.tsSoundConfig);
                }
                adAllTsBundle.putBundle(tsIndexKey, tsBundle);
            }
            String adIndexKey = String.format("mdd_ad_index_%d",adIndex);
            adBundle.putBundle(adIndexKey,adAllTsBundle);
        }
        return adBundle;
    }


    /**
     * One TS segment of an ad. tsSoundConfig reaches the Bundle only when the first ad in the
     * wrapped list enables sound config.
     */
    public static class AdTsBean{
        private int tag;
        private String url;
        private long durationMs;
        private String tsSoundConfig = null;

        public long getDurationMs() {
            return durationMs;
        }

        public int getTag() {
            return tag;
        }

        public String getTsSoundConfig() {
            return tsSoundConfig;
        }

        public String getUrl() {
            return url;
        }

        public void setDurationMs(long durationMs) {
            this.durationMs = durationMs;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTsSoundConfig(String tsSoundConfig) {
            this.tsSoundConfig = tsSoundConfig;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
