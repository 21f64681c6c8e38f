/*
 * Decides when a live stream's push quality should step down or up, based on the push SDK's status
 * callbacks. onPushStatus and onPushNetStatus pass through only while the checker is running, the
 * start delay has passed, the anchor is the current user and the remote switch is on. Busy events
 * and FPS/bitrate samples are then kept in sliding time windows and checked against RuleConfig
 * thresholds. A demote or upgrade pauses the checker and notifies the PushStateListener; checking
 * stays off until resume() is called, which clears the windows. Static fields hold a cool-down
 * (pauseUntil) and a toast throttle that both outlive destroy().
 */
package app.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.util5.LogHelper;

import app.common.toast.ToastUtils;

public class LiveQualityChecker {

    public static final String LOG_TAG = "LiveQualityChecker";
    /**
     * recordLevelChange compares levels against these two step values; any other value, such as
     * the initial lastLevel of 0, matches neither.
     */
    public static final int DEMOTE_STEP = -1;
    public static int UPGRADE_STEP = 1;
    // 降级触发类型
    public static final int TYPE_NETWORK = 0;
    public static final int TYPE_FPS = 1;
    // 在此时间之前不允许降级
    public static long pauseUntil;
    public static LiveQualityChecker instance;
    /**
     * demoteCount and lastResetTime belong only to showTipThrottled, which allows at most 3 toasts
     * per 60-second window.
     */
    public static int demoteCount = 0;
    public static long lastResetTime = 0;
    public static PushInfo pushInfo;
    /**
     * Keeps the "not allowed to upgrade or demote" log to one line for each blocked stretch; it is
     * cleared once a sample gets through again.
     */
    public boolean notAllowedLogged = false;
    /**
     * Gets one character appended per level change in recordLevelChange; no code here reads it.
     */
    public String trace = "";

    // 升级统计的采样序号边界
    public long highBitrateMark;
    // 降级统计的采样序号边界
    public long lowFpsMark;
    // 升级后又被降级的次数
    public int upgradeCount;
    // 开始检测的时间
    public long checkStartTime;
    /**
     * Set by start() to true only when more than one quality is configured, since with a single
     * quality there is nothing to switch to.
     */
    public boolean autoSettingEnabled = true;
    /**
     * Read by isAutoAdjustEnabled, so while this is false every push callback is ignored; demote()
     * and upgrade() clear it through pause().
     */
    public boolean running;

    public LiveQualityChecker.PushStateListener listener;

    // ================== sample collections ==================

    public int lastLevel;
    /**
     * Numbers each FpsSample. highBitrateMark and lowFpsMark are compared with these numbers to
     * drop samples that an earlier evaluation already used.
     */
    public long sampleSequence;
    /**
     * Times of recent busy events, pruned to the last busySustainMs on each recordBusy.
     */
    public List<Long> busyTimestamps = new ArrayList<>();
    /**
     * Samples in arrival order, shared by the demote and upgrade checks; they are pruned only when
     * older than the longer window still in use.
     */
    public List<FpsSample> fpsSamples = new ArrayList<>();
    /**
     * Loaded once when the instance is built, so config changes take effect only on a new instance
     * after destroy().
     */
    public RuleConfig rules = RuleConfig.loadFromConfig();

    /**
     * A single reading from onPushNetStatus. bitrate is video plus audio bitrate, and sequence
     * comes from sampleSequence.
     */
    public static class FpsSample {
        public long sequence;
        public int fps;
        public int bitrate;
        public int netSpeed;
        public long timestamp;

        public FpsSample(long sequence, long timestamp, int fps, int bitrate, int netSpeed) {
            this.sequence = sequence;
            this.fps = fps;
            this.timestamp = timestamp;
            this.bitrate = bitrate;
            this.netSpeed = netSpeed;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getFps() {
            return fps;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class PushInfo {
        public String appId;
        public String sessionId;
        public String streamName;
        public String token;
        public String pushUrl;
        public String backupUrl;
        public String protocol;
        public String extraParams = "";
    }

    /**
     * Thresholds for both directions. The *Ms values are milliseconds; highBitrateRatio is a
     * fraction of the current quality's bitrate range.
     */
    public static class RuleConfig {
        public final long busySustainMs;   // 卡顿统计的时间范围
        public final int busyCount;        // 时间范围内触发降级的卡顿次数
        public final long fluentSustainMs;
        public final int lowFps;
        public final int highFps;
        public final long lowFpsSustainMs;
        public final float highBitrateRatio;
        public final int maxUpgradeCount;
        public final long limitAfterCancelMs;
        public final long limitAfterDemoteMs;

        public RuleConfig(long busySustainMs, int busyCount, long fluentSustainMs, int lowFps, int highFps, long lowFpsSustainMs, float highBitrateRatio, int maxUpgradeCount, long limitAfterCancelMs, long limitAfterDemoteMs) {
            this.busySustainMs = busySustainMs;
            this.busyCount = busyCount;
            this.fluentSustainMs = fluentSustainMs;
            this.lowFps = lowFps;
            this.highFps = highFps;
            this.lowFpsSustainMs = lowFpsSustainMs;
            this.highBitrateRatio = highBitrateRatio;
            this.maxUpgradeCount = maxUpgradeCount;
            this.limitAfterCancelMs = limitAfterCancelMs;
            this.limitAfterDemoteMs = limitAfterDemoteMs;
        }

        /**
         * Config values are read in seconds and multiplied by 1000L, giving defaults of a 60 s
         * busy window with 3 events, a 180 s fluent window, a 60 s low-FPS window, and cool-downs
         * of 180 s after cancel and 60 s after demote.
         */
        public static RuleConfig loadFromConfig() {
            return new RuleConfig(
                    CommonLiveConfig.getIntValue("RULE_BUSY_SUSTAIN_TIME", 60) * 1000L,
                    CommonLiveConfig.getIntValue("RULE_BUSY_COUNT", 3),
                    CommonLiveConfig.getIntValue("RULE_FLUENT_SUSTAIN_TIME", 180) * 1000L,
                    CommonLiveConfig.getIntValue("RULE_LOW_FPS", 5),
                    CommonLiveConfig.getIntValue("RULE_HIGH_FPS", 15),
                    CommonLiveConfig.getIntValue("RULE_LOW_FPS_SUSTAIN_TIME", 60) * 1000L,
                    CommonLiveConfig.getFloatValue("RULE_HIGH_BITRATE", 0.6f),
                    CommonLiveConfig.getIntValue("RULE_MAX_UPGRADE_COUNT", 2),
                    CommonLiveConfig.getIntValue("RULE_LIMIT_TIME_AFTER_CANCEL", 3 * 60) * 1000L,
                    CommonLiveConfig.getIntValue("RULE_LIMIT_TIME_AFTER_DEMOTE", 60) * 1000L
            );
        }
    }


    /**
     * Creates the shared PushInfo lazily; start() and destroy() set it back to null, so the next
     * call hands out a fresh, empty one.
     */
    public static PushInfo getPushInfo() {
        if (pushInfo == null) {
            pushInfo = new PushInfo();
        }
        return pushInfo;
    }

    /**
     * Stays silent until pauseUntil has passed, then shows at most 3 toasts per minute. For
     * example, four calls within 10 s show three toasts; a call more than 60 s after the window
     * began resets the count and shows again.
     */
    public static void showTipThrottled(Context context, String content) {
        if (System.currentTimeMillis() > pauseUntil) {
            long now = System.currentTimeMillis();
            // lastResetTime starts at 0, so the very first call always opens a new window.
            if (now - lastResetTime > 60000) {
                // 超过 1 分钟则重置统计
                demoteCount = 0;
                lastResetTime = now;
            }
            if (demoteCount < 3) {
                demoteCount++;
                ToastUtils.showToast(context, content, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Writes two values into the room's live config: the current quality as the before-link-mic
     * quality, and the anchor's configured quality, never above the current quality's index, as
     * the adjusted quality.
     */
    public static void applyQualityToRoom(ICommonRoom commonRoom) {
        if (commonRoom == null || commonRoom.getLiveCoreConfig() == null) {
            return;
        }
        int qValue = commonRoom.getLiveCoreConfig().getAnchorPushVideoQuality();
        if (qValue == 4) {
            qValue = 2;
        }
        int index = QualityUtils.getInstance().getQualityIndex(qValue);
        Quality q = QualityUtils.getInstance().getCurrentQuality();
        // When the configured level sits at a higher index than the one now in use, the current
        // level is used instead.
        if (index > QualityUtils.getInstance().getCurrentQualityIndex()) {
            // 档位索引大于当前档位时，取当前画质
            qValue = (QualityUtils.getInstance().getCurrentQuality()).getQuality();
        }
        commonRoom.getLiveCoreConfig().setBeforeLinkMicPushVideoQuality(q.getQuality());
        commonRoom.getLiveCoreConfig().setAjudstAnchorPushVideoQuality(qValue);
    }

    /**
     * Gives the bitrate's place in the current quality's min–max range. For example, min 500, max
     * 1500 and bitrate 1200 give (1200-500)/1000 = 0.7, which is at or above the 0.6 default and
     * so counts as high.
     */
    public static float calcBitrateRatio(int pushBitrate) {
        Quality q = QualityUtils.getInstance().getCurrentQuality();
        return 1.0f * (pushBitrate - q.getMiniBitrate()) / (q.getMaxiBitrate() - q.getMiniBitrate());
    }


    /*
     ***************************************************************************************************
     **********************************************基础方法*********************************************
     ***************************************************************************************************
     */
    public static LiveQualityChecker getInstance() {
        // Lazy creation with a check inside a class lock. destroy() sets instance to null, so the
        // next call builds a new checker.
        if (instance == null) {
            synchronized (LiveQualityChecker.class) {
                if (instance == null) {
                    instance = new LiveQualityChecker();
                }
            }
        }
        return instance;
    }

    public void start() {
        log(LOG_TAG, "start");
        autoSettingEnabled = QualityUtils.getInstance().getConfigQualitiesCount() > 1;
        pushInfo = null;
        upgradeCount = 0;
        // Checking begins only after a delay from config, 300 s by default; isAutoAdjustEnabled
        // refuses every event until then.
        checkStartTime = this.computeFutureTime(CommonLiveConfig.getIntValue(
                "RULE_AUTO_SETTING_QUALITY_START_CHECK_DELAY", 5 * 60) * 1000);
        // resume() returns early if already running, so a second start() resets the counters but
        // keeps the existing sample windows.
        this.resume();
    }

    public void destroy() {
        this.pause();
        busyTimestamps.clear();
        fpsSamples.clear();
        pushInfo = null;
        // Only this instance is dropped. pauseUntil, demoteCount and lastResetTime are static and
        // keep their values.
        instance = null;
        log(LOG_TAG, "destroy");
    }

    // ================== check control ==================

    public void resume() {
        log(LOG_TAG, "resume");
        if (running) {
            return;
        }
        running = true;
        // Both marks go back to 0 and both lists are emptied, so the next evaluation sees only
        // samples taken after this resume.
        highBitrateMark = lowFpsMark = 0;
        busyTimestamps.clear();
        fpsSamples.clear();
    }

    public void pause() {
        log(LOG_TAG, "pause");
        running = false;
    }

    public void setCancelLimit() {
        // Blocks demotes (canDemote) and throttled toasts until now plus limitAfterCancelMs,
        // rounded down to whole seconds.
        pauseUntil = this.computeFutureTime(rules.limitAfterCancelMs);
    }

    public void setDemoteLimit() {
        pauseUntil = this.computeFutureTime(rules.limitAfterDemoteMs);
    }

    public void setOnCheckListener(LiveQualityChecker.PushStateListener listener) {
        this.listener = listener;
    }

    // ================== push event callback ==================

    public void onPushStatus(int reasonCode) {
        if (!isAutoAdjustEnabled()) {
            return;
        }
        // Only reason code 1101 counts as a busy event; every other code is ignored.
        if (reasonCode == 1101) {
            // 推流繁忙，记录一次卡顿
            this.recordBusy();
        }
    }

    public void onPushNetStatus(Bundle bundle) {
        if (!isAutoAdjustEnabled()) {
            return;
        }
        final int fps = bundle.getInt("VIDEO_FPS");
        final int videoBitrate = bundle.getInt("VIDEO_BITRATE");
        final int audioBitrate = bundle.getInt("AUDIO_BITRATE");
        final int netSpeed = bundle.getInt("NET_SPEED");
        // Readings with fps of 0 or below are only logged and never enter the sample window.
        if (fps > 0) {
            this.recordFpsAndBitrate(fps , videoBitrate + audioBitrate, netSpeed);
        } else {
            log(LOG_TAG, "onPushNetStatus 非正常数据");
        }
    }

    // ================== rule evaluation ==================

    public final void recordBusy() {
        final long now = System.currentTimeMillis();
        final LiveQualityChecker.PushStateListener listener = this.listener;
        if (listener != null) {
            // The listener hears about every busy event once auto adjust is on, even when the
            // checks below then stop it from counting toward a demote.
            listener.onPushBusy();
        }
        if (!isLinkMicIdle() || !autoSettingEnabled) {
            return;
        }
        if (!canDemote()) {
            return;
        }
        // Removes timestamps older than busySustainMs before adding the new one, so the count
        // covers only the current window.
        Iterator<Long> timeIter = busyTimestamps.iterator();
        while (timeIter.hasNext()) {
            Long timestamp = timeIter.next();
            if (now - timestamp > rules.busySustainMs) {
                timeIter.remove();
            }
        }
        busyTimestamps.add(now);
        int size = busyTimestamps.size();
        // With the defaults, busy events at 0 s, 20 s and 50 s give a size of 3 and cause a
        // demote; the list is cleared first so the next window starts empty.
        if (size >= rules.busyCount) {
            busyTimestamps.clear();
            this.demote(TYPE_NETWORK);
        }
        log(LOG_TAG, "recordBusy 统计时间内卡顿次数：" + size);
    }

    /**
     * Adds the sample, then makes one pass that builds the demote and upgrade windows and prunes
     * old samples. A direction is decided only once a sample older than its window has been seen,
     * meaning the window has been watched for its full length.
     */
    public final void recordFpsAndBitrate(int fps, int bitrate, int netSpeed) {
        if (listener != null && fps < rules.lowFps) {
            listener.onPushFpsLow();
        }
        if (!isLinkMicIdle() || !autoSettingEnabled) {
            return;
        }
        // When neither direction is allowed, no sample is stored, so the windows don't fill up
        // while blocked.
        if (!canUpgrade() && !canDemote()) {
            if (!notAllowedLogged) {
                log(LOG_TAG, "recordFpsAndBitrate" + " 当前不允许升、降级");
            }
            notAllowedLogged = true;
            return;
        }
        notAllowedLogged = false;

        long now = System.currentTimeMillis();
        fpsSamples.add(new FpsSample(sampleSequence++, now, fps, bitrate, netSpeed));
        boolean allowDemote = true, allowUpgrade = true;
        int demoteTotalFps = 0, demoteSampleCount = 0;
        int upgradeTotalFps = 0, upgradeTotalBitrate = 0, upgradeSampleCount = 0, upgradeTotalNetSpeed = 0;
        Long timeOfFirstValidSample = null;
        Iterator<FpsSample> sampleIter = fpsSamples.iterator();

        while (sampleIter.hasNext()) {
            FpsSample sample = sampleIter.next();
            long sampleAge = now - sample.timestamp;

            // 降级分析
            if (canDemote()) {
                // Only samples newer than lowFpsMark and inside lowFpsSustainMs are averaged for
                // the demote check.
                if (sample.sequence > lowFpsMark && sampleAge < rules.lowFpsSustainMs) {
                    demoteTotalFps += sample.fps;
                    demoteSampleCount++;
                } else if (allowDemote && sample.sequence >= lowFpsMark && sampleAge > rules.lowFpsSustainMs) {
                    lowFpsMark = sample.sequence;
                    allowDemote = false;
                }
            }

            // 升级分析
            if (canUpgrade()) {
                // Same rule for upgrades, but over fluentSustainMs; bitrate is summed as well for
                // the high-bitrate test.
                if (sample.sequence > highBitrateMark && sampleAge < rules.fluentSustainMs) {
                    upgradeSampleCount++;
                    upgradeTotalFps += sample.fps;
                    upgradeTotalBitrate += sample.bitrate;
                    upgradeTotalNetSpeed += sample.netSpeed;
                    if (null == timeOfFirstValidSample) {
                        timeOfFirstValidSample = sample.timestamp;
                    }
                } else if (allowUpgrade && sample.sequence >= highBitrateMark && sampleAge > rules.fluentSustainMs) {
                    highBitrateMark = sample.sequence;
                    allowUpgrade = false;
                }
            }

            // 清理过期采样
            boolean needUpdateState = canDemote();
            long demoteKeepTime = needUpdateState ? rules.lowFpsSustainMs : 0;
            long upgradeKeepTime = canUpgrade() ? rules.fluentSustainMs : 0;

            // A sample stays as long as any enabled window may still need it; with both directions
            // on and the defaults, that is 180 s.
            if (sampleAge > Math.max(demoteKeepTime, upgradeKeepTime)) {
                sampleIter.remove();
            }
        }

        // With no samples inside the window the average counts as 0, which is below any positive
        // lowFps.
        int avgDemoteFps = demoteSampleCount == 0 ? 0 : demoteTotalFps / demoteSampleCount;
        if (!allowDemote && avgDemoteFps < rules.lowFps) {
            this.demote(TYPE_FPS);
        } else if (!allowUpgrade && upgradeCount < rules.maxUpgradeCount) {
            int avgFps = upgradeSampleCount == 0 ? 0 : upgradeTotalFps / upgradeSampleCount;
            int avgNetUsed = upgradeSampleCount == 0 ? 0 : upgradeTotalBitrate / upgradeSampleCount;
            if (avgFps > rules.highFps && this.isHighBitrate(avgNetUsed)) {
                this.upgrade();
            }
        }
    }

    // ================== level transitions ==================

    public void recordLevelChange(int level) {
        // upgradeCount rises only when an upgrade is directly followed by a demote. demote() here
        // does not call this method, so the DEMOTE_STEP call has to come from outside.
        if (lastLevel == UPGRADE_STEP && level == DEMOTE_STEP) { // 升级后紧跟着降级才算有效
            upgradeCount += 1;
        }
        this.lastLevel = level;
        if (level == UPGRADE_STEP) {
            trace += "升";
        }
        if (level == DEMOTE_STEP) {
            trace += "降";
        }
    }

    // 是否允许降级
    public final boolean canDemote() {
        // Both the static cool-down and the lowest quality level block a demote.
        return System.currentTimeMillis() > pauseUntil && !QualityUtils.getInstance().isLowestQuality();
    }

    public final boolean canUpgrade() {
        // Once maxUpgradeCount upgrades have been followed by demotes (2 by default), upgrades
        // stay off for the rest of this instance.
        return upgradeCount < rules.maxUpgradeCount && !QualityUtils.getInstance().isHighestQuality();
    }

    public int getUpgradeCount() {
        return upgradeCount;
    }

    public boolean isAutoSettingEnabled() {
        return autoSettingEnabled;
    }

    public void setAutoSettingEnabled(boolean enabled) {
        this.autoSettingEnabled = enabled;
    }

    // 是否空闲状态
    public final boolean isLinkMicIdle() {
        return LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL;
    }

    /*
     ***************************************************************************************************
     ********************************************辅助方法***********************************************
     ***************************************************************************************************
     */
    public final long computeFutureTime(long timeOffset) {
        // Only whole seconds are added: 1500 ms becomes 1 s, and the seconds are cast to int.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, (int) (timeOffset / 1000));
        return calendar.getTimeInMillis();
    }

    // 是否高码率
    public final boolean isHighBitrate(int bitrate) {
        float bitrateRatio = calcBitrateRatio(bitrate);
        log(LOG_TAG, "isHighBitrate  rate:" + bitrateRatio);
        return bitrateRatio >= rules.highBitrateRatio;
    }

    // 是否自动调节清晰度
    public final boolean isAutoAdjustEnabled() {
        // The switch is read through getIntValue with a default of 1, so auto adjust stays on
        // unless the config sets it to something else.
        return running &&System.currentTimeMillis() - checkStartTime > 0
                && LiveSessionManager.getInstance().isAnchorSelf()
                && 1 == CommonLiveConfig.getIntValue("PUSH_AUTO_SETTING_QUALITY", 1);
    }

    public final void demote(int type) {
        log(LOG_TAG, "触发降级：类型 " + (type == TYPE_NETWORK ? "网络" : "帧率"));
        // Pausing stops all further evaluation until resume(); the listener is expected to carry
        // out the quality change.
        this.pause();
        if (listener != null) {
            listener.onPushDemote(type);
        }
    }

    public final void upgrade() {
        // The upgrade is recorded before pausing, so a later DEMOTE_STEP call will add to
        // upgradeCount.
        this.recordLevelChange(UPGRADE_STEP);
        log(LOG_TAG, "触发升级 " + upgradeCount);
        this.pause();
        if (listener != null) {
            listener.onPushUpgrade();
        }
    }

    public final void log(String tag, String msg) {
        LogHelper.logDebug(tag, msg);
    }

    public interface PushStateListener {

        void onPushDemote(int type);

        void onPushUpgrade();

        void onPushFpsLow();

        void onPushBusy();
    }

}
