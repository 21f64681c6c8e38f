/*
 * Turns progress callbacks into watched-time totals by splitting playback into segments. A segment
 * opens at the first progress value and grows while successive values stay within 2 s of each
 * other. It closes on a larger gap, a seek, a pause, a ts tag change or a mode change. Closing a
 * segment adds its span to the total, to the small-screen or full-screen total, and to the tab
 * totals. Seek, jump, pause and mode events go to the optional PlayTimeTracker and VideoTimer
 * before the segment is flushed. The static factories return the player's own instance after
 * flushing it, so its totals include time up to the last progress report.
 */
package app.playback;

import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import app.util5.Logger2;

/**
 * 视频播放过程状态数据的收集及管理
 * 记录播放进度、播放时长、Tab卡片观察时长、多tab小视频观察时长、大小屏幕观察时长
 */
public class PlaybackStats {
    public boolean debugEnabled = false; //调试开关
    public int lastPosition = 0;         //最新进度位置记录
    /**
     * -1 means no segment is open; flushSegment and clear both set it back to -1.
     */
    public int startPosition = -1;       //分片录制起点
    public long maxPosition = 0;         //历史最高进度记录
    public long firstPosition = -1;      //播放起点
    public long startTime = -1;          //播放开始时间

    public long totalWatchMs;            //总播放时长
    public long smallScreenMs;           //小屏总时长
    public long fullScreenMs;            //全屏总时长
    public long tabWatchMs = 0;          //tab播放时长
    public long multiTabMs = 0;          //多tab小视频播放时长
    public PlayTimeTracker tabStats = null;     //多Tab tab时长统计
    public boolean inTab = false;        //当前是否在多tab视频页面
    public VideoTimer playStats = null;         //播放统计
    public String tag;
    public long jumpMs;                   //小屏下跳转累计时长（ms）
    public long fullJumpMs;               //全屏下跳转累计时长（ms）
    /**
     * Set only by onTagChange; together with lastSmallScreen it decides which screen total a
     * flushed segment goes to.
     */
    public int lastMode = 0;              //上一次取的播放器的模式
    public boolean lastSmallScreen = false; //上一次取的播放器的大小屏模式


    public PlaybackStats(String key) {
        tag = key;
    }

    /**
     * A null player gets a fresh, zeroed instance under tag "def" that nothing else updates.
     * Because of the flush, getPosition on the returned instance reads 0 until the next progress
     * callback.
     */
    public static PlaybackStats fromPlayer(MddVideoPlayer player) {
        if (player == null) {
            return new PlaybackStats("def");
        }
        player.getVodAnalysis().flushSegment();
        return player.getVodAnalysis();
    }

    /**
     * Works like fromPlayer; a null view and a view without a media player both give the throwaway
     * instance.
     */
    public static PlaybackStats fromView(MddVideoView player) {
        if (player == null) {
            return new PlaybackStats("def");
        }
        if (player.getMediaPlayer() == null) {
            return new PlaybackStats("def");
        }
        player.getMediaPlayer().getVodAnalysis().flushSegment();
        return player.getMediaPlayer().getVodAnalysis();
    }

    /**
     * 开始统计多tab小视频总时长
     */
    public void startTabStats() {
        // An existing tracker is reused and cleared rather than replaced.
        if (tabStats == null) {
            tabStats = new PlayTimeTracker();
        }
        tabStats.clear();
    }

    /**
     * 播放器收到Progress回调，记录一次进度
     *
     * @param progress 当前进度（毫秒）
     */
    public void onProgress(int progress) {
        // Wall-clock time of the first progress after construction or clear; later calls leave it
        // alone.
        if (startTime == -1) { //开始播放获取时间
            startTime = System.currentTimeMillis();
        }
        if (tabStats != null) { //多tab播放时长累计
            tabStats.onProgress(progress);
        }
        if (playStats != null) { //播放统计累计
            playStats.onProgress(progress);
        }
        if (debugEnabled) {
            Logger2.debugLog(tag, String.format("播放器进度回调 %s %s 差距=%s", progress, startPosition, Math.abs(lastPosition - progress)));
        }
        // Set once and kept across segment flushes; only clear returns it to -1.
        if (firstPosition < 0) { //取初始进度
            firstPosition = progress;
        }
        // A segment extends while successive values differ by at most 2000 ms in either direction,
        // so a backward jump also closes it.
        if (startPosition == -1) { //记录起点
            startPosition = progress;
        } else if (Math.abs(lastPosition - progress) > 2 * 1000) { //如果与上次进度超过2秒就算seek录制一段视频
            // The flush leaves startPosition at -1, so the new segment is opened here at progress.
            // For example, after 10000→20000 and a jump to 60000, the 10000 ms is counted and the
            // next segment starts at 60000.
            flushSegment();
            startPosition = progress;
        }
        lastPosition = progress;
        if (maxPosition < lastPosition) { //记录整体最高播放进度
            maxPosition = lastPosition;
        }
    }

    /**
     * 结束当前分段并累计观看时长
     */
    public void flushSegment() {
        // With no open segment there is nothing to add, so back-to-back flushes (for example
        // onPause right after onSeek) count nothing twice.
        if (startPosition == -1) {
            return;
        }
        // The whole segment goes to the screen mode in effect at flush time; onTagChange flushes
        // before updating the mode, so time is credited to the mode it was watched in.
        boolean isFullScreen = isFullScreen();
        // For example, startPosition 10000 and lastPosition 25000 in small screen add 15000 ms to
        // totalWatchMs, smallScreenMs and tabWatchMs.
        int watchTimeMs = Math.abs(lastPosition - startPosition);
        totalWatchMs += watchTimeMs; //总时长统计
        if (isFullScreen) {
            fullScreenMs += watchTimeMs; //全屏时长统计
        } else {
            smallScreenMs += watchTimeMs; //小屏时长统计
        }
        // tabWatchMs grows on every flush and multiTabMs only while inTab is true; clear touches
        // neither, only clearTabTime resets them.
        tabWatchMs += watchTimeMs; //多tab播放时长
        if (inTab) {
            multiTabMs += watchTimeMs;
        }
        if (debugEnabled) { //调试日志
            Logger2.debugLog(tag, String.format("[%s]记录本次观看时间(%s - %s) %s(%s秒) , 本次观看时长 %s，总观看时长(%s) 多Tab小视频(%s) 小屏观看时长(%s) 全屏观看时长(%s)",
                    isFullScreen ? "全屏" : "小屏",
                    lastPosition,
                    startPosition,
                    watchTimeMs,
                    watchTimeMs / 1000,
                    totalWatchMs / 1000,
                    tabWatchMs / 1000,
                    multiTabMs / 1000,
                    smallScreenMs / 1000,
                    fullScreenMs / 1000));
        }
        // Closing the segment also zeroes lastPosition, so getPosition reads 0 until the next
        // progress.
        lastPosition = 0;
        startPosition = -1;
    }

    /**
     * 重新开始Tab时长统计
     */
    public void clearTabTime() {
        tabWatchMs = 0;
        multiTabMs = 0;
    }

    /**
     * 收到SEEK事件通知
     *
     * @param pos 跳转的位置
     */
    public void onSeek(int pos) {
        if (debugEnabled) {
            Logger2.debugLog(tag, String.format("seekTo %s", pos));
        }
        if (tabStats != null) {
            tabStats.onSeek(pos); //多tab播放时长统计SEEK
        }
        if (playStats != null) {
            playStats.onSeek(pos);//播放时长统计SEEK
        }
        // The trackers see the seek first. The segment then ends at the last reported position,
        // and the next progress opens a new segment at the seek target.
        flushSegment();
    }

    /**
     * 收到跳转事件，全屏与小屏分别累计
     *
     * @param duration 跳过的时长
     */
    public void onJump(int duration) {
        // Jump time is split by the current mode, like watch time, but it does not close the open
        // segment.
        if (isFullScreen()) {
            fullJumpMs += duration;
        } else {
            jumpMs += duration;
        }
        if (tabStats != null) {
            tabStats.onJump(duration); //多tab跳转时长统计
        }
        if (playStats != null) {
            playStats.onJump(duration);//播放跳转时长统计
        }
    }

    /**
     * Resets the position values and the screen and jump totals. An open segment is dropped
     * without being counted. lastMode, lastSmallScreen, inTab, the tab totals and both trackers
     * keep their values.
     */
    public void clear() {
        if (debugEnabled) {
            Logger2.debugLog(tag, String.format("clear %s", lastPosition));
        }
        startTime = -1;
        lastPosition = 0;
        maxPosition = 0;
        totalWatchMs = 0;
        smallScreenMs = 0;
        fullScreenMs = 0;
        startPosition = -1;
        firstPosition = -1;
        jumpMs = 0;
        fullJumpMs = 0;
    }

    /**
     * 重置并释放播放统计
     */
    public void releasePlayStats() {
        // Clears before dropping the reference; afterwards events are not forwarded to a play
        // timer until startPlayStats creates one.
        if (playStats != null) {
            playStats.clear();
            playStats = null;
        }
    }

    /**
     * 重置并释放多tab播放统计
     */
    public void releaseTabStats() {
        if (tabStats != null) {
            tabStats.clear();
            tabStats = null;
        }
    }

    /**
     * 切换新的视频TS链接
     */
    public void onTsTagChange() {
        if (debugEnabled) {
            Logger2.debugLog(tag, "mddTsTagChange");
        }
        flushSegment();
    }

    /**
     * 大小屏切换
     *
     * @param isSmallScreen 全屏false，小屏true
     * @param position      切换位置
     * @param mode          模式
     */
    public void onTagChange(boolean isSmallScreen, int position, int mode) {
        // Only a mode change counts: a call that changes isSmallScreen but keeps the same mode
        // returns here and leaves lastSmallScreen unchanged.
        if (lastMode == mode) {
            //模式未变化不作统计
            return;
        }
        if (tabStats != null) {
            tabStats.onTagChange(isSmallScreen, position, mode);
        }
        if (playStats != null) {
            playStats.onTagChange(isSmallScreen, position, mode);
        }
        // Flushing before lastMode and lastSmallScreen change credits the closing segment to the
        // old screen mode.
        flushSegment();
        lastMode = mode;
        lastSmallScreen = isSmallScreen;
    }

    /**
     * 暂停
     */
    public void onPause() {
        if (debugEnabled) {
            Logger2.debugLog(tag, String.format("onPause %s", lastPosition));
        }
        if (tabStats != null) {
            tabStats.onPause();
        }
        if (playStats != null) {
            playStats.onPause();
        }
        // Pausing closes the segment; when playback resumes, its next progress opens a new one.
        flushSegment();
    }

    /**
     * 开始播放统计
     */
    public void startPlayStats() {
        if (playStats == null) {
            playStats = new VideoTimer();
        }
        playStats.clear();
    }

    /**
     * 设置当前是否在多tab页面
     *
     * @param isInTab true为多Tab
     */
    public void setInTab(boolean isInTab) {
        inTab = isInTab;
    }

    public boolean isInTab() {
        return inTab;
    }

    /**
     * 获取TabStats
     */
    public PlayTimeTracker getTabStats() {
        return tabStats;
    }

    /**
     * 播放位置获取
     */
    public int getPosition() {
        return lastPosition;
    }

    /**
     * 启动播放时间获取
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取全屏下跳转了的时间
     */
    public long getFullJumpMs() {
        return fullJumpMs;
    }

    /**
     * 获取小屏下跳转的时间
     */
    public long getJumpMs() {
        return jumpMs;
    }

    /**
     * 获取最高播放进度
     */
    public long getMaxPosition() {
        return maxPosition;
    }

    /**
     * 全屏观看时长
     */
    public long getFullScreenMs() {
        return fullScreenMs;

    }

    /**
     * 小屏观看时长
     */
    public long getSmallScreenMs() {
        return smallScreenMs;
    }

    /**
     * 获取观看总时长
     */
    public long getTotalWatchMs() {
        return totalWatchMs;
    }

    /**
     * 多Tab小视频播放时长
     */
    public long getMultiTabMs() {
        return multiTabMs;
    }

    /**
     * tab播放时长
     */
    public long getTabWatchMs() {
        return tabWatchMs;
    }

    /**
     * 非小屏且模式为1或2时视为全屏
     */
    public final boolean isFullScreen() {
        // For example, lastSmallScreen false with lastMode 2 gives true; lastMode 0 or 3 gives
        // false whatever the screen flag.
        return !lastSmallScreen && (1 == lastMode || 2 == lastMode);
    }

    /**
     * 获取最初的开始播放位置
     */
    public long getFirstPosition() {
        return firstPosition;
    }

    /**
     * 获取播放统计
     */
    public VideoTimer getPlayStats() {
        return playStats;
    }

    /**
     * 重置统计参数
     */
    public void reset() {
        // Same as clear, so the tab totals and trackers survive it.
        clear();
    }
}
