/*
 * Plans mid-roll ad break times, in seconds, for one playback and checks play positions against
 * them. setInsertAdModel and setStartOffset must come before scheduleBreaks, which runs once until
 * reset and builds breakTimes either from an interval or from fixed minute marks. findBreakAt,
 * isWithinPlayInterval and shouldSkipBreak then gate each break, and markShown counts shown breaks
 * against the model's limit.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.model.AbTestInsertAdModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util5.DateUtils2;

public class InsertAdScheduler {
    public static final String TAG = "o0";

    public List<Integer> breakTimes;

    public AdBreakPoint currentPoint;

    public int currentPosition;

    public int startOffset = 0;

    public AbTestInsertAdModel insertAdModel = null;

    /**
     * Set on the first scheduleBreaks call even when that call bails out, so later calls do
     * nothing until reset.
     */
    public boolean triggered = false;

    public final List<Integer> shownPositions = new ArrayList<>();

    public void reset() {
        insertAdModel = null;
        breakTimes = null;
        triggered = false;
        startOffset = 0;
        currentPoint = null;
        shownPositions.clear();
    }

    public void scheduleBreaks(int videoType, int cycleMode, int videoDuration) {
        if (triggered) return;

        triggered = true;

        // triggered is already true at this point, so a model set after this call is ignored until
        // reset.
        boolean disabled = (insertAdModel == null);
        if (disabled) return;

        AbTestInsertAdModel.StrategyBean strategyBean = null;
        // Types 0, 1 and 2 pick the drama, movie and variety strategy; any other type leaves
        // breakTimes null.
        switch (videoType) {
            case 0://tag_drama
                strategyBean = insertAdModel.getDramaStrategy();
                break;
            case 1://tag_movie
                strategyBean = insertAdModel.getMovieStrategy();
                break;
            case 2://tag_vty
                strategyBean = insertAdModel.getVarietyStrategy();
                break;
        }
        if (strategyBean == null) return;

        int strategyType = strategyBean.getStrategyType();

        breakTimes = new ArrayList<>();
        if (strategyType == 1) {
            int intervalStrategy = strategyBean.getIntervalStrategy();
            // Intervals under 60 leave breakTimes as an empty list.
            if (intervalStrategy < 60) return;
            int cur = startOffset;
            // Steps from startOffset by the interval and keeps each step within the duration:
            // offset 30, interval 120 and duration 400 give 150, 270 and 390.
            while (cur <= videoDuration) {
                cur += intervalStrategy;
                if (cur <= videoDuration) {
                    breakTimes.add(cur);
                }
            }
        } else {
            AbTestInsertAdModel.StrategyBean.FixedStrategyBean fixedStrategy = strategyBean.getFixedStrategy();
            if (fixedStrategy == null) return;
            List<Float> breakkTimes2 = fixedStrategy.findByDuration(videoDuration);

            if (breakkTimes2 == null || breakkTimes2.isEmpty()) return;

            // Ascending order makes findBreakAt return the earliest matching break.
            Collections.sort(breakkTimes2, new Comparator<Float>() {
                @Override
                public int compare(Float r1, Float r2) {
                    return Float.compare(r1, r2);
                }
            });

            for (float gapx : breakkTimes2) {
                // Minute marks become whole seconds, and marks past the duration are dropped: 1.5
                // and 7.0 with duration 400 give only 90.
                if (gapx * 60 <= videoDuration) {
                    breakTimes.add((int) (gapx * 60));
                }
            }
        }
    }

    /**
     * 检查给定的位置是否命中某个断点
     *
     * @param position 查询的位置
     * @return 断点位置, 不命中则返回null
     */
    public Integer findBreakAt(int position) {
        if (breakTimes == null || breakTimes.isEmpty()) {
            return null;
        }
        //检查当前位置是否命中断点
        for (Integer breakTime : breakTimes) {
            if (breakTime == null) continue;
            //允许10秒误差
            if (breakTime - 10 <= position && position < breakTime) {
                return breakTime;
            }
        }
        return null;
    }

    public static void reportEvent(String event) {
    }

    public String formatBreakTimes() {
        if (breakTimes == null || breakTimes.isEmpty()) {
            return "无中贴广告";
        }

        StringBuilder sb = new StringBuilder();
        for (Integer breakTime : breakTimes) {
            sb.append(DateUtils2.formatClock(breakTime * 1000));
            sb.append(",");
        }
        return sb.toString();
    }

    public boolean isSpecialAdSource() {
        if (insertAdModel == null) return false;
        return (insertAdModel.getAdSource() == 5 ||
                insertAdModel.getAdSource() == 7);
    }

    public boolean shouldSkipBreak(int kindt) {
        // While nothing has been shown a break is never skipped, even without a model; after that,
        // a missing model, reaching the limit, or a repeated position skips it.
        if (shownPositions == null || shownPositions.isEmpty()) return false;
        if (insertAdModel == null) return true;
        if (shownPositions.size() >= insertAdModel.getMaxLimitCount()) {
            return true;
        }
        return shownPositions.contains(kindt);
    }

    public boolean isWithinPlayInterval(int kind, int playPos) {
        if (insertAdModel == null) return true;

        currentPosition = playPos;

        int startInterval = insertAdModel.getStartPlayInterval();
        int endInterval = insertAdModel.getEndPlayInterval();

        // The break is allowed when it lies at most the start interval past the offset, or when
        // the position is within the end interval of it: offset 0, start 60, end 5, break 150 and
        // position 147 pass only the second test.
        if (startOffset <= kind) {
            if (kind - startOffset <= startInterval) {
                return true;
            }
        }

        return Math.abs(playPos - kind) <= endInterval;
    }

    public void clearPoint() {
        this.currentPoint = null;
    }

    public List<Integer> getBreakTimes() {
        return this.breakTimes;
    }

    public AdBreakPoint getCurrentPoint() {
        return this.currentPoint;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public boolean isTriggered() {
        return this.triggered;
    }

    public void setInsertAdModel(AbTestInsertAdModel value) {
        this.insertAdModel = value;
    }

    public void markShown(int position) {
        // Duplicates are kept, and each one counts toward the limit.
        shownPositions.add(position);
    }

    public void setCurrentPoint(AdBreakPoint value) {
        this.currentPoint = value;
    }

    public void setStartOffset(int offset) {
        this.startOffset = offset;
    }


    public String formatCurrentPoint() {
        if (currentPoint == null) {
            return "-";
        }
        return DateUtils2.formatClock(currentPoint.getKind() * 1000);
    }
}
