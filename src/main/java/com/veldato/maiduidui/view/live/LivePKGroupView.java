/*
 * Builds the PK panel from a PKUserGroupView for the two sides' users, a LivePKTimeView for the
 * countdown or state text, a LivePKProgressView for the score bar, and result badge images.
 * Callers drive it through a round. resetPK starts the round, and setTime and updateProgress run
 * while it lasts. showCounting or showTallying follow when time is up, and showResult then places
 * the MVP and loser marks and the badges. Most methods forward straight to one child view, so
 * initView must have found all of them.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;

import java.util.List;

public class LivePKGroupView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public PKUserGroupView userGroupView;
    public ImageView pkContentView, leftResultView, rightResultView, titleView, mineResultView;
    public View topResultLayout;
    public LivePKTimeView timeView;
    public LivePKProgressView progressView;
    public LivePKGroupView(Context context) {
        super(context);
        initView(context);
    }

    public LivePKGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePKGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Caches the child views from view_live_pk and turns on the user group's PK style by default;
     * setPKStyle can switch it later.
     */
    public final void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_pk, this);
        pkContentView = findViewById(R.id.bg_pk_content);
        topResultLayout = findViewById(R.id.pk_top_result_layout);
        leftResultView = findViewById(R.id.img_left_pk_result);
        rightResultView = findViewById(R.id.img_right_pk_result);
        userGroupView = findViewById(R.id.pk_user_group);
        mineResultView = findViewById(R.id.img_mine_pk_result);
        userGroupView.setPKStyle(true);

        titleView = findViewById(R.id.test_title);

        //pk时间相关
        timeView = findViewById(R.id.live_pk_time_view);

        progressView = findViewById(R.id.live_pk_progress_view);

    }

    public void setUserGroupState(boolean isRest){
        if(null != userGroupView){
            userGroupView.showVsAnimation(isRest);
        }
    }

    /**
     * Hides the result badges, shows the in-progress text and clears the user group.
     * setScores(0,0) runs first and may start an animation toward the middle. resetProgress then
     * cancels that animation and snaps the bar to 50% with zeroed labels.
     */
    public  void resetPK(){
        topResultLayout.setVisibility(View.GONE);
        timeView.showPKing();
        userGroupView.resetViews();
        progressView.setScores(0,0);
        progressView.resetProgress();
    }

    public  void  showCounting(){
        // Has the same effect as showTallying: both switch the time view to the statistics text.
        timeView.showStatistics();
    }

    /**
     * 显示 统计中 (the countdown has run out and the result is being counted).
     */
    public void showTallying(){
        timeView.showStatistics();
    }

    /**
     * 刷新榜单数据
     */
    public  void  refreshUserGroup(){
        // Only calls release on the user group and passes no new data; ranking content arrives
        // through setRanking.
        userGroupView.release();
    }

    /**
     * @param isBigRoom 是否是大房间
     * @param result 结果  0 平局， 大于0 左边胜利 小于0 右边胜利
     */
    public void showResult(boolean isBigRoom, int result){
        // The sign becomes a showResultImage code: 0 for a draw, 1 when result is positive, 2 when
        // it is negative. The VS animation is switched off in every branch.
        if(result == 0){
            //平局
            userGroupView.showVsAnimation(false);
            showResultImage(0);
        }else if(result > 0){
            userGroupView.showRightLoser();
            userGroupView.showLeftMvp();
            userGroupView.showVsAnimation(false);
            showResultImage(1);
        }else {
            userGroupView.showLeftLoser();
            userGroupView.showRightMvp();
            userGroupView.showVsAnimation(false);
            showResultImage(2);
        }
        // reset calls setTime(0), which removes the countdown digits and shows the end text.
        timeView.reset();

        // Big rooms show both sides' badges. Otherwise only the single mine badge shows, and it
        // carries the same image as the left badge.
        if(isBigRoom){
            mineResultView.setVisibility(View.GONE);
            leftResultView.setVisibility(View.VISIBLE);
            rightResultView.setVisibility(View.VISIBLE);
        }else {
            mineResultView.setVisibility(View.VISIBLE);
            leftResultView.setVisibility(View.GONE);
            rightResultView.setVisibility(View.GONE);
        }

    }

    /**
     * Code -1 hides the badge row and returns without touching the progress view. Codes 0, 1 and 2
     * set the badges, show the row and hide the progress bar's center SVGA. Any other code changes
     * no image but still shows the row and hides that animation.
     */
    public final void showResultImage(int result){
        if(result == -1){
            topResultLayout.setVisibility(View.GONE);
            return;
        }else if(result == 0){
            leftResultView.setImageResource(R.drawable.ic_live_pk_result_none);
            rightResultView.setImageResource(R.drawable.ic_live_pk_result_none);
            mineResultView.setImageResource(R.drawable.ic_live_pk_result_none);
        }else if(result == 1){
            leftResultView.setImageResource(R.drawable.ic_live_pk_result_win);
            mineResultView.setImageResource(R.drawable.ic_live_pk_result_win);
            rightResultView.setImageResource(R.drawable.ic_live_pk_result_fail);
        }else if(result == 2){
            leftResultView.setImageResource(R.drawable.ic_live_pk_result_fail);
            mineResultView.setImageResource(R.drawable.ic_live_pk_result_fail);
            rightResultView.setImageResource(R.drawable.ic_live_pk_result_win);
        }

        topResultLayout.setVisibility(View.VISIBLE);
        progressView.hideAnim();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to Sensors Data tracking; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickPKUserListener(PKUserGroupView.PKUserClickListener listener){
        if(null != userGroupView ){
            userGroupView.setClickPKUserListener(listener);
        }
    }

    public void setPKStyle(boolean isPK){
        if(null != userGroupView){
            userGroupView.setPKStyle(isPK);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE is passed down. Hiding this view leaves the user group's own visibility
        // unchanged, and showing it again forces the user group visible.
        if(visibility == View.VISIBLE){
            userGroupView.setVisibility(visibility);
        }
    }

    public  void setRanking(List<PKRanking> pkRankingList1, List<PKRanking> pkRankingList2){
        // Both lists are forwarded to the user group in the order received.
        userGroupView.setRankings(pkRankingList1,pkRankingList2);
    }

    /**
     * 更新进度数值
     */
    public void  updateProgress(long value1, long value2){
        // The values are totals, not increments; LivePKProgressView works out the gained amounts
        // itself.
        progressView.setScores(value1,value2);
    }

    /**
     * 更新时间
     */
    public void  setTime(int timeLimit){
        // timeLimit is the remaining seconds; zero or less shows the end text instead of digits.
        timeView.setTime(timeLimit);
    }
}
