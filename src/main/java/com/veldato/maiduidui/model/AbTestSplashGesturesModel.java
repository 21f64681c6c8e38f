/*
 * Holds splash-ad gesture settings: a shake level, a slide distance and a strategy flag. All three
 * ints start at 0, so an unset model reads as shake level 0, distance 0 and strategy 0 until its
 * setters run.
 */
package com.veldato.maiduidui.model;

/**
 * 广告摇一摇手势
 */
public class AbTestSplashGesturesModel {

    private int shakeLevel;  //0-不可摇一摇 1-手机摇晃设置为轻微晃动 2-手机摇晃设置为晃动 3-手机摇晃设置为强晃

    private int slideDistance; //滑动距离

    /**
     * Only values 0 and 1 are described; the setter stores any int without checking it.
     */
    private int strategy; // 0-使用端侧策略；1-使用接口配置(上面两个参数)

    public int getShakeLevel() {
        return shakeLevel;
    }

    public int getSlideDistance() {
        return slideDistance;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    public void setSlideDistance(int slideDistance) {
        this.slideDistance = slideDistance;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
