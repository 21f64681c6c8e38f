/*
 * Renders one task row: a title with a repeat count, an optional rule button, a flow of awards, a
 * deadline countdown and an action button styled by mission status. bind fills every part from a
 * TaskItemModel and then measures the row at a fixed width, storing the height that
 * getManualMeasureHeight returns, so that height is only meaningful after bind. Clicks on the rule
 * area and the action button go to the TaskListener set through setOnTaskCenterListener, using the
 * ladder uuid and model kept from the last bind. The countdown runs in the shared CountdownManager
 * under a key built from the mission uuid, and countdownCallback updates the text only for that
 * key.
 */
package com.veldato.maiduidui.view;

import app.ui2.AwardFlowAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;
import com.veldato.maiduidui.http.model.TaskItemModel;

import java.util.ArrayList;
import java.util.List;

import ad.reward.StringCallback;

import app.callback.TaskListener;

import app.common.CountdownManager;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;

public class TaskGroupListItemView extends FrameLayout {

    /**
     * Row width used for measuring in bind, fixed at creation from the window width.
     */
    public int itemWidth;

    /**
     * Height from the last bind's measure pass; stays 0 until bind runs with a non-null model.
     */
    public int measuredHeight;

    public View bottomLineView;

    public TextView titleView;

    public ImageView ruleButton;

    public View ruleClickableAreaView;

    public TagFlowLayout awardsFlowLayout;

    public AwardFlowAdapter awardAdapter;
    public List<TaskItemAwardModel> awards = new ArrayList<>();

    public LinearLayout countdownLayout;

    public TextView countdownTimeView;

    public TextView handleButton;

    public long ladderUuid;

    public TaskItemModel missionModel;

    public ProgressBar progressBar;

    public ConstraintLayout startAtTimeLayout;

    public AppCompatTextView buttonTextView;

    public TaskGroupListItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Builds Glide options that show the same drawable as placeholder, on error and for a null
     * source, with no transition animation.
     */
    public RequestOptions createRequestOptions(int defaultImageResId) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImageResId);
        options.error(defaultImageResId);
        options.fallback(defaultImageResId);
        options.dontAnimate();
        return options;
    }

    public TaskGroupListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskGroupListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_task_group_list_item, this);

        // The cast needs an Activity context, and any other Context throws ClassCastException. The
        // width is the window width minus 30dp.
        itemWidth = DisplayUtils.getWindowWidth((Activity) getContext())
                - DisplayUtils.dpToPxCompat(getContext(), 30.0F);

        bottomLineView = findViewById(R.id.bottom_line_view);
        titleView = findViewById(R.id.task_title_view);
        ruleButton = findViewById(R.id.task_rule_button);

        ruleClickableAreaView = findViewById(R.id.task_rule_button_clickable_area_view);
        ruleClickableAreaView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With a model present, the listener is called even when its describe info is
                // null, though bind hides this area in that case.
                if (missionModel != null) {
                    TaskDescribeInfo describeInfo = missionModel.getDescribeInfo();
                    if (taskCenterListener != null) {
                        taskCenterListener.onShowRuleDesc(describeInfo);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        awardsFlowLayout = findViewById(R.id.task_awards_flow_layout);
        // The adapter wraps the awards list, which bind clears and refills in place.
        awardAdapter = new AwardFlowAdapter(getContext(), awards);
        awardsFlowLayout.setAdapter(awardAdapter);

        countdownLayout = findViewById(R.id.countdown_time_layout);
        countdownTimeView = findViewById(R.id.countdown_time_view);

        handleButton = findViewById(R.id.task_handle_button);
        handleButton.setOnClickListener(handleClickListener);

        progressBar = findViewById(R.id.pbLoading);

        // 活动时间
        startAtTimeLayout = findViewById(R.id.clStartAtTime);
        buttonTextView = findViewById(R.id.tvSatC);
    }

    public void bind(long ladderUuid, TaskItemModel model) {
        // Awards are cleared before the null check, so a null model empties the award flow but
        // leaves the title, buttons and countdown from the earlier bind.
        awards.clear();

        if (model != null) {
            List<TaskItemAwardModel> models = model.getAwards();
            if (models != null) {
                awards.addAll(models);
            }
        }

        awardAdapter.notifyDataSetChanged();

        if (model == null) {
            return;
        }

        this.ladderUuid = ladderUuid;
        this.missionModel = model;

        String suffix = "";
        // A mission repeatable 5 times and finished twice gets the suffix (2/5); zero or fewer
        // repeats add nothing.
        if (model.getRepeatableTimes() > 0) {
            suffix = "(" + model.getRepeatFinishTimes() + "/" + model.getRepeatableTimes() + ")";
        }

        titleView.setText(model.getMissionName() + suffix);

        TaskDescribeInfo describeInfo = missionModel.getDescribeInfo();
        if (describeInfo != null && (!TextUtils.isEmpty(describeInfo.getText())
                || !TextUtils.isEmpty(describeInfo.getImage()))) {
            ruleButton.setVisibility(VISIBLE);
            ruleClickableAreaView.setVisibility(VISIBLE);
        } else {
            ruleButton.setVisibility(GONE);
            ruleClickableAreaView.setVisibility(GONE);
        }

        // 倒计时显示
        String deadLine = model.getDeadLine();
        // The countdown shows only while the parsed deadline value is greater than the current
        // time; otherwise its layout is hidden.
        long endSeconds = DateUtils2.parseDateTime(deadLine);
        long deltaTime = endSeconds - System.currentTimeMillis();
        if (deltaTime <= 0) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            // The key Item- plus the mission uuid is the same one countdownCallback compares
            // against, so each row reacts only to ticks for its own mission.
            CountdownManager.getInstance().startCountdownUntil("Item-" + model.getMissionUuid(), deadLine, countdownCallback);
            countdownLayout.setVisibility(View.VISIBLE);
            countdownTimeView.setText(CountdownManager.getInstance().getRemainingText("Item-" + model.getMissionUuid()));
        }

        // 按钮显示
        int status = model.getMissionStatus();

        // These three views are reset before the status branches, so a row bound again does not
        // keep a spinner or start-time layout from an earlier state.
        handleButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        startAtTimeLayout.setVisibility(View.GONE);

        // Statuses 1 and 2 keep the button, each with its own background, colour and label; status
        // 3 swaps it for the start-time layout showing the model's button text.
        if (status == 1) {
            handleButton.setBackgroundResource(R.drawable.shape_task_center_handle_btn_done);
            handleButton.setTextColor(Color.parseColor("#FF717376"));
            handleButton.setText("已完成");
        } else if (status == 2) {
            handleButton.setBackgroundResource(R.drawable.shape_task_center_handle_btn_get);
            handleButton.setTextColor(Color.parseColor("#FFFF854F"));
            handleButton.setText("领取");
        } else if (status == 3) {
            handleButton.setVisibility(View.GONE);
            startAtTimeLayout.setVisibility(View.VISIBLE);
            buttonTextView.setText(model.getButtonText());
        } else if (status == -999) {
            handleButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            startAtTimeLayout.setVisibility(View.GONE);
        } else {
            // Any other status gets the default button, labelled by redirect type: 31, 36 and 43
            // each have their own label, and a missing redirect or any other type uses the general
            // one.
            handleButton.setBackgroundResource(R.drawable.shape_task_center_handle_btn);
            handleButton.setTextColor(Color.parseColor("#FFFFFFFF"));
            if (model.getRedirectInfo() != null && model.getRedirectInfo().getRedirectType() == 31) {
                handleButton.setText("去关注");
            } else if (model.getRedirectInfo() != null && model.getRedirectInfo().getRedirectType() == 36) {
                handleButton.setText("去分享");
            } else if (model.getRedirectInfo() != null && model.getRedirectInfo().getRedirectType() == 43) {
                handleButton.setText("去观看");
            } else {
                handleButton.setText("去完成");
            }
        }


        // measure
        int widthMS = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        // Measured at the exact row width with an unspecified height, so the result is the height
        // the content wants, whatever the parent layout is.
        int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthMS, heightMS);
        measuredHeight = getMeasuredHeight();
    }



    public OnClickListener handleClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Clicks before any bind with a non-null model are only tracked, since there is no
            // mission to report.
            if (missionModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (taskCenterListener != null) {
                taskCenterListener.onTaskItemButtonClick(ladderUuid, missionModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public StringCallback countdownCallback = new StringCallback() {
        @Override
        public void accept(String s) {
            // The callback is passed a key, and only this row's current mission key updates the
            // text.
            if (("Item-" + missionModel.getMissionUuid()).equals(s)) {
                if (countdownTimeView != null) {
                    String time = CountdownManager.getInstance().getRemainingText(s);
                    countdownTimeView.setText(time);
                }
            }
        }
    };

    public int getManualMeasureHeight() {
        return measuredHeight;
    }

    /**
     * false uses INVISIBLE rather than GONE, so the line still takes space and the row height
     * stays the same.
     */
    public void setBottomLineVisibility(boolean visibility) {
        bottomLineView.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public TaskListener taskCenterListener;

    public void setOnTaskCenterListener(TaskListener listener) {
        this.taskCenterListener = listener;
    }
}
