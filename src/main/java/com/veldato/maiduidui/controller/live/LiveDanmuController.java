/*
 * Queues live-room entry effects and broadcast notices, then plays them one at a time through a
 * single Handler that keeps re-posting itself. Incoming entry messages are filtered into
 * enterQueue and notices are added to noticeQueue, then a delayed tick is posted. On each tick the
 * controller checks that no banner is busy and that memory is not low, picks the next item (the
 * highest-weight entry or the earliest notice), binds it to a banner view inflated lazily from a
 * ViewStub, and posts the next tick. A mount effect can also be drawn in the full-screen SVGA view
 * beside the entry banner. Taps on notice banners lead to another live room or to a web page.
 */
package com.veldato.maiduidui.controller.live;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.LiveJumpBodyCt;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ActionEnterLiveAnimView;
import com.veldato.maiduidui.view.BaseLiveDanmuAnimView;
import com.veldato.maiduidui.view.DefEnterLiveAnimView;
import com.veldato.maiduidui.view.FansEnterLiveAnimView;
import com.veldato.maiduidui.view.FansUpdateDanmuView;
import com.veldato.maiduidui.view.LiveActivityDanmuView;
import com.veldato.maiduidui.view.MedalEnterLiveAnimView;
import com.veldato.maiduidui.view.NobleEnterLiveAnimView;
import com.veldato.maiduidui.view.NobleUpdateDanmuView;
import com.veldato.maiduidui.view.SendBBoxGiftDanmuView;
import com.veldato.maiduidui.view.SendGiftDanmuView;
import com.veldato.maiduidui.view.SpeakNoticeDanmuView;

import ad.shortvideo.pendant.AnnouncementRecord;
import ad.shortvideo.pendant.LiveConfig;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.live.stats.LiveReporter;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;
import app.util6.BackStackManager;

import java.util.ArrayList;
import java.util.List;

public class LiveDanmuController {
    public final String logTag = LiveDanmuController.class.getSimpleName();
    public BaseActivity activity;
    public View rootView;
    public SVGAImageView svgaEffectView;

    public StateListener stateListener;
    public OpenWebListener openWebListener;

    public FansEnterLiveAnimView fansEnterAnim;
    public NobleEnterLiveAnimView nobleEnterAnim;
    public MedalEnterLiveAnimView medalEnterAnim;
    public ActionEnterLiveAnimView actionEnterAnim;
    public DefEnterLiveAnimView defEnterAnim;

    public SendBBoxGiftDanmuView bboxGiftDanmu;
    public SendGiftDanmuView giftDanmu;
    public NobleUpdateDanmuView nobleUpdateDanmu;
    public FansUpdateDanmuView fansUpdateDanmu;
    public SpeakNoticeDanmuView speakNoticeDanmu;
    public LiveActivityDanmuView activityDanmu;

    /**
     * Guarded by locks on LiveDanmuController.class in most writes. Items are removed when shown,
     * when expired, when they carry no effect, or when their user leaves.
     */
    public List<UserMsgCt> enterQueue = new ArrayList<>();
    /**
     * Not guarded by a lock, unlike enterQueue. It is emptied by dismissAllDanmu.
     */
    public List<AnnouncementRecord> noticeQueue = new ArrayList<>();
    /**
     * Message codes for the Handler: one drives the entry-effect loop and one drives the notice
     * loop. Each loop posts its own next tick, so the two run side by side.
     */
    public final int enterWhat = 22;
    public final int noticeWhat = 23;

    /**
     * Time in milliseconds that one banner is given. The next tick is posted at showDuration +
     * 300, and a busy notice slot is retried after showDuration / 2 = 1500 ms.
     */
    public int showDuration = 3000;// 3 秒
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * controller. Every queue-draining step runs on that thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (enterWhat == msg.what) {
                showNextEnterAnim();
            } else if (noticeWhat == msg.what) {
                showNextNotice();
            }
        }
    };
    /**
     * Shared by every notice banner view (set in their lazy getters). The entry-effect views do
     * not get it.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        // Reports the click with code 5 before any check below, so the report is sent even when
        // the jump is then skipped. A record with no jump body falls back to the anchor-based
        // jump. Jump type 0 and any type other than 18 or 3 do nothing.
        public final void handleAnnouncementClick(View v, AnnouncementItemCt noticeData) {
            if (null == noticeData) {
                return;
            }

            LiveReporter.reportBroadcastJumpClick(5, noticeData.getLiveUuid(), noticeData.getJumpBody());
            LiveJumpBodyCt jumpBody = noticeData.getJumpBody();
            if (null == jumpBody) {
                handleAnchorClick(v, noticeData);
                return;
            }

            if (jumpBody.getJumpType() == 0) {
                return;
            }

            if (jumpBody.getJumpType() == 18) {
                // For type 18 the jump value is treated as a live user uuid. Jumping to the room
                // already being watched is skipped.
                if (TextUtils.equals(LiveSessionManager.getInstance().getLiveUserUuid(), jumpBody.getValue() )) {
                    return;
                }

                // Switching rooms is allowed only while the link-mic state is IDEL. A null state
                // is refused like any other state, and a toast says the jump can't be done during
                // a mic link.
                if (null != LiveLinkMicController.getInstance().getLinkMicState() && LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL) {
                    LiveRoomActivity.startPlay(v.getContext(), jumpBody.getValue());
                } else {
                    ToastUtils.showShortMessage(v.getContext(), "正在连麦中无法跳转");
                }
            } else if (jumpBody.getJumpType() == 3) {
                // Open type 1 starts a full WebActivity. Any other open type hands the URL and its
                // open percentage to the listener, and nothing happens if no listener is set.
                if (jumpBody.getOpenType() == 1) {
                    WebActivity.startIntent(v.getContext(), jumpBody.getValue());
                } else {
                    if (openWebListener != null) {
                        openWebListener.onOpenRequested(jumpBody.getValue(), jumpBody.getOpenPercentage());
                    }
                }
            }
        }

        // Opens the anchor's room named in the notice. Nothing happens when there is no notice or
        // no anchor, or when the anchor is the user whose room is being watched. While the session
        // is blocked, a toast says the jump can't be done during a live broadcast.
        public final void handleAnchorClick(View v, AnnouncementItemCt noticeData) {
            if (null == noticeData) {
                return;
            }
            MemberBaseInfo anchorInfo = noticeData.getAnchorInfo();
            if (null == anchorInfo) {
                return;
            }
            if (TextUtils.equals(LiveSessionManager.getInstance().getLiveUserUuid(), anchorInfo.getMemberUuid() )) {
                return;
            }

            if (LiveSessionManager.getInstance().isBlocked()) {
                ToastUtils.showShortMessage(v.getContext(), "正在直播中无法跳转");
                return;
            }
            if (null != LiveLinkMicController.getInstance().getLinkMicState() && LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL) {
                // Event types 0 to 3 map to report codes 1, 4, 2 and 3. Any other event type still
                // jumps but sends no click report.
                if (noticeData.getEventType() == 0) {
                    LiveReporter.reportBroadcastClick(1, noticeData.getLiveUuid());
                } else if (noticeData.getEventType() == 1) {
                    LiveReporter.reportBroadcastClick(4, noticeData.getLiveUuid());
                } else if (noticeData.getEventType() == 2) {
                    LiveReporter.reportBroadcastClick(2, noticeData.getLiveUuid());
                } else if (noticeData.getEventType() == 3) {
                    LiveReporter.reportBroadcastClick(3, noticeData.getLiveUuid());
                }
                LiveRoomActivity.startPlay(v.getContext(), anchorInfo.getMemberUuid());
            } else {
                ToastUtils.showShortMessage(v.getContext(), "正在连麦中无法跳转");
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Picks the source banner by object identity. The five gift, upgrade and speak banners
            // use the anchor jump, and the activity banner uses the announcement jump rules. Every
            // click is then passed to the Sensors auto-track helper.
            if (v == giftDanmu) {
                handleAnchorClick(v, giftDanmu.getNoticeData());
            } else if (v == fansUpdateDanmu) {
                handleAnchorClick(v, fansUpdateDanmu.getNoticeData());
            } else if (v == nobleUpdateDanmu) {
                handleAnchorClick(v, nobleUpdateDanmu.getNoticeData());
            } else if (v == speakNoticeDanmu) {
                handleAnchorClick(v, speakNoticeDanmu.getNoticeData());
            } else if (v == bboxGiftDanmu) {
                handleAnchorClick(v, bboxGiftDanmu.getNoticeData());
            } else if (v == activityDanmu) {
                handleAnnouncementClick(activityDanmu, activityDanmu.getNoticeData());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The root layout must contain the full-screen effect view. Later entry playback uses
     * svgaEffectView without a null check.
     */
    public LiveDanmuController(BaseActivity activity, View rootView) {
        this.rootView = rootView;
        this.activity = activity;
        svgaEffectView = rootView.findViewById(R.id.img_full_enter_mount_effect);
    }

    /**
     * True if any of the six notice banners is visible. The notice loop and addNotice use this to
     * wait instead of overlapping banners. Entry-effect views are not counted here.
     */
    public final boolean isDanmuShowing() {
        if (null != speakNoticeDanmu && speakNoticeDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (null != giftDanmu && giftDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (null != nobleUpdateDanmu && nobleUpdateDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (null != fansUpdateDanmu && fansUpdateDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (null != bboxGiftDanmu && bboxGiftDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (null != activityDanmu && activityDanmu.getVisibility() == View.VISIBLE) {
            return true;
        }

        return false;
    }

    /**
     * Age is the absolute gap between now and the time addEnterEvents stamped on the message, so
     * it measures time spent in the queue. The limit is LiveConfig.maxRetryCount read as seconds,
     * with 10 used when that is zero or less. Example: with a config of 0 and a message stamped
     * 12,000 ms ago, 12000 > 10 * 1000, so the message is expired. A null message also counts as
     * expired.
     */
    public final boolean isEnterMsgExpired(UserMsgCt msgCt) {
        if (null == msgCt) {
            return true;
        }

        int max_delay = LiveConfig.maxRetryCount;
        if (max_delay <= 0) {
            max_delay = 10;
        }

        long cur_time = Math.abs(msgCt.getRecMsgTime() - System.currentTimeMillis());
        return cur_time > (max_delay * 1000);
    }

    /**
     * True when the app is in the background, when there is no top activity, or when the top
     * activity is not a LiveRoomActivity.
     */
    public final boolean isNotInLiveRoom() {
        if (MddApplication.isRunInBackground) {
            return true;
        }

        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (null == activity) {
            return true;
        }

        return (!(activity instanceof LiveRoomActivity));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (null == svgaEffectView) {
            return;
        }
        // Only a change to landscape touches the effect view. This matches playMountEffect, which
        // returns early when not in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            svgaEffectView.D(true);
            svgaEffectView.m();
        }
    }

    /**
     * dismissAllDanmu also empties noticeQueue, so a notice tick still pending finds nothing and
     * stops. Only the entry tick is removed here.
     */
    public void clearAll() {
        synchronized (LiveDanmuController.class) {
            enterQueue.clear();
        }
        dismissAllDanmu();
        handler.removeMessages(enterWhat);
        if (null != svgaEffectView) {
            svgaEffectView.D(true);
            svgaEffectView.m();
        }
    }

    /**
     * The queue is not changed during replay. Each message that passes the filters is stamped with
     * the current time so that isEnterMsgExpired can age it. A tick is posted after 300 ms even if
     * every message was filtered out; the empty queue then makes that tick a no-op.
     */
    public void addEnterEvents(List<UserMsgCt> msgCts, boolean isLive) {
        if (null == msgCts || msgCts.isEmpty()) {
            return;
        }

        // 播放历史消息的时候，不处理进场信息
        if (LiveSessionManager.getInstance().isReplay()) {
            return;
        }

        List<UserMsgCt> tmpList = new ArrayList<>();
        for (UserMsgCt msgCt : msgCts) {
            // 是否是自己，自己不播
            if (!isLive && TextUtils.equals(UserSession.getUuid(), msgCt.getUserUuid())) {
                continue;
            }

            // 隐藏提示动画，不播
            if (msgCt.isHideEnter()) {
                continue;
            }

            // 不是 进场特效，也不是 坐骑特效，不播
            if (null == msgCt.getEffectInfo() && null == msgCt.getMountEffect()) {
                continue;
            }

            msgCt.setRecMsgTime(System.currentTimeMillis());

            tmpList.add(msgCt);
        }

        // Filtering happens in a local list so the lock is held only for one bulk add.
        synchronized (LiveDanmuController.class) {
            enterQueue.addAll(tmpList);
        }
        handler.sendEmptyMessageDelayed(enterWhat, 300);
    }

    /**
     * Each accepted notice also posts a tick: 3000 ms later if a banner is on screen, otherwise
     * 300 ms later. Several quick calls leave several pending ticks, and showNextNotice sorts them
     * out by checking isDanmuShowing.
     */
    public void addNotice(AnnouncementRecord record) {
        if (null == record) {
            return;
        }
        // 播放历史消息的时候，不处理通告信息
        if (LiveSessionManager.getInstance().isReplay() &&
                (record.getType() == 0 || record.getType() == 1 || record.getType() == 2  || record.getRecord().isNobleUserSpeak() && record.getType() == 3)) {
          return;
        }
        noticeQueue.add(record);
        DebugLog2.printToConsole(logTag, "接收通告:" + record + " " + noticeQueue.size());
        if (isDanmuShowing()) {
            handler.sendEmptyMessageDelayed(noticeWhat, 3000);
        } else {
            handler.sendEmptyMessageDelayed(noticeWhat, 300);
        }
    }

    /**
     * Restarts both loops after 300 ms. If nothing is queued, each tick finds nothing and ends
     * without posting again.
     */
    public void scheduleNext() {
        handler.sendEmptyMessageDelayed(enterWhat, 300);
        handler.sendEmptyMessageDelayed(noticeWhat, 300);
    }

    /**
     * Drops every queued entry whose user uuid matches a leaving user, so a user with several
     * queued entries loses all of them. Matches are first collected outside the lock, and only the
     * bulk removal is locked.
     */
    public void removeLeavingUsers(List<UserMsgCt> msgCts) {
        if (null == msgCts || msgCts.isEmpty()) {
            return;
        }
        if (null == enterQueue || enterQueue.isEmpty()) {
            return;
        }
        List<UserMsgCt> removedList = new ArrayList<>();
        for (UserMsgCt msg : msgCts) {
            for (UserMsgCt source : enterQueue) {
                if (TextUtils.equals(msg.getUserUuid(), source.getUserUuid())) {
                    removedList.add(source);
                }
            }
        }
        if (removedList.isEmpty()) {
            return;
        }
        DebugLog2.printToConsole(logTag, "移除退出的进场动画 : " + removedList.size());
        synchronized (LiveDanmuController.class) {
            enterQueue.removeAll(removedList);
        }
    }

    /**
     * While a banner is visible, the pending notice ticks are replaced by a single one 1500 ms
     * later. This keeps extra ticks from building up during a long display.
     */
    public final void showNextNotice() {
        if (isDanmuShowing()) {
            handler.removeMessages(noticeWhat);
            handler.sendEmptyMessageDelayed(noticeWhat, showDuration / 2);
            return;
        }
        AnnouncementRecord record = pickEarliestNotice();
        if (null == record) {
            return;
        }

        try {
            LiveUtils.updateMemoryStats();
            // Defers when the free-memory figure is below 1 or the used total is above 80% of the
            // maximum. Example: with max 512 and total 420, 0.8 * 512 = 409.6 < 420, so the notice
            // waits 1000 ms and System.gc() is requested. An exception from the stats call is
            // swallowed, and the notice is shown anyway.
            if (LiveUtils.freeMemoryMb < 1
                    || 0.8 * LiveUtils.maxMemoryMb < LiveUtils.totalMemoryMb) {
                handler.removeMessages(noticeWhat);
                handler.sendEmptyMessageDelayed(noticeWhat, 1000);

                System.gc();
                DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim 内存过低，直播间通告延迟显示 :" + LiveUtils.freeMemoryMb);
                return;
            }

        } catch(Exception e) {
        }

        // The record leaves the queue before the switch, so a type matching no case is dropped
        // without being shown. The loop still continues at the tick below.
        noticeQueue.remove(record);
        switch (record.getType()) {
            case 0:
                LiveReporter.reportBroadcastShow(1);

                // A type 0 record whose gift carries bbox info uses the bbox gift banner. Any
                // other type 0 record uses the plain gift banner.
                if (record.getRecord() != null && record.getRecord().getGiftInfo() != null && record.getRecord().getGiftInfo().getBboxInfo() != null) {
                    getBboxGiftView().bindAnnouncement(record.getRecord());
                    getBboxGiftView().playFromTopAnim();
                } else {
                    getGiftView().bindAnnouncement(record.getRecord());
                    getGiftView().playFromTopAnim();
                }
                break;
            case 1:
                LiveReporter.reportBroadcastShow(4);
                getNobleUpdateView().showAnnouncement(record.getRecord());
                getNobleUpdateView().playFromTopAnim();
                break;
            case 2:
                LiveReporter.reportBroadcastShow(2);
                getFansUpdateView().showAnnouncement(record.getRecord());
                getFansUpdateView().playFromTopAnim();
                break;
            case 3:
                getSpeakNoticeView().bindAnnouncement(record.getRecord());
                getSpeakNoticeView().playFromTopAnim();
                DebugLog2.printToConsole(logTag, "喊话通告: 开始");
                LiveReporter.reportBroadcastShow(3);
                break;
            case 4:
                LiveReporter.reportBroadcastShow(5);
                getActivityDanmuView().bindAnnouncement(record.getRecord());
                getActivityDanmuView().playFromTopAnim();
                break;
        }
        DebugLog2.printToConsole(logTag, "showNextAnimNotice go");
        // Posted 300 ms after the 3000 ms display, so the next pick comes once this banner should
        // be gone. If it is still visible, the 1500 ms retry above applies.
        handler.sendEmptyMessageDelayed(noticeWhat, showDuration + 300);
    }

    /**
     * One step of the entry-effect loop. It waits while a banner or the effect view is busy, or
     * while memory is low, then plays the chosen message and posts the next tick: showDuration +
     * 300 ms after a banner starts, or 1000 ms when nothing was played. A null pick (empty queue)
     * ends the loop until addEnterEvents or scheduleNext posts again.
     */
    public final void showNextEnterAnim() {
        DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim start size : " + enterQueue.size() + " / " + svgaEffectView.o());
        // If an entry banner is running or the effect view's check returns true, all pending entry
        // ticks are replaced by one retry 1000 ms later.
        if (isEnterAnimPlaying() || svgaEffectView.o()) {
            handler.removeMessages(enterWhat);
            handler.sendEmptyMessageDelayed(enterWhat, 1000);
            return;
        }

        // 可用内存不足时，延迟显示进场特效
        try {
            LiveUtils.updateMemoryStats();
            if (LiveUtils.freeMemoryMb < 1 || 0.8 * LiveUtils.maxMemoryMb < LiveUtils.totalMemoryMb) {
                handler.removeMessages(enterWhat);
                handler.sendEmptyMessageDelayed(enterWhat, 1000);

                System.gc();
                DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim 内存过低，进场特效延迟显示 :" + LiveUtils.freeMemoryMb);
                return;
            }
        } catch(Exception e) {
        }

        UserMsgCt msgCt = pickNextEnterMsg();
        DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim start : " + msgCt);
        if (null == msgCt) {
            return;
        }

        // The message is removed before it is played, so a failure during playback does not bring
        // it back.
        synchronized (LiveDanmuController.class) {
            enterQueue.remove(msgCt);
        }

        if (null == msgCt.getEffectInfo() && null == msgCt.getMountEffect()) {
            DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim go : effect is null");
            handler.sendEmptyMessageDelayed(enterWhat, 1000);
            return;
        }
        BaseLiveDanmuAnimView enterDanmu = null;
        // With no effect info but a mount effect, the default entry banner carries the text, and
        // the mount animation is drawn with it.
        if (null == msgCt.getEffectInfo() && null != msgCt.getMountEffect()) {
            // 只播坐骑特效
            getDefEnterView().bindUserMsg(msgCt);
            enterDanmu = getDefEnterView().playFromRightAnim();

            handler.sendEmptyMessageDelayed(enterWhat, showDuration + 300);

            // 播放坐骑特效
            playMountEffect(enterDanmu, msgCt.getMountEffect());
            return;
        }

        // Subtypes 11, 10, 13 and 14 go to the fans, noble, medal and action banners. Each of
        // these posts the next tick when its banner starts.
        if (msgCt.getEffectInfo().getSubType() == 11) {
            // 粉丝进场特效
            getFansEnterView().showFansEnter(msgCt);
            enterDanmu = getFansEnterView().playFromRightAnim();
            handler.sendEmptyMessageDelayed(enterWhat, showDuration + 300);
        } else if (msgCt.getEffectInfo().getSubType() == 10) {
            // 贵族进场特效
            getNobleEnterView().showUserMessage(msgCt);
            enterDanmu = getNobleEnterView().playFromRightAnim();
            handler.sendEmptyMessageDelayed(enterWhat, showDuration + 300);
        } else if (msgCt.getEffectInfo().getSubType() == 12) {
            // 文字进场特效不显示
        } else if (msgCt.getEffectInfo().getSubType() == 13) {
            // 粉丝勋章特效
            getMedalEnterView().bind(msgCt);
            enterDanmu = getMedalEnterView().playFromRightAnim();
            handler.sendEmptyMessageDelayed(enterWhat, showDuration + 300);
        } else if (msgCt.getEffectInfo().getSubType() == 14) {
            // 行为进场特效
            getActionEnterView().bindMessage(msgCt);
            enterDanmu = getActionEnterView().playFromRightAnim();
            handler.sendEmptyMessageDelayed(enterWhat, showDuration + 300);
        }

        // Subtype 12 and unknown subtypes leave enterDanmu null and post a follow-up after
        // 1000 ms, so the queue still moves on.
        if (null != enterDanmu) {
            playMountEffect(enterDanmu, msgCt.getMountEffect());
        } else {
            handler.sendEmptyMessageDelayed(enterWhat, 1000);
        }
    }

    /**
     * Clears the effect view first, so any earlier mount animation is stopped even when nothing
     * new will play. It then gives up in landscape, without a mount effect, without an activity,
     * or during replay.
     */
    public final void playMountEffect(BaseLiveDanmuAnimView enterDanmu, MountEffectCt mountEffect) {
        svgaEffectView.D(true);
        svgaEffectView.m();
        svgaEffectView.setImageDrawable(null);
        if (!DisplayUtils.isPortrait(activity)) {
            return;
        }
        if (null == mountEffect) {
            return;
        }
        if (null == activity) {
            return;
        }

        if (LiveSessionManager.getInstance().isReplay()) {
            return;
        }
        String effectUrl = null;
        // The mount uuid is looked up in the effect cache for a large-effect file URL. If there is
        // no entry or the URL is empty, only a log line is written.
        LiveEffectModel effectModel = LiveEffectCache.getInstance().findEffectByUuidStr(mountEffect.getUuid());
        if (null != effectModel) {
            effectUrl = effectModel.getBigEffectFileUrl();
        }
        if (TextUtils.isEmpty(effectUrl)) {
            DebugLog2.printToConsole(logTag, "没有配置大坐骑，暂不显示");
        } else if (!TextUtils.isEmpty(effectUrl) && LiveEffectCache.isCached(effectUrl)) {
            if (TextUtils.isEmpty(effectUrl)) {
                return;
            }
            svgaEffectView.setLoops(1);
            svgaEffectView.setClearsAfterStop(true);
            // SVGA files are tagged with their URL, while other images are tagged null.
            // animEndListener reads this tag to decide whether the image must be cleared when the
            // banner ends.
            if (SvgaImageCache.isSvgaUrl(effectUrl)) {
                svgaEffectView.setTag(R.id.tag_chat_svga_cache, effectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(activity,
                        svgaEffectView, effectUrl,  R.drawable.bg_none, 1);
            } else {
                svgaEffectView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(activity,
                        svgaEffectView, effectUrl, R.drawable.bg_none);
            }

            // Set only on the path that draws something, so the banner's end callback can clear a
            // static image.
            enterDanmu.setAnimEndListener(animEndListener);
        } else {
            DebugLog2.printToConsole(logTag, "大坐骑没有缓存，暂不显示");
        }
    }

    /**
     * When an entry banner finishes, a static mount image (tag null) is removed. An SVGA image,
     * tagged with its URL, is left for its one-loop playback to clear.
     */
    public BaseLiveDanmuAnimView.AnimEndListener animEndListener = new BaseLiveDanmuAnimView.AnimEndListener() {
        @Override
        public void onAnimEnd() {
            if (null == svgaEffectView.getTag(R.id.tag_chat_svga_cache)) {
                svgaEffectView.setImageResource(0);
            }
        }
    };

    /**
     * Moves the head bottom line to sit just under the top bar. If the top bar has not been laid
     * out yet (height 0), it falls back to 90 dp plus the status bar height. Otherwise it uses the
     * bar height plus 2 dp in portrait or 0 dp in landscape. Example: a 300 px bar in portrait at
     * density 3 gives 306 px.
     */
    public final void adjustTopMargin() {
        View line =  rootView.findViewById(R.id.view_head_bottom_line);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        int topHeight = rootView.findViewById(R.id.layout_live_top_parent).getHeight();
        if (topHeight == 0) {
            layoutParams.topMargin = DisplayUtils.dpToPx(rootView.getContext(), 90)
                    + DisplayUtils.getStatusBarHeight(rootView.getContext());
        } else {
            int padding = 0;
            if (DisplayUtils.isPortrait(rootView.getContext())) {
                padding = 2;
            }
            layoutParams.topMargin = topHeight + DisplayUtils.dpToPx(rootView.getContext(), padding) ;
        }
        line.setLayoutParams(layoutParams);
    }

    /**
     * Empties the notice queue and cancels the notice banners and the fans and noble entry
     * banners. The medal, action and default entry banners are not cancelled here, and enterQueue
     * is left alone.
     */
    public void dismissAllDanmu() {
        noticeQueue.clear();

        if (null != speakNoticeDanmu) {
            speakNoticeDanmu.cancelAnim();
        }

        if (null != giftDanmu) {
            giftDanmu.cancelAnim();
        }
        if (null != nobleUpdateDanmu) {
            nobleUpdateDanmu.cancelAnim();
        }

        if (null != fansUpdateDanmu) {
            fansUpdateDanmu.cancelAnim();
        }
        if (null != bboxGiftDanmu) {
            bboxGiftDanmu.cancelAnim();
        }
        if (null != fansEnterAnim) {
            fansEnterAnim.cancelAnim();
        }
        if (null != nobleEnterAnim) {
            nobleEnterAnim.cancelAnim();
        }
        if (null != activityDanmu) {
            activityDanmu.cancelAnim();
        }
    }

    /**
     * Picks the unexpired message with the highest effect weight. A message with only a mount
     * effect counts as weight 0, which still beats the starting -1. Because the test is strict,
     * ties keep the earlier message: weights [5, 8, 8] choose the second. Scanning stops at the
     * current user's own entry, which wins whatever its weight, and any later expired entries are
     * left for a later pass.
     */
    public final UserMsgCt pickNextEnterMsg() {
        if (null == enterQueue || enterQueue.isEmpty()) {
            return null;
        }
        DebugLog2.printToConsole(logTag, "showNextEnterLiveAnim go");
        UserMsgCt msgCt = null;

        List<UserMsgCt> removeList = new ArrayList<>();
        int currentWeight = -1;

        for (UserMsgCt msg : enterQueue) {
            // Expired or effect-less messages are collected during the scan and removed afterwards
            // under the lock. Removing them during the for-each loop would throw a
            // ConcurrentModificationException.
            if (isEnterMsgExpired(msg)) {
                removeList.add(msg);
                continue;
            }
            if (null == msg.getEffectInfo() && null == msg.getMountEffect()) {
                removeList.add(msg);
                continue;
            }
            int weight = 0;
            if (null != msg.getEffectInfo()) {
                weight = msg.getEffectInfo().getWeight();
            }
            if (weight > currentWeight) {
                msgCt = msg;
                currentWeight = weight;
            }

            // 自己的进场动画优先
            if (TextUtils.equals(msg.getUserUuid(), UserSession.getUuid())) {
                msgCt = msg;
                break;
            }
        }
        if (!removeList.isEmpty()) {
            synchronized (LiveDanmuController.class) {
                enterQueue.removeAll(removeList);
            }
        }
        return msgCt;
    }

    /**
     * Returns the record with the smallest display time, or null if the queue is empty. Ties keep
     * the one queued first, since only a strictly smaller time replaces the current pick. The
     * record is not removed here.
     */
    public final AnnouncementRecord pickEarliestNotice() {
        if (noticeQueue.isEmpty()) {
            return null;
        }
        AnnouncementRecord pickRecord = noticeQueue.get(0);
        long displayTime = pickRecord.getDisplayTime();

        for (AnnouncementRecord record : noticeQueue) {
            if (displayTime > record.getDisplayTime()) {
                displayTime = record.getDisplayTime();
                pickRecord = record;
            }
        }
        return pickRecord;
    }

    /**
     * Each stub is inflated only on first use and the result is cached in a field, because a
     * ViewStub can be inflated only once. The entry-effect getters add no click listener.
     */
    public ActionEnterLiveAnimView getActionEnterView() {
        if (null != actionEnterAnim) {
            return actionEnterAnim;
        }
        actionEnterAnim = (ActionEnterLiveAnimView) ((ViewStub) rootView.findViewById(R.id.layout_live_action_enter_danmu)).inflate();
        return actionEnterAnim;
    }

    public DefEnterLiveAnimView getDefEnterView() {
        if (null != defEnterAnim) {
            return defEnterAnim;
        }
        defEnterAnim = (DefEnterLiveAnimView) ((ViewStub) rootView.findViewById(R.id.layout_live_action_enter_def)).inflate();
        return defEnterAnim;
    }

    public FansEnterLiveAnimView getFansEnterView() {
        if (null != fansEnterAnim) {
            return fansEnterAnim;
        }
        fansEnterAnim = (FansEnterLiveAnimView) ((ViewStub) rootView.findViewById(R.id.layout_live_fans_enter_danmu)).inflate();
        return fansEnterAnim;
    }

    /**
     * adjustTopMargin runs on every call, not just the first one, so each notice banner uses the
     * current top-bar height. The first call inflates the stub and attaches the shared click
     * listener.
     */
    public final FansUpdateDanmuView getFansUpdateView() {
        adjustTopMargin();
        if (null != fansUpdateDanmu) {
            return fansUpdateDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_fans_group_danmu);
        fansUpdateDanmu = (FansUpdateDanmuView) viewStub.inflate();

        fansUpdateDanmu.setOnClickListener(clickListener);
        return fansUpdateDanmu;
    }

    public LiveActivityDanmuView getActivityDanmuView() {
        adjustTopMargin();
        if (null != activityDanmu) {
            return activityDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_activity_danmu);
        activityDanmu = (LiveActivityDanmuView) viewStub.inflate();

        activityDanmu.setOnClickListener(clickListener);
        return activityDanmu;
    }

    public MedalEnterLiveAnimView getMedalEnterView() {
        if (null != medalEnterAnim) {
            return medalEnterAnim;
        }
        medalEnterAnim = (MedalEnterLiveAnimView) ((ViewStub) rootView.findViewById(R.id.layout_live_medal_enter_danmu)).inflate();
        return medalEnterAnim;
    }

    public NobleEnterLiveAnimView getNobleEnterView() {
        if (null != nobleEnterAnim) {
            return nobleEnterAnim;
        }
        nobleEnterAnim = (NobleEnterLiveAnimView) ((ViewStub) rootView.findViewById(R.id.layout_live_noble_enter_danmu)).inflate();
        return nobleEnterAnim;
    }

    public final SpeakNoticeDanmuView getSpeakNoticeView() {
        adjustTopMargin();
        if (null != speakNoticeDanmu) {
            return speakNoticeDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_say_danmu);
        speakNoticeDanmu = (SpeakNoticeDanmuView) viewStub.inflate();

        speakNoticeDanmu.setOnClickListener(clickListener);
        return speakNoticeDanmu;
    }

    public SendBBoxGiftDanmuView getBboxGiftView() {
        adjustTopMargin();
        if (null != bboxGiftDanmu) {
            return bboxGiftDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_send_bbox_gift_danmu);
        bboxGiftDanmu = (SendBBoxGiftDanmuView) viewStub.inflate();

        bboxGiftDanmu.setOnClickListener(clickListener);
        return bboxGiftDanmu;
    }

    public final SendGiftDanmuView getGiftView() {
        adjustTopMargin();
        if (null != giftDanmu) {
            return giftDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_send_gift_danmu);
        giftDanmu = (SendGiftDanmuView) viewStub.inflate();

        giftDanmu.setOnClickListener(clickListener);
        return giftDanmu;
    }

    public final NobleUpdateDanmuView getNobleUpdateView() {
        adjustTopMargin();
        if (null != nobleUpdateDanmu) {
            return nobleUpdateDanmu;
        }
        ViewStub viewStub = rootView.findViewById(R.id.layout_live_level_danmu);
        nobleUpdateDanmu = (NobleUpdateDanmuView) viewStub.inflate();

        nobleUpdateDanmu.setOnClickListener(clickListener);
        return nobleUpdateDanmu;
    }

    /**
     * Counts only the fans, noble, medal and action entry banners. The default entry banner, used
     * for mount-only entries, is not checked.
     */
    public boolean isEnterAnimPlaying() {
        if (null != fansEnterAnim && fansEnterAnim.isAnimRunning()) {
            return true;
        }
        if (null != nobleEnterAnim && nobleEnterAnim.isAnimRunning()) {
            return true;
        }
        if (null != medalEnterAnim && medalEnterAnim.isAnimRunning()) {
            return true;
        }
        if (null != actionEnterAnim && actionEnterAnim.isAnimRunning()) {
            return true;
        }
        return false;
    }

    public void release() {
    }

    public void setOpenWebListener(OpenWebListener listener) {
        this.openWebListener = listener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface OpenWebListener {
        /**
         * Receives the jump value as a URL together with the open percentage from the jump body,
         * when the open type is not 1.
         */
        void onOpenRequested(String url, int percent);
    }
}
