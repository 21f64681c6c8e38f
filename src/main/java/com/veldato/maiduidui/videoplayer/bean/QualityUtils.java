/*
 * Keeps one process-wide list of four fixed quality tiers and tracks a current position and an
 * upper cap within it. Both the current index and the cap start at position 2. getHigherQuality
 * and getLowerQuality move the index one step between 0 and the cap; past either end they return
 * the end tier without moving. setMaxQuality and setCurrentQuality find tiers by quality code, and
 * only the public setCurrentQuality posts a QualityChangedEvent on the default EventBus.
 * getQualities returns a copy cut off at the capped tier.
 */
package com.veldato.maiduidui.videoplayer.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.QualityChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class QualityUtils {
    private List<Quality> mQualities = new ArrayList<>();
    private int mQualityCount;
    private int DEFAULT_INDEX = 2;
    private int index = DEFAULT_INDEX;

    /**
     * maxQuality holds a quality code and maxQualityIndex holds its list position; setMaxQuality
     * updates both together.
     */
    private int maxQuality = 3;
    private int maxQualityIndex = 2;

    private volatile static QualityUtils mInstance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static QualityUtils getInstance() {
        if (mInstance == null) {
            synchronized (QualityUtils.class) {
                if (mInstance == null) {
                    mInstance = new QualityUtils();
                }
            }
        }
        return mInstance;
    }

    private QualityUtils() {
        mQualities.clear();
        mQualities.add(new Quality(1, 360, 640, 500, 900, "标清", 0));
        mQualities.add(new Quality(2, 540, 960, 800, 1500, "高清", 1));
        // The order of these adds fixes every index used elsewhere, including the defaults of 2
        // above.
        mQualities.add(new Quality(3, 720, 1280, 1000, 1800, "超清", 2));
        mQualities.add(new Quality(7, 1080, 1920, 2500, 3000, "蓝光", 3));
        mQualityCount = mQualities.size();
    }

    /**
     * Same lookup as the public overload but posts no event; an unknown quality leaves index
     * unchanged.
     */
    private void setCurrentQuality(Quality quality) {
        for (int i = 0, length = mQualities.size(); i < length; i++) {
            Quality q = mQualities.get(i);
            if (quality.getQuality() == q.getQuality()) {
                index = i;
                break;
            }
        }
    }

    public int getConfigQualitiesCount() {
        // Reads through the singleton rather than this, and counts the capped copy from
        // getQualities rather than every tier.
        List<Quality> list = QualityUtils.getInstance().getQualities();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public Quality getHigherQuality() {
        // From index 2 with cap 2, index+1 is 3, above the cap, so the highest tier is returned
        // and index stays 2; from index 1 it moves to 2.
        if ((index + 1) >= 0 && (index + 1) <= getMaxQualityIndex()) {
            index += 1;
            return mQualities.get(index);
        } else {
            return getHighestQuality();
        }
    }

    public Quality getLowerQuality() {
        // From index 0 the lowest tier is returned and index stays 0.
        if ((index - 1 >= 0)
                && (index - 1 <= getMaxQualityIndex())) {
            index -= 1;
            return mQualities.get(index);
        } else {
            return getLowestQuality();
        }
    }

    public List<Quality> getQualities() {
        boolean isLock = false;
        // Works on a copy, so callers can change the returned list without touching mQualities.
        List<Quality> qualities = new ArrayList<>(mQualities);
        Iterator<Quality> iterator = qualities.iterator();
        while (iterator.hasNext()) {
            Quality next = iterator.next();
            // 只保留到maxQuality为止的档位
            if (isLock) {
                iterator.remove();
                continue;
            }
            // The tier that matches maxQuality is kept and every later one is dropped; if none
            // matches, all four are returned.
            if (next.getQuality() == maxQuality) {
                isLock = true;
            }
        }
        return qualities;
    }

    public int getQualityIndex(int quality) {
        // Returns -1 when no tier has that code.
        int index = -1;
        for (int i = 0, length = mQualities.size(); i < length; i++) {
            int q = mQualities.get(i).getQuality();
            if (quality == q) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * An unknown code changes nothing, and the current index is not pulled down to the new cap.
     */
    public void setMaxQuality(int quality) {
        for (int i = 0, length = mQualities.size(); i < length; i++) {
            Quality q = mQualities.get(i);
            if (quality == q.getQuality()) {
                maxQuality = q.getQuality();
                maxQualityIndex = i;
                break;
            }
        }
    }

    public void setCurrentQuality(int quality) {
        for (int i = 0, length = mQualities.size(); i < length; i++) {
            int q = mQualities.get(i).getQuality();
            if (quality == q) {
                index = i;
                break;
            }
        }
        // Posted even when no tier matched and index did not change.
        EventBus.getDefault().post(new QualityChangedEvent());
    }

    private int getMaxQualityIndex() {
        // Keeps the cap inside the list, so lookups that use it never run past the last element.
        return Math.min(maxQualityIndex, mQualities.size() - 1);
    }

    public Quality getCurrentQuality() {
        return mQualities.get(index);
    }

    public int getCurrentQualityIndex() {
        return index;
    }

    public Quality getHighestQuality() {
        return mQualities.get(getMaxQualityIndex());
    }

    public Quality getLowestQuality() {
        return mQualities.get(0);
    }


    public boolean isHighestQuality() {
        return this.index == getMaxQualityIndex();
    }

    public boolean isLowestQuality() {
        return this.index == 0;
    }

}
