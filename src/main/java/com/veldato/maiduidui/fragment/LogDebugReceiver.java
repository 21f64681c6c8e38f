/*
 * Receives log lines and stream statistics from LogHelper and turns them into content for the
 * debug panel. Each log line is timestamped, appended to a list capped at 500 entries, re-filtered
 * through the fragment into filteredLogs and pushed to the adapter. Push and pull statistic
 * bundles are each kept as the latest snapshot. Every arrival of either rebuilds the whole stats
 * text from both, with bitrate and stutter-detection details added on the push side.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldato.maiduidui.videoplayer.bean.Quality;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.LogHelper;

import live.PushStreamDetector;

/**
 * 日志回调统一处理
 */
public class LogDebugReceiver implements LogHelper.OnLogDebugListener {
    private final FragmentLiveNotice notice;
    private final List<String> logs;
    private final List<String> filteredLogs;
    private final ArrayAdapter<String> adapter;
    private final TextView textView;
    /**
     * Latest push snapshot, replaced on each onPushStats rather than merged; null until the first
     * one arrives, which leaves the push section out.
     */
    public Bundle pushStats;
    public Bundle pullStats;

    public LogDebugReceiver(FragmentLiveNotice notice, List<String> logs, List<String> filteredLogs, ArrayAdapter<String> adapter, TextView textView) {
        this.notice = notice;
        this.logs = logs;
        this.filteredLogs = filteredLogs;
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onLog(String tag, String msg) {
        // Lines arriving while the fragment is not added are dropped, not buffered.
        if (!notice.isAdded()) {
            return;
        }
        String sb = DateUtils2.formatTimestamp(System.currentTimeMillis()) +
                "\ntag: " + tag +
                "\nmsg: " + msg;
        // Each entry is three lines: the formatted timestamp, then the tag, then the message.
        logs.add(sb);
        // Keeps at most 500 entries: the 501st add removes index 0. The filter then rebuilds
        // filteredLogs from scratch, so dropped lines vanish there too.
        if (logs.size() > 500) {
            logs.remove(0);
        }
        notice.applyFilter(logs, filteredLogs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPushStats(Bundle bundle) {
        pushStats = bundle;
        refreshText();
    }

    @Override
    public void onPullStats(Bundle bundle) {
        pullStats = bundle;
        refreshText();
    }

    public final String formatStat(Bundle bundle, String key, String defaultValue, boolean last) {
        // A missing key prints the given default. When last is true a comma goes before the
        // newline, and every call here passes true; for example NET_SPEED holding 512 gives
        // "NET_SPEED：512," and a newline.
        return key + "：" + (bundle.get(key) != null ? bundle.get(key) : defaultValue) + (last ? ",\n" : "\n");
    }

    public final void refreshText() {
        StringBuilder statsText = new StringBuilder();
        if (pushStats != null) {
            statsText.append("【推流】\n");
            statsText.append(formatStat(pushStats, "CPU_USAGE", "-1", true));
            statsText.append(formatStat(pushStats, "VIDEO_WIDTH", "0", true));
            statsText.append(formatStat(pushStats, "VIDEO_HEIGHT", "0", true));
            statsText.append(formatStat(pushStats, "NET_SPEED", "0", true))
                    .append(formatStat(pushStats, "VIDEO_FPS", "0", true))
                    .append(formatStat(pushStats, "VIDEO_BITRATE", "0", true))
                    .append(formatStat(pushStats, "AUDIO_BITRATE", "0", true));
            statsText.append(formatStat(pushStats, "VIDEO_CACHE", "0", true))
                    .append(formatStat(pushStats, "AUDIO_CACHE", "0", true))
                    .append(formatStat(pushStats, "SERVER_IP", "-1", true));
            statsText.append(formatStat(pushStats, "VIDEO_DROP", "0", true))
                    .append(formatStat(pushStats, "AUDIO_DROP", "0", true));

            // getInt yields 0 for absent keys, so a missing rate counts as 0; for example, video
            // 800 plus audio 64 gives 864.
            int currentBitrate = pushStats.getInt("VIDEO_BITRATE") + pushStats.getInt("AUDIO_BITRATE");
            int speed = pushStats.getInt("NET_SPEED");
            Quality currentQuality = QualityUtils.getInstance().getCurrentQuality();
            statsText.append("当前质量：").append(currentQuality.getQuality()).append(" ").append(currentQuality.getName());
            statsText.append("\n当前质量的码率范围: ")
                    .append(currentQuality.getMiniBitrate()).append("kbps -").append(currentQuality.getMaxiBitrate()).append("kbps");
            statsText.append("\n当前码率: ").append(currentBitrate).append("kbps");
            statsText.append("\n码率所处码率范围的比例:").append(PushStreamDetector.getBitrateRangeRatio(pushStats.getInt("VIDEO_BITRATE") + pushStats.getInt("AUDIO_BITRATE")));
            // Float division, so a zero bitrate gives NaN or Infinity instead of throwing; for
            // example, speed 1000 over bitrate 800 shows 1.25.
            statsText.append("\n速率/码率: ").append(speed * 1.0f / currentBitrate);

            // 推流卡顿检测信息
            PushStreamDetector.DetectInfo detectInfo = PushStreamDetector.getDetectInfo();
            statsText.append("\n\n ---推流检测---");
            statsText.append("\n[卡顿检测]：").append(detectInfo.firstLine);
            statsText.append("\n").append(detectInfo.secondLine);
            statsText.append("\n").append(detectInfo.thirdLine);
            statsText.append("\n").append(detectInfo.fourthLine);
            statsText.append("\n").append(detectInfo.fifthLine);
            statsText.append("\n").append(detectInfo.sixthLine);
            statsText.append("\n").append(detectInfo.seventhLine);
            statsText.append("\n").append(detectInfo.eighthLine);
        }
        // The pull section carries only the raw bundle fields, with no quality or detection data.
        if (pullStats != null) {
            statsText.append("\n\n【拉流】\n");
            statsText.append(formatStat(pullStats, "CPU_USAGE", "-1", true));
            statsText.append(formatStat(pullStats, "VIDEO_WIDTH", "0", true));
            statsText.append(formatStat(pullStats, "VIDEO_HEIGHT", "0", true));
            statsText.append(formatStat(pullStats, "NET_SPEED", "0", true))
                    .append(formatStat(pullStats, "VIDEO_FPS", "0", true))
                    .append(formatStat(pullStats, "VIDEO_BITRATE", "0", true))
                    .append(formatStat(pullStats, "AUDIO_BITRATE", "0", true));
            statsText.append(formatStat(pullStats, "VIDEO_CACHE", "0", true))
                    .append(formatStat(pullStats, "AUDIO_CACHE", "0", true))
                    .append(formatStat(pullStats, "SERVER_IP", "-1", true));
        }
        // The whole text is replaced each time, and it becomes empty if both snapshots are null.
        textView.setText(statsText);
    }

}
