/*
 * Drives a two-sided PK panel: its ranking, progress, countdown, tallying and result display.
 * updatePKInfo rate-limits incoming items and passes them to onPKChange. onPKChange resets all
 * state when the PK id changes, then dispatches status 1 (in progress) or status 2 (finished) to
 * handlePKInfo. In progress, a LocalCountdown plus tickTask counts down, and serviceTimeObserver
 * corrects it against server time. At zero, pkResultQueryTask polls for the result until a
 * status-2 item shows it, and hideResultTask later clears it. All tasks share the mutable fields
 * and one Handler, reset() returns them to their sentinels, and init() must run first because it
 * assigns the view and view model.
 */
package app.live;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.network.Resource;
import ad.shortvideo.pendant.LiveConfig;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.http.model.ServiceTimeModel;
import com.veldato.maiduidui.http.params.GetPKInfoByUUIDParam;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKLiverInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.live.LivePKGroupView;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every posted task runs on the looper of the thread that constructs the presenter, because the
 * handler is built with the no-argument Handler constructor.
 */
public class LivePKPresenter {
    public LiveRoomViewModel viewModel;
    public Activity activity;
    public LivePKGroupView pkGroupView;
    public final String logTag =LivePKPresenter.class.getSimpleName();



    /**
     * The PK info observer is removed here and every task posted on the handler is cancelled. The
     * observer was added with observeForever, so it is not tied to any lifecycle; the service time
     * observer is bound to the activity in init().
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // 移除观察
        if (viewModel != null && viewModel.getPKInfoByIDResult() != null) {
            viewModel.getPKInfoByIDResult().removeObserver(pkInfoObserver);
        }
        DebugLog2.printToConsole(logTag,"pk 生命周期销毁");
    }

    /**
     * Shared by tickTask, pkResultQueryTask, hideResultTask and pendingChangeTask. Each task is
     * removed before it is re-posted, which keeps a single chain of each running.
     */
    public Handler handler = new Handler() {

    };
    /**
     * pk id
     */
    public long pkUuid = -1;

    public LivePKPresenter() {

    }

    /**
     * If more than hideDelaySeconds*1000 ms (1000 by default) have passed since the last
     * onPKChange, the item is applied at once. Otherwise it is held in pendingInfo and
     * pendingChangeTask is re-posted, so only the latest item of a burst lands. Example: a change
     * at t=0 and items at t=300 and t=600 mean the t=600 item is applied at t=1600.
     */
    public void updatePKInfo(PKInfo item) {
        long nowTimestamp = System.currentTimeMillis();

        // 每次更新PK数据，移除之前的任务
        if (Math.abs(nowTimestamp - lastPKChangeTime) > hideDelaySeconds * 1000) {
            pendingInfo = null;
            onPKChange(item);
        } else {
            pendingInfo = item;
            // 在当前延迟时间之后，才会最后更新这个数据
            handler.removeCallbacks(pendingChangeTask);
            handler.postDelayed(pendingChangeTask, hideDelaySeconds * 1000);
        }
    }

    /**
     * The current live user's side always goes on top: the sponsor's ranking and value when the
     * user is the sponsor, the invited side's otherwise. top and bottom stay 0 when either member
     * is missing.
     */
    public final void handlePKInfo(PKInfo item) {
        if (item == null) {
            return;
        }
        long top = 0;
        long bottom = 0;
        boolean isSponsor = item.isSponsor(LiveSessionManager.getInstance().getLiveUserUuid());
        if (isSponsor) {
            // 上方是发起人数据
            pkGroupView.setRanking(item.getSponsorRanking(), item.getInvitedRanking());
            if (item.getSponsorMember() != null && item.getInvitedMember() != null) {
                // 更新进度
                pkGroupView.updateProgress(item.getSponsorMember().getPkValue(), item.getInvitedMember().getPkValue());
                top = item.getSponsorMember().getPkValue();
                bottom = item.getInvitedMember().getPkValue();
            }

        } else {
            // 上方是邀请人数据
            pkGroupView.setRanking(item.getInvitedRanking(), item.getSponsorRanking());
            if (item.getSponsorMember() != null && item.getInvitedMember() != null) {
                // 更新进度
                pkGroupView.updateProgress(item.getInvitedMember().getPkValue(), item.getSponsorMember().getPkValue());
                top = item.getInvitedMember().getPkValue();
                bottom = item.getSponsorMember().getPkValue();
            }
        }

        // Status 2 shows the result as top minus bottom; for example 110 against 10 shows 100.
        // resultShown, which only reset() clears, limits hideResultTask to one scheduling per PK.
        if (item.getPkStatus() == 2) {
            boolean firstResult = !resultShown;
            resultShown = true;

            pkValueDiff = (int) (top - bottom);
            pkGroupView.showResult(LiveLinkMicController.getInstance().isLinkMicActive(), pkValueDiff);

            // The hide delay starts at LiveConfig.liveRetryCount seconds and is shortened by how
            // far the server is past the end, but only while that lag is smaller. Example: 10000
            // ms with a 3000 ms lag gives 7000 ms, while a 12000 ms lag leaves 10000 ms.
            long time=LiveConfig.liveRetryCount * 1000;
            // 计算服务器时间差
            long dif=(item.getCurrentTimestamp() -item.getEndTimestamp() );

            DebugLog2.printToConsole(this.logTag,"PK结果隐藏时间:"+time+" "+(dif/1000 ) );
            if (time>Math.abs(dif)){
                time-=Math.abs(dif);
            }
            // Stopping the tick here keeps it from calling setTime or showTallying over the shown
            // result.
            handler.removeCallbacks(tickTask);
            if (firstResult) {
                DebugLog2.printToConsole(this.logTag,"隐藏结果时间:"+time);
                handler.removeCallbacks(hideResultTask);
                handler.postDelayed(hideResultTask, time);
            } else {

                DebugLog2.printToConsole(this.logTag,"只处理一次隐藏结果，这次过滤:"+time);
            }

            // onPKFinished fires at most once per PK, because resultNotified is cleared only by
            // reset().
            if (!resultNotified && this.listener != null) {

                resultNotified = true;
                this.listener.onPKFinished(item);
            }
        } else {
            // 计算服务器时间差
             int remainingSeconds = (int) ((item.getEndTimestamp() - item.getCurrentTimestamp())) / 1000;
            // PK没结束时继续处理其它逻辑
            DebugLog2.printToConsole(this.logTag,"PK剩余时间:"+remainingSeconds);
            // Remaining seconds come from the item's server timestamps. For example, end 1,000,000
            // and current 970,500 give 29, and a past end clamps to 0.
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            // countdownSeconds is -1 only before the first countdown or after reset(), so this
            // branch starts the countdown once per PK and posts the first tick one second later.
            if (countdownSeconds < 0) {
                lastTickTime = System.currentTimeMillis();
                DebugLog2.printToConsole(this.logTag,"PK倒计时开始:"+remainingSeconds);
                countdownSeconds = remainingSeconds;

                // 启动本地倒计时
                startLocalCountdown(item);
                pkGroupView.setTime(remainingSeconds);
                handler.postDelayed(tickTask, 1000);
            }
            // Fallback: if more than 5 s have passed since the last tick or start and time remains
            // locally or on the server, the countdown is restarted from the server values.
            if (Math.abs(System.currentTimeMillis() - lastTickTime) > 5000
                    && (countdownSeconds > 0 || remainingSeconds > 0)) {
                // This restarts from the server values and stamps lastTickTime, as the start
                // branch does, so the fallback waits another 5 s of missed ticks before firing
                // again.
                lastTickTime = System.currentTimeMillis();
                // Both tasks are removed before the tick is re-posted, so a restart leaves no
                // second tick chain and no result query still running.
                handler.removeCallbacks(tickTask);
                handler.removeCallbacks(pkResultQueryTask);

                DebugLog2.printToConsole(this.logTag,"PK 保底倒计时:"+remainingSeconds);
                // 保底倒计时
                countdownSeconds = remainingSeconds;
                // 启动本地倒计时
                startLocalCountdown(item);

                pkGroupView.setTime(remainingSeconds);
                handler.postDelayed(tickTask, 1000);
            }
        }
    }

    /**
     * 模拟pk 进行中
     */
    public void simulatePKOngoing() {
        // The mock item ends 3 s after its current timestamp and goes through updatePKInfo, so the
        // same rate limit applies to it as to real data.
        PKInfo mockPK = new PKInfo();

        List<PKRanking> sponsor = new ArrayList<>();
        sponsor.add(PKRanking.createTestBean("1", "http://192.168.5.60:8080/test.png", 100));
        sponsor.add(PKRanking.createTestBean("2", "http://192.168.5.60:8080/giftTest/ad_1.png", 15645));
        sponsor.add(PKRanking.createTestBean("3", "http://192.168.5.60:8080/giftTest/icon_1.png", 999));

        mockPK.setSponsorRanking(sponsor);
        PKLiverInfo sponsorLiverInfo = new PKLiverInfo();
        sponsorLiverInfo.setPkValue(110L);
        mockPK.setSponsorMember(sponsorLiverInfo);
        PKLiverInfo invitedLiverInfo = new PKLiverInfo();
        invitedLiverInfo.setPkValue(10L);
        mockPK.setInvitedMember(invitedLiverInfo);
        List<PKRanking> invited = new ArrayList<>();
        invited.add(PKRanking.createTestBean("6", "http://192.168.5.60:8080/giftTest/ad_1.png", 1));
        invited.add(PKRanking.createTestBean("5", "http://192.168.5.60:8080/test.png", 1));
        invited.add(PKRanking.createTestBean("7", "http://192.168.5.60:8080/giftTest/icon_1.png", 5));
        invited.add(PKRanking.createTestBean("5", "", 999999));

        mockPK.setInvitedRanking(invited);
        mockPK.setPkStatus(1);
        mockPK.setCurrentTimestamp(System.currentTimeMillis());
        mockPK.setEndTimestamp(System.currentTimeMillis() + 3000);
        this.updatePKInfo(mockPK);
    }

    /**
     * 模拟pk 结束
     */
    public void simulatePKFinished() {
        // This is the same mock as the in-progress one but with status 2. pkValueDiff becomes 100
        // when the live user is the sponsor and -90 otherwise.
        PKInfo mockPK = new PKInfo();

        List<PKRanking> sponsor = new ArrayList<>();
        sponsor.add(PKRanking.createTestBean("1", "http://192.168.5.60:8080/test.png", 100));
        sponsor.add(PKRanking.createTestBean("2", "http://192.168.5.60:8080/giftTest/ad_1.png", 15645));
        sponsor.add(PKRanking.createTestBean("3", "http://192.168.5.60:8080/giftTest/icon_1.png", 999));

        mockPK.setSponsorRanking(sponsor);
        PKLiverInfo sponsorLiverInfo = new PKLiverInfo();
        sponsorLiverInfo.setPkValue(110L);
        mockPK.setSponsorMember(sponsorLiverInfo);
        PKLiverInfo invitedLiverInfo = new PKLiverInfo();
        invitedLiverInfo.setPkValue(10L);
        mockPK.setInvitedMember(invitedLiverInfo);
        List<PKRanking> invited = new ArrayList<>();
        invited.add(PKRanking.createTestBean("6", "http://192.168.5.60:8080/giftTest/ad_1.png", 1));
        invited.add(PKRanking.createTestBean("5", "http://192.168.5.60:8080/test.png", 1));
        invited.add(PKRanking.createTestBean("7", "http://192.168.5.60:8080/giftTest/icon_1.png", 5));
        invited.add(PKRanking.createTestBean("5", "", 999999));

        mockPK.setInvitedRanking(invited);
        mockPK.setPkStatus(2);
        mockPK.setCurrentTimestamp(System.currentTimeMillis());
        mockPK.setEndTimestamp(System.currentTimeMillis() + 3000);
        this.updatePKInfo(mockPK);
    }

    /**
     * Changes only the view. Presenter state and scheduled tasks are left as they are.
     */
    public void showGroupView() {
        pkGroupView.setVisibility(View.VISIBLE);
        // 默认显示读秒效果
        pkGroupView.showCounting();
        pkGroupView.refreshUserGroup();
    }

    /**
     * Records the time that updatePKInfo's rate limit compares against. A differing PK id resets
     * everything, which includes the first PK after reset() while pkUuid is -1.
     */
    public final void onPKChange(PKInfo pkInfo) {
        if (pkInfo == null) {
            return;
        }
        lastPKChangeTime = System.currentTimeMillis();
        DebugLog2.printToConsole(this.logTag,"onPKChange:"+pkInfo);


        if (pkInfo.getPkUuid() != pkUuid) {
            // 重置状态
            reset();
            // 默认显示读秒效果
            pkGroupView.showCounting();
            pkGroupView.refreshUserGroup();
            pkGroupView.setUserGroupState(true);

            if (this.listener != null) {
                this.listener.onPKReset();
            }
        }
        // Assigned after the reset because reset() sets pkUuid back to -1.
        pkUuid = pkInfo.getPkUuid();

        int pkStatus = pkInfo.getPkStatus();


        DebugLog2.printToConsole(this.logTag,"PK状态回调:"+pkStatus);

        // Once a result is shown for this PK, a late in-progress item cannot restart the countdown
        // over it.
        if (pkStatus == 1) {
            if (resultShown) {
                return;
            }
            // Visibility is forced on only when the listener does not report itself blocked; with
            // no listener, isPKActive is false.
            if (!isPKActive()) {
                pkGroupView.setVisibility(View.VISIBLE);
            }

            // 处理PK中逻辑

            pkGroupView.setPKStyle(true);
            handlePKInfo(pkInfo);

        } else if (pkStatus == 2) {

            if (!isPKActive()) {
                pkGroupView.setVisibility(View.VISIBLE);
            }
            handlePKInfo(pkInfo);
            pkGroupView.setPKStyle(false);
            pkGroupView.setUserGroupState(false);
        } else {
            // Any other status hides the view but keeps state and scheduled tasks.
            pkGroupView.setVisibility(View.GONE);
        }
    }

    public boolean resultNotified;
    /**
     * start() fixes targetTime as now plus a duration, and remaining seconds are derived from the
     * wall clock, so late handler ticks do not accumulate drift. endTime holds the server end
     * timestamp used for comparisons.
     */
    public class LocalCountdown{
        public long startTime=-1;

        public long targetTime=-1;

        public LocalCountdown() {
        }

        public int getRemainingSeconds(){

        // Truncates toward zero and goes negative after the target: 2500 ms left gives 2, -500 ms
        // gives 0 and -1500 ms gives -1.
        int remainingSeconds= (int) ((targetTime - System.currentTimeMillis()) / 1000);
        DebugLog2.printToConsole(LivePKPresenter.this.logTag,
                "获取本地倒计时"+remainingSeconds);

        return remainingSeconds;
        }


        public void start(long startNow,long durationInMillis){
            this.startTime= startNow;
            this.targetTime=startNow+durationInMillis;
            DebugLog2.printToConsole(LivePKPresenter.this.logTag,
                    "设置本地倒计时:"+startNow+"  "+targetTime+"  "+durationInMillis);

        }

        /**
         * 本地计时和服务器同步定时器
         */
        public void syncWithServer() {
            // Stamped first, so tickTask waits another LiveConfig.timeoutMs before it checks
            // again, whether or not a refresh is sent.
            lastLocalSyncTime = System.currentTimeMillis();
            // Remaining time by the device clock against endTime is compared with the local
            // target. A refresh is requested only when they differ by at least
            // LiveConfig.retryIntervalMs, counted in whole seconds; for example, 30 s against 27 s
            // counts as 3000 ms.
            int remainingSeconds =(int) (  (endTime-System.currentTimeMillis())/1000 );
            // 只要超过了设置的重试间隔才发起矫正
            if ((Math.abs(remainingSeconds-getRemainingSeconds() ))*1000 >= LiveConfig.retryIntervalMs) {
                refreshServiceTime();
            }
        }

        /**
         * 结束时间
         */
        public long endTime;

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    public long lastLocalSyncTime=-1;
    /**
     * Replaces any earlier LocalCountdown. The duration comes from the item's own timestamps,
     * clamped to 0, but it is counted from the device clock at this call. Example: a gap of 29,500
     * ms starts a 29,000 ms countdown.
     */
    public final void  startLocalCountdown(PKInfo info){

        if (info==null){
            return;
        }

        int remainingSeconds =(int) ((info.getEndTimestamp() - info.getCurrentTimestamp())) / 1000;
        DebugLog2.printToConsole(this.logTag,"PK剩余时间:"+remainingSeconds);

        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }

        localCountdown=new LocalCountdown();
        localCountdown.setEndTime(info.getEndTimestamp());
        localCountdown.start(System.currentTimeMillis(), remainingSeconds * 1000);
    }

    /**
     * Sets the id, countdown and time fields to -1, clears the flags and pending item, and cancels
     * all four tasks. queryRetryCount, lastTickTime and pkValueDiff are not touched here.
     */
    public void reset() {

        // 重置PK id
        pkUuid = -1;
        // pkGroupView is null until init(), so this guard lets reset() run before the view exists.
        if (pkGroupView != null) {
            pkGroupView.setVisibility(View.GONE);
            pkGroupView.showCounting();
        }

        resultNotified = false;
        // 重置倒计时
        countdownSeconds = -1;
        localCountdown=null;
        syncedRemaining = -1;
        // 重置结果显示
        resultShown = false;
        // 重置pending数据
        pendingInfo = null;
        lastPKChangeTime = -1;
        lastLocalSyncTime = -1;

        // 移除相关任务
        handler.removeCallbacks(tickTask);
        handler.removeCallbacks(pkResultQueryTask);
        handler.removeCallbacks(hideResultTask);
        handler.removeCallbacks(pendingChangeTask);
    }


    /**
     * Must run before any PK update or countdown, because the activity, pkGroupView, viewModel and
     * both observers are set up only here.
     */
    public void init(View rootView, BaseActivity activity) {
        this.activity = activity;

        pkGroupView = rootView.findViewById(R.id.pk_group_view);
        // 监听PK详情变化
        viewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        viewModel.getPKInfoByIDResult().observeForever(pkInfoObserver);
        viewModel.getLiveServiceTimeResult().observe(activity, serviceTimeObserver);
    }

    /**
     * 获取pk数据
     */
    public Observer<Resource<PKInfo>> pkInfoObserver = new Observer<Resource<PKInfo>>() {
        @Override
        public void onChanged(@Nullable Resource<PKInfo> result) {
            // Successful items with data go to LivePKController rather than straight to this
            // presenter; failures and empty data are dropped.
            if (result.status == Status.SUCCESS && result.data != null) {
                LivePKController.getInstance().onPKInfoReceived(result.data);
            }
        }
    };

    /**
     * Re-bases the local countdown on whichever estimate is closer to the time left before endTime
     * by the device clock. Ties go to the local value.
     */
    public Observer<Resource<ServiceTimeModel>> serviceTimeObserver = new Observer<Resource<ServiceTimeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceTimeModel> result) {
            if (result.status == Status.SUCCESS) {
                if (result.data == null ) {
                    return;
                }
                // Replies that arrive before a countdown starts, or after reset() clears it, are
                // ignored.
                if (localCountdown==null){
                    return;
                }


                // Example: dur 20, local 21 and server 18 give 2 ≥ 1, so 21 s is kept and
                // restarted from now.
                int serviceRemainingSeconds =(int) (  (localCountdown.endTime-result.data.getTimestamp())/1000 );
                int localRemainingSeconds =localCountdown.getRemainingSeconds();
                int  dur= (int) ((localCountdown.endTime-System.currentTimeMillis())/1000);

                // 哪个更接近本地实时倒计时就用哪个
                if (( Math.abs(serviceRemainingSeconds - dur)>=Math.abs(localRemainingSeconds- dur))){
                    localCountdown.start(System.currentTimeMillis(),localRemainingSeconds*1000 );
                }else {
                    localCountdown.start(System.currentTimeMillis(),serviceRemainingSeconds*1000 );
                }
            }
        }
    };

    /**
     * Set by each tick and each countdown start or restart. handlePKInfo restarts the countdown
     * once this is more than 5 s old.
     */
    public long lastTickTime;
    /**
     * Each tick takes the LocalCountdown value, unless it differs from countdownSeconds by more
     * than 60, in which case the counter only drops by one. Example: local 25 against 27 gives 25,
     * and local -100 against 27 gives 26.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {

            lastTickTime = System.currentTimeMillis();

            // With no view the block is left before any re-post, so the tick chain stops.
            tick:{
                if (pkGroupView == null) {
                    break tick;
                }

                if (localCountdown != null) {
                    // 使用本地倒计时
                    int delta= localCountdown.getRemainingSeconds();
                    DebugLog2.printToConsole(logTag,"本地倒数误差时间:"+delta);
                    if (Math.abs(delta-countdownSeconds)>60){
                        countdownSeconds--;
                    }else{
                        countdownSeconds = delta;
                    }

                } else {
                    countdownSeconds--;
                }

                // At 0 or below, tallying is shown, the retry count is cleared, the first result
                // query is posted 3 s later and the tick is not re-posted.
                if (countdownSeconds <= 0) {
                    pkGroupView.showTallying();
                    // 清空重试次数
                    queryRetryCount = 0;
                    handler.postDelayed(pkResultQueryTask, 3000);
                    // 停止
                    handler.removeCallbacks(tickTask);

                    DebugLog2.printToConsole(logTag,"pk统计中:"+countdownSeconds);


                } else {
                    pkGroupView.setTime(countdownSeconds);
                    // 继续倒计时
                    handler.postDelayed(tickTask, 970);
                    DebugLog2.printToConsole(logTag,"pk倒计时:"+countdownSeconds);
                    // 超过同步间隔时与服务器时间校正
                    boolean sync =Math.abs( System.currentTimeMillis()-lastLocalSyncTime)>LiveConfig.timeoutMs;

                    // After reset() lastLocalSyncTime is -1, so the first tick of a new countdown
                    // that reaches this point runs a sync check.
                    if (sync){
                        if (localCountdown!=null){
                            localCountdown.syncWithServer();
                        }
                    }

                }
            }


        }
    };

    /**
     * Only sends the request. serviceTimeObserver applies the reply.
     */
    public void refreshServiceTime() {
        // 获取服务器时间，进行倒计时纠正
        viewModel.getLiveServiceTime();
    }

    public LocalCountdown localCountdown;
    /**
     * -1 means no countdown has started for this PK; otherwise it is the seconds shown.
     */
    public  int countdownSeconds = -1;
    public long syncedRemaining = -1;
    public boolean resultShown;
    /**
     * Counts result queries re-posted so far, capped at 12 by pkResultQueryTask.
     */
    public int queryRetryCount;

    /**
     * Both the rate-limit window of updatePKInfo and the delay of pendingChangeTask.
     */
    public int hideDelaySeconds = 1;
    public PKInfo pendingInfo = null;
    /**
     * It is 0 by default and -1 after reset(); both are far in the past, so the next update
     * applies at once.
     */
    public long lastPKChangeTime;


    /**
     * Applies only the most recent held item, because updatePKInfo overwrites pendingInfo on each
     * held update.
     */
    public Runnable pendingChangeTask = new Runnable() {
        @Override
        public void run() {
            if (pendingInfo != null) {
                onPKChange(pendingInfo);
                pendingInfo = null;
            }
        }
    };

    /**
     * Ends the result display: clears all state, sends null to LivePKController and notifies the
     * listener.
     */
    public Runnable hideResultTask = new Runnable() {
        @Override
        public void run() {
            reset();
            LivePKController.getInstance().onPKInfoReceived(null);
            if (listener != null) {
                listener.onPKReset();
            }
        }
    };

    /**
     * Polls every 5 s until a status-2 item sets resultShown. With counts 0 to 12 it runs at most
     * 13 times; the last run still queries, then ends the PK and resets. That is 3 + 12*5 = 63 s
     * after the countdown reaches zero.
     */
    public Runnable pkResultQueryTask = new Runnable() {
        @Override
        public void run() {
            DebugLog2.printToConsole(logTag,"获取PK结果");
            if (resultShown) {
                return;
            }
            // 去请求PK详情，获取结果
            viewModel.getPKInfoByID(new GetPKInfoByUUIDParam(pkUuid));
            // 5s继续获取一次
            if (queryRetryCount < 12) {
                handler.postDelayed(pkResultQueryTask, 5 * 1000);
                queryRetryCount++;
            } else {
                LivePKController.getInstance().endPK();
                LivePKController.getInstance().onPKInfoReceived(null);
                // 重置状态
                reset();
                if (listener != null) {
                    listener.onPKReset();
                }
            }
        }
    };

    public void setListener(PKListener listener) {
        this.listener = listener;
    }

    public PKListener listener;

    /**
     * onPKReset fires on a new PK id, when the result is hidden and when polling gives up.
     * onPKFinished fires once per PK. isBlocked feeds isPKActive.
     */
    public interface PKListener {
        void onPKReset();

        void onPKFinished(PKInfo pkInfo);

        boolean isBlocked();
    }

    /**
     * 是否正在进行
     */
    public boolean isPKActive() {
        if (this.listener != null) {
            return this.listener.isBlocked();
        }
        return false;
    }

    /**
     * Top minus bottom from the last status-2 item, positive when the user's side leads.
     */
    public int pkValueDiff;

    public int getPkValueDiff() {
        return pkValueDiff;
    }

    public boolean hasResultShown() {
        return resultShown;
    }
}
