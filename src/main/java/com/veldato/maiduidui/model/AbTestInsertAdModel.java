/*
 * Holds one inserted-ad configuration as a mutable bean: flat settings, per-category identifier
 * strings and durations, and three StrategyBean objects for the movie, variety and drama
 * categories. Values go in and out through plain setters and getters that do no checks or copying,
 * so every object returned stays shared with this model. The only logic is
 * FixedStrategyBean.findByDuration, which sorts its limit list in place and then picks insert
 * points for a given duration, falling back to noLimit. Two fields start at non-zero values, while
 * the other ints start at 0 and the object fields at null.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.SensorsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 插播广告模型
 */
public class AbTestInsertAdModel {

    /**
     * Starts at -1 rather than 0, so a model whose setter was never called reports -1 here.
     */
    private int adMddUuid = -1;
    private String adMddIdAnd;
    private int adSource;
    private int maxLimitCount;
    private int clickAdLimitPreShowInterval;
    private int loadAdCount;
    private int cacheTime;
    private int timeOut;
    /**
     * Starts at 5, unlike timeOut, which starts at 0. The two fields are independent and nothing
     * here links them.
     */
    private int requestTimeOut = 5;
    private String dramaUbixIdAndroid;
    private String movieUbixIdAndroid;
    private String varietyUbixIdAndroid;
    private String dramaToponIdAndroid;
    private String movieToponIdAndroid;
    private String varietyToponIdAndroid;
    private int movieTotalDuration;
    private int varietyTotalDuration;
    private int dramaTotalDuration;
    /**
     * One strategy per content category. Each may be null, and the getters return it without a
     * null check.
     */
    private StrategyBean movieStrategy;
    private StrategyBean varietyStrategy;
    private StrategyBean dramaStrategy;
    private SensorsData sensorsData;
    private int mddClickType;
    private int endPlayInterval;
    private int startPlayInterval;

    /**
     * Carries two plain ints that are stored and returned without interpretation here, plus a
     * FixedStrategyBean. The fixed strategy is the part that holds logic.
     */
    public static class StrategyBean {
        private int strategyType;
        private int intervalStrategy;

        private FixedStrategyBean fixedStrategy;

        public FixedStrategyBean getFixedStrategy() {
            return fixedStrategy;
        }

        public void setFixedStrategy(FixedStrategyBean fixedStrategy) {
            this.fixedStrategy = fixedStrategy;
        }

        public int getIntervalStrategy() {
            return intervalStrategy;
        }

        public void setIntervalStrategy(int intervalStrategy) {
            this.intervalStrategy = intervalStrategy;
        }

        public int getStrategyType() {
            return strategyType;
        }

        public void setStrategyType(int strategyType) {
            this.strategyType = strategyType;
        }

        /**
         * Keeps two kinds of insert-point lists. Each limit entry ties a list to a duration
         * ceiling, and noLimit is the list used when no ceiling fits.
         */
        public static class FixedStrategyBean {
            private List<Float> noLimit;

            private List<LimitBean> limit;

            public List<LimitBean> getLimit() {
                return limit;
            }

            public void setLimit(List<LimitBean> limit) {
                this.limit = limit;
            }

            public List<Float> getNoLimit() {
                return noLimit;
            }

            public void setNoLimit(List<Float> noLimit) {
                this.noLimit = noLimit;
            }

            // Returns the insert points of the smallest limit (limiteDuration * 60) that covers the duration, else noLimit
            public List<Float> findByDuration(int duration) {
                // If limit is null or empty, the method goes straight to noLimit, which may itself
                // be null. Sorting happens in place on the stored list, so getLimit afterwards
                // sees ascending order. Two threads calling this on one bean would both change
                // that shared list.
                if (limit != null && !limit.isEmpty()) {
                    Collections.sort(limit, new Comparator<LimitBean>() {
                        @Override
                        public int compare(LimitBean o1, LimitBean o2) {
                            // Sorts ascending by limiteDuration. Collections.sort is stable, so
                            // entries with equal durations keep their earlier relative order, and
                            // the first of them wins the search below.
                            return o1.limiteDuration - o2.limiteDuration;
                        }
                    });
                    for (LimitBean bean : limit) {
                        // limiteDuration is multiplied by 60 before comparing, and a match counts
                        // when it is equal to or greater than duration. For example, with limits
                        // 30 and 90 and duration 2400, 30*60=1800 misses and 90*60=5400 matches,
                        // so the 90 entry's list is returned. With duration 6000 both miss and
                        // noLimit is returned.
                        if (bean.limiteDuration * 60 >= duration) {
                            // Returns the bean's own list, not a copy, and it may be null if it
                            // was never set.
                            return bean.insertPoint;
                        }
                    }
                }
                return noLimit;
            }

            public static class LimitBean {

                private int limiteDuration;
                private List<Float> insertPoint;

                /**
                 * Builds an entry from varargs by copying the points into a new ArrayList. For
                 * example, createTest(30, 0.25f, 0.5f) yields limiteDuration 30 and insertPoint
                 * [0.25, 0.5]. Passing no points gives an empty list rather than null.
                 */
                public static LimitBean createTest(int duration, Float... points) {
                    LimitBean bean = new LimitBean();
                    List<Float> pointList = new ArrayList<>();
                    for (Float fl : points) {
                        pointList.add(fl);
                    }
                    bean.setLimiteDuration(duration);
                    bean.setInsertPoint(pointList);
                    return bean;
                }

                public int getLimiteDuration() {
                    return limiteDuration;
                }

                public void setLimiteDuration(int limiteDuration) {
                    this.limiteDuration = limiteDuration;
                }

                public List<Float> getInsertPoint() {
                    return insertPoint;
                }

                public void setInsertPoint(List<Float> insertPoint) {
                    this.insertPoint = insertPoint;
                }
            }
        }
    }

    /**
     * Does nothing, so every field keeps its declared initializer: -1 for adMddUuid, 5 for
     * requestTimeOut, 0 for the other ints and null for the rest.
     */
    public AbTestInsertAdModel() {

    }

    public int getAdMddUuid() {
        return adMddUuid;
    }

    public void setAdMddUuid(int adMddUuid) {
        this.adMddUuid = adMddUuid;
    }

    public String getAdMddIdAnd() {
        return adMddIdAnd;
    }

    public void setAdMddIdAnd(String adMddIdAnd) {
        this.adMddIdAnd = adMddIdAnd;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public int getMaxLimitCount() {
        return maxLimitCount;
    }

    public void setMaxLimitCount(int maxLimitCount) {
        this.maxLimitCount = maxLimitCount;
    }

    public int getClickAdLimitPreShowInterval() {
        return clickAdLimitPreShowInterval;
    }

    public void setClickAdLimitPreShowInterval(int clickAdLimitPreShowInterval) {
        this.clickAdLimitPreShowInterval = clickAdLimitPreShowInterval;
    }

    public int getLoadAdCount() {
        return loadAdCount;
    }

    public void setLoadAdCount(int loadAdCount) {
        this.loadAdCount = loadAdCount;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    public void setRequestTimeOut(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut;
    }

    public String getDramaUbixIdAndroid() {
        return dramaUbixIdAndroid;
    }

    public void setDramaUbixIdAndroid(String dramaUbixIdAndroid) {
        this.dramaUbixIdAndroid = dramaUbixIdAndroid;
    }

    public String getMovieUbixIdAndroid() {
        return movieUbixIdAndroid;
    }

    public void setMovieUbixIdAndroid(String movieUbixIdAndroid) {
        this.movieUbixIdAndroid = movieUbixIdAndroid;
    }

    public String getVarietyUbixIdAndroid() {
        return varietyUbixIdAndroid;
    }

    public void setVarietyUbixIdAndroid(String varietyUbixIdAndroid) {
        this.varietyUbixIdAndroid = varietyUbixIdAndroid;
    }

    public String getDramaToponIdAndroid() {
        return dramaToponIdAndroid;
    }

    public void setDramaToponIdAndroid(String dramaToponIdAndroid) {
        this.dramaToponIdAndroid = dramaToponIdAndroid;
    }

    public String getMovieToponIdAndroid() {
        return movieToponIdAndroid;
    }

    public void setMovieToponIdAndroid(String movieToponIdAndroid) {
        this.movieToponIdAndroid = movieToponIdAndroid;
    }

    public String getVarietyToponIdAndroid() {
        return varietyToponIdAndroid;
    }

    public void setVarietyToponIdAndroid(String varietyToponIdAndroid) {
        this.varietyToponIdAndroid = varietyToponIdAndroid;
    }

    public int getMovieTotalDuration() {
        return movieTotalDuration;
    }

    public void setMovieTotalDuration(int movieTotalDuration) {
        this.movieTotalDuration = movieTotalDuration;
    }

    public int getVarietyTotalDuration() {
        return varietyTotalDuration;
    }

    public void setVarietyTotalDuration(int varietyTotalDuration) {
        this.varietyTotalDuration = varietyTotalDuration;
    }

    public int getDramaTotalDuration() {
        return dramaTotalDuration;
    }

    public void setDramaTotalDuration(int dramaTotalDuration) {
        this.dramaTotalDuration = dramaTotalDuration;
    }

    /**
     * The returned StrategyBean is the stored instance, so changing it, or calling findByDuration
     * on its fixed strategy, changes this model's state.
     */
    public StrategyBean getMovieStrategy() {
        return movieStrategy;
    }

    public void setMovieStrategy(StrategyBean movieStrategy) {
        this.movieStrategy = movieStrategy;
    }

    public StrategyBean getVarietyStrategy() {
        return varietyStrategy;
    }

    public void setVarietyStrategy(StrategyBean varietyStrategy) {
        this.varietyStrategy = varietyStrategy;
    }

    public StrategyBean getDramaStrategy() {
        return dramaStrategy;
    }

    public void setDramaStrategy(StrategyBean dramaStrategy) {
        this.dramaStrategy = dramaStrategy;
    }

    /**
     * Stored and returned as the same reference with no copying.
     */
    public SensorsData getSensorsData() {
        return sensorsData;
    }

    public void setSensorsData(SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }

    public int getMddClickType() {
        return mddClickType;
    }

    /**
     * A plain int with no range check. Whatever value the setter receives is what the getter
     * returns.
     */
    public void setMddClickType(int mddClickType) {
        this.mddClickType = mddClickType;
    }

    public int getEndPlayInterval() {
        return endPlayInterval;
    }

    /**
     * Stored as given, and 0 until set. No ordering against startPlayInterval is enforced.
     */
    public void setEndPlayInterval(int endPlayInterval) {
        this.endPlayInterval = endPlayInterval;
    }

    public int getStartPlayInterval() {
        return startPlayInterval;
    }

    public void setStartPlayInterval(int startPlayInterval) {
        this.startPlayInterval = startPlayInterval;
    }

}
