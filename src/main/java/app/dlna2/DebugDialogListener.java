/*
 * Turns a tap in a debug list dialog into a reward-popup preview. The tapped index picks a label,
 * the label text chooses which MineMenuHelper factory builds the config, and the helper then shows
 * it. The tap is reported to the analytics helper after the branch chain, whether a label matched
 * or not.
 */
package app.dlna2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DebugDialogListener implements DialogInterface.OnClickListener {

    public final MineMenuHelper menuHelper;
    /**
     * Must hold the dialog's items in the same order, since which indexes it directly; an index
     * past the end throws ArrayIndexOutOfBoundsException.
     */
    public final String[] labels;

    public DebugDialogListener(MineMenuHelper menuHelper, String[] labels) {
        this.menuHelper = menuHelper;
        this.labels = labels;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        String label = labels[which];
        // Labels are compared by exact text, so a label changed in the dialog but not here matches
        // no branch and shows nothing.
        if ("".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createVideoRewardConfig(menuHelper, false));
        } else if ("视频弹窗-长文案".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createVideoRewardConfig(menuHelper, true));
        } else if ("勋章弹窗-无兑换".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createMedalRewardConfig(menuHelper, false));
        } else if ("勋章弹窗-有兑换".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createMedalRewardConfig(menuHelper, true));
        } else if ("插画弹窗-0个奖励".equals(label)) {
            // The illustration presets pass their reward count straight through: 2 yields two
            // reward rows and 0 an empty reward list.
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createPlainRewardConfig(menuHelper, 0));
        } else if ("插画弹窗-1个奖励".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createPlainRewardConfig(menuHelper, 1));
        } else if ("插画弹窗-2个奖励".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createPlainRewardConfig(menuHelper, 2));
        } else if ("插画弹窗-3个奖励".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createPlainRewardConfig(menuHelper, 3));
        } else if ("插画弹窗-4个奖励".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createPlainRewardConfig(menuHelper, 4));
        } else if ("".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createLoadingRewardConfig(menuHelper));
        } else if ("".equals(label)) {
            // The key is the same text as MineMenuHelper.DEBUG_DAY2_ILLUSTRATION, and the second
            // argument becomes the popup title when a value is found for that key.
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createUrlRewardConfig(menuHelper, "debug_community_reward_illustration_day2", "请查收第2天奖励"));
        } else if ("".equals(label)) {
            MineMenuHelper.showRewardConfig(menuHelper, MineMenuHelper.createUrlRewardConfig(menuHelper, "debug_community_reward_illustration_day3", "请查收第3天奖励"));
        } else if ("".equals(label)) {
            MineMenuHelper.triggerClipboardReward(menuHelper);
        }
        // Runs last so the click is tracked whichever branch ran.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
