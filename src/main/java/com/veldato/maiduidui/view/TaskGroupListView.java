/*
 * Renders one task group as a FrameLayout: a header with the group name, a rule button and a
 * deadline countdown, an optional extra-award strip of up to three gift boxes joined by progress
 * lines, and a list of task rows that can be folded down to five rows. Every constructor runs
 * initViews, which inflates the layout, caches the children and wires their click listeners.
 * setTaskGroupModel is the data entry point. It must run after setOnTaskCenterListener, because
 * each row is handed the listener while it is being bound. Clicks are forwarded to the
 * TaskListener, and the folded or expanded state is kept in a static map keyed by group uuid, so
 * it outlives a rebind and a new view instance.
 */
package com.veldato.maiduidui.view;

import ad.reward.StringCallback;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.veldato.maiduidui.log.LogManager;
import app.callback.TaskListener;
import app.common.CountdownManager;
import app.util5.DateUtils2;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskExtraAwardModel;
import com.veldato.maiduidui.http.model.TaskGroupModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskGroupListView extends FrameLayout {
    /**
     * 保持折叠展开状态
     */
    public static HashMap<Long, Boolean> expandStates = new HashMap<>();
    /**
     * Set by setTaskGroupModel. Used as the key into expandStates and passed to rows and gift-box
     * clicks.
     */
    public long groupUuid;
    /**
     * Assigned only when the extra reward mission has at least one ladder item. Otherwise it keeps
     * whatever value an earlier bind left.
     */
    public long extraMissionUuid;
    /**
     * Pool of row views reused by position across rebinds. obtainItemView only appends to it, so
     * it grows to the largest list ever bound and never shrinks.
     */
    public List<TaskGroupListItemView> taskItemViews = new ArrayList<>();
    public List<TaskItemModel> taskItems = new ArrayList<>();
    public TaskListener taskCenterListener;
    public TaskGroupModel groupModel;
    /**
     * Number of rows visible when folded. The fold toggle appears only when there are more rows
     * than this.
     */
    public final int maxCollapsedCount = 5;
    /**
     * Pixel targets for the list height, computed in setTaskGroupModel and used as end values of
     * the height animation.
     */
    public int collapsedHeight;
    public int expandedHeight;

    public TextView groupNameView;
    public ImageView taskRuleButton;
    public ImageView extraTaskRuleButton;
    public ConstraintLayout extraAwardLayout;
    /**
     * Snapshot of the strip's constraints cloned in initViews. bindLadderItems changes a bias on
     * it and reapplies it to the live layout.
     */
    public ConstraintSet extraAwardConstraints;
    public ImageView countdownIcon;
    public TextView countdownTime;
    public TextView extraAwardDesc;
    public View giftBoxLine1;
    public View giftBoxLine2;
    public View giftBoxLine3;
    public View extraAwardStartView;
    public ImageView giftBox1;
    public ImageView giftBox2;
    public ImageView giftBox3;
    /**
     * Kept so each box's endless shake can be cancelled before the box is rebound or hidden;
     * otherwise repeated binds would stack animators on one view.
     */
    public ObjectAnimator giftBoxAnimator1;
    public ObjectAnimator giftBoxAnimator2;
    public ObjectAnimator giftBoxAnimator3;
    public View giftBoxDescLayout1;
    public View giftBoxDescLayout2;
    public View giftBoxDescLayout3;
    public TextView giftBoxDesc1;
    public TextView giftBoxDesc2;
    public TextView giftBoxDesc3;
    public LinearLayout taskListLayout;
    public LinearLayout moreTaskBtnLayout;
    public TextView moreTaskText;
    public ImageView moreTaskArrow;

    /**
     * 倒计时
     */
    public StringCallback countdownListener = new StringCallback() {
        @Override
        public void accept(String timerId) {
            // Only the id built as "Group-" plus this group's uuid updates the text; any other id
            // is ignored.
            if (("Group-" + groupModel.getGroupUuid()).equals(timerId)) {
                if (countdownTime != null) {
                    countdownTime.setText(CountdownManager.getInstance().getRemainingText(timerId));
                }
            }
        }
    };

    /**
     * 礼盒click
     */
    public OnClickListener giftBoxClickListener = new OnClickListener() {
        // Shared by all three gift boxes. The box's R.id.tag_object tag, set in bindLadderItem,
        // tells which ladder item was tapped.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            TaskLadderItemModel ladderItemModel = (TaskLadderItemModel) v.getTag(R.id.tag_object);
            if (taskCenterListener != null) {
                taskCenterListener.onExtraAwardTaskClick(groupUuid, extraMissionUuid, ladderItemModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 更多任务点击
     */
    public OnClickListener moreTaskClickListener = new OnClickListener() {
        // Flips the stored state first, then animates from the list's current height to the new
        // target. Starting from getHeight() means a tap mid-animation reverses from wherever the
        // list is; for example, at 650 px while expanding toward 960, it shrinks from 650 back to
        // the collapsed height.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ValueAnimator animator;
            if (isExpandAll()) {
                setExpandAllViews(false);
                animator = ValueAnimator.ofInt(taskListLayout.getHeight(), collapsedHeight);
            } else {
                setExpandAllViews(true);
                animator = ValueAnimator.ofInt(taskListLayout.getHeight(), expandedHeight);
            }
            animator.addUpdateListener(heightUpdateListener);
            animator.setDuration(400L);
            animator.start();
            // Runs after setExpandAllViews so the label and arrow reflect the state just stored.
            updateExpandText();
            LogManager.logEvent(v.getContext(), "task_page", "more_task_click", "-1", LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 任务列表layout变化
     */
    public ValueAnimator.AnimatorUpdateListener heightUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        // Each animated int becomes the layout height, and setLayoutParams requests a new layout
        // so the list is clipped frame by frame.
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int height = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = taskListLayout.getLayoutParams();
            params.height = height;
            taskListLayout.setLayoutParams(params);
        }
    };

    public TaskGroupListView(@NonNull Context context) {
        super(context);
        // Children must exist before any setter runs, so every constructor ends in initViews.
        initViews();
    }

    public TaskGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TaskGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 获取复用的ItemView或者创建一个新的。
     *
     * @param position 位置
     * @return ItemView
     */
    public final TaskGroupListItemView obtainItemView(int position) {
        if (position < taskItemViews.size()) {
            return taskItemViews.get(position);
        } else {
            TaskGroupListItemView itemView = new TaskGroupListItemView(getContext());
            taskItemViews.add(itemView);
            return itemView;
        }
    }

    /**
     * Sums getManualMeasureHeight over the first min(itemCount, childCount) rows. Each child is
     * cast to TaskGroupListItemView, so the list layout must hold only such rows. With seven rows
     * of 100 px, passing 5 gives 500 and passing 7 gives 700.
     */
    public final int computeItemsHeight(int itemCount) {
        int height = 0;
        for (int i = 0; i < taskListLayout.getChildCount(); i++) {
            if (i >= itemCount) {
                break;
            }
            View child = taskListLayout.getChildAt(i);
            height += ((TaskGroupListItemView) child).getManualMeasureHeight();
        }
        return height;
    }

    /**
     * Expanded shows the "collapse tasks" label with the arrow turned 180 degrees; folded shows
     * "more tasks" with the arrow at 0.
     */
    public final void updateExpandText() {
        if (isExpandAll()) {
            moreTaskText.setText("收起任务");
            moreTaskArrow.setRotation(180f);
        } else {
            moreTaskText.setText("更多任务");
            moreTaskArrow.setRotation(0f);
        }
    }

    public final void initViews() {
        // Passing this as root attaches the inflated layout directly as this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_task_group_list, this);
        groupNameView = findViewById(R.id.group_name_view);
        taskRuleButton = findViewById(R.id.list_task_rule_btn);
        taskRuleButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads groupModel when tapped, so a tap before setTaskGroupModel only records the
                // analytics click.
                if (TaskGroupListView.this.groupModel != null) {
                    TaskDescribeInfo describeInfo = groupModel.getDescribeInfo();
                    if (taskCenterListener != null) {
                        taskCenterListener.onShowRuleDesc(describeInfo);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        countdownIcon = findViewById(R.id.countdown_time_icon_view);
        countdownTime = findViewById(R.id.countdown_time_view);
        extraAwardLayout = findViewById(R.id.extra_award_layout);
        extraAwardConstraints = new ConstraintSet();
        // Cloned before any bias change, so the snapshot starts from the XML constraints.
        extraAwardConstraints.clone(extraAwardLayout);
        extraAwardDesc = findViewById(R.id.extra_award_desc_view);
        extraTaskRuleButton = findViewById(R.id.extra_task_rule_btn);
        extraTaskRuleButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (TaskGroupListView.this.groupModel != null) {
                    // Needs both a bound group and an extra reward mission before asking the
                    // listener to show that mission's rules.
                    TaskExtraAwardModel extraRewardMission = groupModel.getExtraRewardMission();
                    if (extraRewardMission != null) {
                        TaskDescribeInfo describeInfo = extraRewardMission.getDescribeInfo();
                        if (taskCenterListener != null) {
                            taskCenterListener.onShowRuleDesc(describeInfo);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        giftBoxLine1 = findViewById(R.id.gift_box_line_view_1);
        giftBoxLine2 = findViewById(R.id.gift_box_line_view_2);
        giftBoxLine3 = findViewById(R.id.gift_box_line_view_3);
        extraAwardStartView = findViewById(R.id.extra_award_start_view);
        giftBox1 = findViewById(R.id.gift_box_view_1);
        giftBox1.setOnClickListener(giftBoxClickListener);
        giftBox2 = findViewById(R.id.gift_box_view_2);
        giftBox2.setOnClickListener(giftBoxClickListener);
        giftBox3 = findViewById(R.id.gift_box_view_3);
        giftBox3.setOnClickListener(giftBoxClickListener);
        giftBoxDescLayout1 = findViewById(R.id.gift_box_desc_layout_1);
        giftBoxDescLayout2 = findViewById(R.id.gift_box_desc_layout_2);
        giftBoxDescLayout3 = findViewById(R.id.gift_box_desc_layout_3);
        giftBoxDesc1 = findViewById(R.id.gift_box_desc_view_1);
        giftBoxDesc2 = findViewById(R.id.gift_box_desc_view_2);
        giftBoxDesc3 = findViewById(R.id.gift_box_desc_view_3);
        taskListLayout = findViewById(R.id.task_list_layout);
        moreTaskBtnLayout = findViewById(R.id.more_task_btn_layout);
        // The whole button row, not just the text, triggers the fold toggle.
        moreTaskBtnLayout.setOnClickListener(moreTaskClickListener);
        moreTaskText = findViewById(R.id.more_task_text_view);
        moreTaskArrow = findViewById(R.id.more_task_arrow_view);
    }

    /**
     * Unboxes the stored flag, treating a missing entry as false.
     */
    public boolean isExpandAll() {
        Boolean expandAll = expandStates.get(groupUuid);
        if (expandAll == null) {
            return false;
        }
        return expandAll;
    }

    /**
     * Uses one drawable for placeholder, error and fallback, and disables Glide's transition
     * animation.
     */
    public final RequestOptions buildRequestOptions(int placeHolder) {
        return new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .fallback(placeHolder).dontAnimate();
    }

    public final void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setExpandAllViews(boolean isExpandAll) {
        expandStates.put(groupUuid, isExpandAll);
    }

    public void setOnTaskCenterListener(TaskListener listener) {
        this.taskCenterListener = listener;
    }

    /**
     * Builds a rotation wobble that swings ±15 degrees four times in the first 0.2 of each 5000 ms
     * cycle, then rests. With the decelerating curve, fraction 0.2 is reached at about 10.6% of
     * real time (1-(1-t)^2=0.2), so the shake lasts roughly 530 ms per cycle. The 2000 ms delay
     * applies once before the first cycle, and it repeats forever until the returned animator is
     * cancelled.
     */
    public final ObjectAnimator startShakeAnimation(View view) {
        Keyframe k1 = Keyframe.ofFloat(0f, 0);
        Keyframe k2 = Keyframe.ofFloat(0.04f, 15);
        Keyframe k3 = Keyframe.ofFloat(0.08f, -15);
        Keyframe k4 = Keyframe.ofFloat(0.12f, 15);
        Keyframe k5 = Keyframe.ofFloat(0.16f, -15);
        Keyframe k6 = Keyframe.ofFloat(0.2f, 0);
        Keyframe k7 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                k1, k2, k3, k4, k5, k6, k7);
        ObjectAnimator ret = ObjectAnimator.ofPropertyValuesHolder(view, rotation);
        ret.setInterpolator(new DecelerateInterpolator());
        ret.setRepeatCount(ValueAnimator.INFINITE);
        ret.setDuration(5000);
        ret.setStartDelay(2000);
        ret.start();
        return ret;
    }

    /**
     * Resets the strip, then places items by count. Three or more use slots 0, 1 and 2, with bias
     * 0.2 and any extra items ignored. Two use slots 0 and 2 with bias 0.33. One uses slot 2 only.
     * Box 3 is always left visible, and a null list returns with the strip untouched.
     */
    public final void bindLadderItems(List<TaskLadderItemModel> itemModels) {
        if (itemModels == null) {
            return;
        }
        // All three progress lines go back to the base color; bindLadderItem then highlights lines
        // for reached slots.
        giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
        giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
        giftBoxLine3.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
        // Boxes 1 and 2 may be hidden below, so their shakes stop here. Box 3's animator is
        // cancelled inside bindLadderItem when slot 2 is rebound.
        cancelAnimator(giftBoxAnimator1);
        cancelAnimator(giftBoxAnimator2);
        giftBox1.setVisibility(View.GONE);
        giftBox2.setVisibility(View.GONE);
        giftBox3.setVisibility(View.VISIBLE);
        giftBoxDescLayout1.setVisibility(View.GONE);
        giftBoxDescLayout2.setVisibility(View.GONE);
        giftBoxDescLayout3.setVisibility(View.GONE);
        int missionSize = itemModels.size();
        if (missionSize > 2) {
            // Shifts box 1 along its horizontal constraints; applyTo pushes the edited snapshot
            // onto the live layout.
            extraAwardConstraints.setHorizontalBias(R.id.gift_box_view_1, 0.2f);
            extraAwardConstraints.applyTo(extraAwardLayout);
            TaskLadderItemModel item1 = itemModels.get(0);
            TaskLadderItemModel item2 = itemModels.get(1);
            TaskLadderItemModel item3 = itemModels.get(2);
            bindLadderItem(0, item1);
            bindLadderItem(1, item2);
            bindLadderItem(2, item3);
        } else if (missionSize > 1) {
            extraAwardConstraints.setHorizontalBias(R.id.gift_box_view_1, 0.33f);
            extraAwardConstraints.applyTo(extraAwardLayout);
            TaskLadderItemModel item1 = itemModels.get(0);
            TaskLadderItemModel item2 = itemModels.get(1);
            bindLadderItem(0, item1);
            bindLadderItem(2, item2);
        } else if (missionSize > 0) {
            TaskLadderItemModel item1 = itemModels.get(0);
            bindLadderItem(2, item1);
        }
    }

    /**
     * 绑定阶梯数据
     *
     * @param position 位置，解释：位置为0、1、2，代表着阶梯宝箱的UI布局。
     * @param item     阶梯实体对象
     */
    public final void bindLadderItem(int position, TaskLadderItemModel item) {
        if (item == null) {
            return;
        }
        int state = item.getMissionStatus();
        if (position == 0) {
            cancelAnimator(giftBoxAnimator1);
            giftBox1.setVisibility(View.VISIBLE);
            giftBox1.setTag(R.id.tag_object, item);
            String ladderName = item.getLadderName();
            // A blank ladder name hides the label bubble instead of showing empty text.
            if (TextUtils.isEmpty(ladderName)) {
                giftBoxDescLayout1.setVisibility(View.GONE);
            } else {
                giftBoxDescLayout1.setVisibility(View.VISIBLE);
                giftBoxDesc1.setText(ladderName);
            }
            // State 1 uses the local done drawable rather than loading the item's icon.
            if (state == 1) {
                giftBox1.setImageResource(R.drawable.icon_task_extra_award_done);
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
            } else if (state == 2) {
                // Loads item.getIcon() through ImageLoaderHelper with the regular gift-box
                // drawable as placeholder, then lights the line and starts the shake.
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox1,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box)
                );
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                // Kept so the next bind or cancelAnimator can stop this endless animation.
                giftBoxAnimator1 = startShakeAnimation(giftBox1);
            } else {
                // Any state other than 1 or 2 loads the icon with the disabled-looking
                // placeholder.
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox1,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box_unable)
                );
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
            }
        } else if (position == 1) {
            cancelAnimator(giftBoxAnimator2);
            giftBox2.setVisibility(View.VISIBLE);
            giftBox2.setTag(R.id.tag_object, item);
            String ladderName = item.getLadderName();

            if (TextUtils.isEmpty(ladderName)) {
                giftBoxDescLayout2.setVisibility(View.GONE);
            } else {
                giftBoxDescLayout2.setVisibility(View.VISIBLE);
                giftBoxDesc2.setText(ladderName);
            }
            if (state == 1) {
                giftBox2.setImageResource(R.drawable.icon_task_extra_award_done);
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
            } else if (state == 2) {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox2,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box)
                );
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxAnimator2 = startShakeAnimation(giftBox2);
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox2,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box_unable)
                );
                giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
            }
        } else if (position == 2) {
            cancelAnimator(giftBoxAnimator3);
            giftBox3.setVisibility(View.VISIBLE);
            giftBox3.setTag(R.id.tag_object, item);
            String ladderName = item.getLadderName();
            if (TextUtils.isEmpty(ladderName)) {
                giftBoxDescLayout3.setVisibility(View.GONE);
            } else {
                giftBoxDescLayout3.setVisibility(View.VISIBLE);
                giftBoxDesc3.setText(ladderName);
            }
            if (state == 1) {
                giftBox3.setImageResource(R.drawable.icon_task_extra_award_done);
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine3.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
            } else if (state == 2) {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox3,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box)
                );
                giftBoxLine1.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine2.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxLine3.setBackgroundColor(Color.parseColor("#FFFF8DA4"));
                giftBoxAnimator3 = startShakeAnimation(giftBox3);
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                        giftBox3,
                        item.getIcon(),
                        ImageLoaderOption.create().downloadOnly().grayscale()
                                .withPlaceholderRes(R.drawable.icon_task_center_gift_box_unable)
                );
                giftBoxLine3.setBackgroundColor(Color.parseColor("#FFFEE0E6"));
            }
        }
    }

    /**
     * groupModel must be non-null, since it is dereferenced at once. The order matters: header,
     * countdown, extra-award strip, rows, then list height.
     */
    public void setTaskGroupModel(TaskGroupModel groupModel) {
        this.groupModel = groupModel;
        this.groupUuid = groupModel.getGroupUuid();
        groupNameView.setText(groupModel.getGroupName());
        TaskDescribeInfo describeInfo = groupModel.getDescribeInfo();
        // The rule button shows only when the description has a non-empty text or image.
        if (describeInfo == null
                || (TextUtils.isEmpty(describeInfo.getText()) && TextUtils.isEmpty(describeInfo.getImage()))) {
            taskRuleButton.setVisibility(View.GONE);
        } else {
            taskRuleButton.setVisibility(View.VISIBLE);
        }
        // Remaining time in ms is the parsed deadline minus now; a deadline 90 s away starts a
        // 90000 ms timer, and zero or a past deadline hides the countdown.
        long diff = DateUtils2.parseDateTime(groupModel.getDeadLine()) - System.currentTimeMillis();
        if (diff <= 0) {
            countdownIcon.setVisibility(View.GONE);
            countdownTime.setVisibility(View.GONE);
        } else {
            CountdownManager.getInstance().startCountdown("Group-" + groupModel.getGroupUuid(),
                    diff,
                    countdownListener);
            countdownIcon.setVisibility(View.VISIBLE);
            countdownTime.setVisibility(View.VISIBLE);
            // Text is filled immediately so the countdown shows before the first tick reaches
            // countdownListener.
            countdownTime.setText(CountdownManager.getInstance().getRemainingText("Group-" + groupModel.getGroupUuid()));
        }
        TaskExtraAwardModel extraRewardMission = groupModel.getExtraRewardMission();
        // The strip is hidden when there is no extra mission or its ladder list is null or empty,
        // so bindLadderItems always receives at least one item.
        if (extraRewardMission == null
                || extraRewardMission.getLadderList() == null
                || extraRewardMission.getLadderList().size() <= 0) {
            extraAwardLayout.setVisibility(View.GONE);
        } else {
            extraMissionUuid = extraRewardMission.getMissionUuid();
            extraAwardLayout.setVisibility(View.VISIBLE);
            extraAwardDesc.setText(extraRewardMission.getMissionName());
            bindLadderItems(extraRewardMission.getLadderList());
            // This mission's own description controls the second rule button, using the same
            // text-or-image test as the header.
            TaskDescribeInfo rewardDescribeInfo = extraRewardMission.getDescribeInfo();
            if (rewardDescribeInfo == null
                    || (TextUtils.isEmpty(rewardDescribeInfo.getText()) && TextUtils.isEmpty(rewardDescribeInfo.getImage()))) {
                extraTaskRuleButton.setVisibility(View.GONE);
            } else {
                extraTaskRuleButton.setVisibility(View.VISIBLE);
            }
        }
        // A null mission list leaves taskItems empty, which gives zero rows and hides the toggle
        // below.
        taskItems.clear();
        if (groupModel.getNormalMissionList() != null) {
            taskItems.addAll(groupModel.getNormalMissionList());
        }
        // Pooled rows may still be attached from the last bind, and Android throws when addView
        // gets a view that already has a parent, so all rows are detached first.
        taskListLayout.removeAllViews();
        for (int i = 0; i < taskItems.size(); i++) {
            TaskGroupListItemView itemView = obtainItemView(i);
            // The listener is handed over on every bind, so a listener set after this call never
            // reaches existing rows.
            itemView.setOnTaskCenterListener(taskCenterListener);
            itemView.bind(groupUuid, taskItems.get(i));
            // Only the last row hides its bottom divider.
            if (i == (taskItems.size() - 1)) {
                itemView.setBottomLineVisibility(false);
            } else {
                itemView.setBottomLineVisibility(true);
            }
            taskListLayout.addView(itemView);
        }
        // The toggle shows only with more than five rows and the model's flag set. Eight rows of
        // 120 px give collapsed 600 and expanded 960, and the list is fixed at whichever the
        // stored state selects.
        if (taskListLayout.getChildCount() > maxCollapsedCount && groupModel.isEnableExpandView()) {
            moreTaskBtnLayout.setVisibility(VISIBLE);
            updateExpandText();
            collapsedHeight = computeItemsHeight(maxCollapsedCount);
            expandedHeight = computeItemsHeight(taskListLayout.getChildCount());
            ViewGroup.LayoutParams params = taskListLayout.getLayoutParams();
            if (isExpandAll()) {
                params.height = expandedHeight;
            } else {
                params.height = collapsedHeight;
            }
            taskListLayout.setLayoutParams(params);
        } else {
            // Otherwise the list wraps its content, clearing any fixed height left from an earlier
            // bind that was foldable.
            moreTaskBtnLayout.setVisibility(GONE);
            ViewGroup.LayoutParams params = taskListLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            taskListLayout.setLayoutParams(params);
        }
    }
}
