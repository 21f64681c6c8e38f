/*
 * Binds each TaskLadderModel to a task card showing the ladder name, one chosen reward, a progress
 * bar and two end-point dots. convert resets the reused views to defaults, sets the card margins
 * from its position, picks a reward with getShowAwardModel and then fills the title, the reward
 * and the progress. The position and the model are stored as view tags during binding, and the two
 * click listeners read them back later. The card listener only logs a click event. The title
 * listener is attached only when the task has a rule description; it passes that description to
 * the TaskListener and logs the same event.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;
import com.veldato.maiduidui.http.model.TaskLadderModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.callback.TaskListener;
import app.common.LiveUtils;
import app.common.toast.CenteredImageSpan;
import app.util5.DisplayUtils;
public class TaskCenterArchiveAdapter extends BaseAdapter<TaskLadderModel> {

    /**
     * Pixel sizes of 5dp and 15dp, computed once in the constructor and used for the card margins.
     */
    private int dpValue5;
    private int dpValue15;
    /**
     * Scale of the progress bar; a large maximum keeps small ratios from rounding down to zero.
     */
    private final int maxProgress = 10000;
    /**
     * Optional; set through setOnTaskCenterListener and null-checked before use, so clicking a
     * rule title without a listener still logs the event.
     */
    private TaskListener onTaskCenterListener;

    public TaskCenterArchiveAdapter(Context context, List<TaskLadderModel> list) {
        super(R.layout.adapter_item_task_center_archive_item, list);
        dpValue5 = DisplayUtils.dpToPxCompat(context, 5.0F);
        dpValue15 = DisplayUtils.dpToPxCompat(context, 15.0F);
    }

    /**
     * 显示的奖励有优先级 礼物 > vip > 门票 > 堆豆 > 经验 > 其他
     */
    private TaskItemAwardModel getShowAwardModel(List<TaskItemAwardModel> awards) {
        // A null or empty list gives null, and so does a list holding only null entries, because
        // otherAwardModel stays null.
        if (awards != null && awards.size() > 0) {
            TaskItemAwardModel awardModelGift = null;
            TaskItemAwardModel awardModelVIP = null;
            TaskItemAwardModel awardModelTicket = null;
            TaskItemAwardModel awardModelEXP = null;
            TaskItemAwardModel awardModelPoint = null;
            TaskItemAwardModel otherAwardModel = null;
            // Each type keeps only its last entry, so two VIP awards in the list leave the later
            // one as the candidate.
            for (int i = 0; i < awards.size(); i++) {
                TaskItemAwardModel awardModel = awards.get(i);
                if (awardModel != null) {
                    int type = awardModel.getType();
                    if (type == 2) {
                        awardModelVIP = awardModel;
                    } else if (type == 1) {
                        awardModelPoint = awardModel;
                    } else if (type == 0) {
                        awardModelEXP = awardModel;
                    } else if (type == 3) {
                        awardModelGift = awardModel;
                    } else if (type == 10) {
                        awardModelTicket = awardModel;
                    } else {
                        otherAwardModel = awardModel;
                    }
                }
            }
            // Gift (3) beats VIP (2), ticket (10), points (1) and experience (0); any other type
            // is returned only when none of these is present.
            if (awardModelGift != null) {
                return awardModelGift;
            } else if (awardModelVIP != null) {
                return awardModelVIP;
            } else if (awardModelTicket != null) {
                return awardModelTicket;
            } else if (awardModelPoint != null) {
                return awardModelPoint;
            } else if (awardModelEXP != null) {
                return awardModelEXP;
            } else {
                return otherAwardModel;
            }
        }
        return null;
    }

    @Override
    public void convert(BaseHolder holder, TaskLadderModel taskRewardFractionModel) {
        // A null item binds nothing and leaves the recycled views showing their previous content.
        if (taskRewardFractionModel == null) {
            return;
        }
        View shadowCardLayout = holder.getView(R.id.shadow_card_layout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadowCardLayout.getLayoutParams();
        int adapterPosition = holder.getAdapterPosition();
        // Cards get 15dp on the outer edges and 5dp between them, so neighbouring cards end up
        // 10dp apart. With a single item the first branch wins, giving 15dp on the left and 5dp on
        // the right.
        if (adapterPosition == 0) {
            params.leftMargin = dpValue15;
            params.rightMargin = dpValue5;
        } else if (adapterPosition == data.size() - 1) {
            params.leftMargin = dpValue5;
            params.rightMargin = dpValue15;
        } else {
            params.leftMargin = dpValue5;
            params.rightMargin = dpValue5;
        }
        // The click listener reads these tags back, so the position and the model must be stored
        // on every bind, or a reused view would report the previous item.
        holder.itemView.setTag(R.id.tag_index, adapterPosition);
        holder.itemView.setTag(R.id.tag_object, taskRewardFractionModel);
        holder.itemView.setOnClickListener(onTaskItemClickListener);
        long currentValue;
        long targetValue;
        TextView taskTitleView = holder.getView(R.id.task_title_view);
        // A rule exists when the description has either text or an image; an empty text with an
        // image still counts.
        boolean hasRule = false;
        TaskDescribeInfo describeInfo = taskRewardFractionModel.getDescribeInfo();
        if (describeInfo != null && (!TextUtils.isEmpty(describeInfo.getText()) || !TextUtils.isEmpty(describeInfo.getImage()))) {
            hasRule = true;
            taskTitleView.setTag(R.id.tag_index, adapterPosition);
            taskTitleView.setTag(R.id.tag_object, taskRewardFractionModel);
            taskTitleView.setOnClickListener(onTaskRuleBtnClickListener);
        } else {
            // Clearing the tag makes the rule listener's instanceof check fail even if a click
            // reaches it, and the listener is removed for tasks without a rule.
            taskTitleView.setTag(R.id.tag_object, null);
            taskTitleView.setOnClickListener(null);
        }



        // Reused views would otherwise keep the reward text and icon of an earlier card when this
        // task has no ladder info or shows an award type that sets neither.
        holder.setText(R.id.archive_name_view, "");//默认空
        ImageView awardIconView = holder.getView(R.id.medal_icon_view);
        awardIconView.setImageResource(R.drawable.ic_default_logo);
        TaskLadderItemModel ladderInfo = taskRewardFractionModel.getLadderInfo();
        if (ladderInfo != null) {
            currentValue = ladderInfo.getCurrentValue();
            targetValue = ladderInfo.getTargetValue();
            String ladderName = ladderInfo.getLadderName();
            if (hasRule) {
                // The placeholder text is appended and then covered by an image span, so the
                // question-mark icon is drawn at the end of the title in its place.
                String mark = "[说明规则图标]";
                ladderName += " " + mark;
                // lastIndexOf finds the appended copy even if the ladder name itself contains the
                // same text.
                int indexToInsertIcon = ladderName.lastIndexOf(mark);
                SpannableString spannableString = new SpannableString(ladderName);
                Drawable drawable = holder.itemView.getResources().getDrawable(R.drawable.task_center_sign_question);
                spannableString.setSpan(new CenteredImageSpan(drawable), indexToInsertIcon, indexToInsertIcon + mark.length(), 1);
                taskTitleView.setText(spannableString);
            } else {
                taskTitleView.setText(ladderName);
            }
            //显示奖励
            TaskItemAwardModel itemAwardModel = getShowAwardModel(ladderInfo.getAwards());
            // Only types 0, 1, 2, 3 and 10 change the display; any other chosen type leaves the
            // empty name and the default logo.
            if (itemAwardModel != null) {
                int type = itemAwardModel.getType();
                if (type == 1) {
                    holder.setText(R.id.archive_name_view, itemAwardModel.getValue() + "堆豆");
                    awardIconView.setImageResource(R.drawable.icon_archive_task_award_points);
                } else if (type == 0) {
                    holder.setText(R.id.archive_name_view, itemAwardModel.getValue() + "经验");
                    awardIconView.setImageResource(R.drawable.icon_archive_task_award_exp);
                } else if (type == 2) {
                    holder.setText(R.id.archive_name_view, itemAwardModel.getValue() + "天VIP");
                    awardIconView.setImageResource(R.drawable.icon_archive_task_award_vip);
                } else if (type == 3) {
                    // Gifts show their value as text and load their icon from a URL, with the
                    // default logo as the placeholder until the load completes.
                    holder.setText(R.id.archive_name_view, itemAwardModel.getValue());
                    ImageLoaderHelper.getInstance().loadImageWithOption(holder.itemView.getContext(), awardIconView,
                            itemAwardModel.getIcon(), ImageLoaderOption.create().downloadOnly().grayscale()
                                    .withPlaceholderRes(R.drawable.ic_default_logo));
                } else if (type == 10) {
                    // For example, a 10-character ticket name keeps only its first 8 characters; a
                    // null or empty value is passed through unchanged.
                    String value = itemAwardModel.getValue();
                    //限制最多8个字
                    if (!TextUtils.isEmpty(value) && value.length() > 8) {
                        value = value.substring(0, 8);
                    }
                    holder.setText(R.id.archive_name_view, value);
                    awardIconView.setImageResource(R.drawable.icon_archive_task_award_ticket);
                }
            }
        } else {
            // Without ladder info both values are 0, which leads to the progress floor below and
            // to a first dot filled with a grey end dot.
            taskTitleView.setText("");
            currentValue = 0;
            targetValue = 0;
        }
        // Shows, for example, the compact form of 30 and 1000 separated by a slash, formatted by
        // LiveUtils.
        holder.setText(R.id.task_progress_value_view, LiveUtils.formatCountCompact(currentValue) + "/" + LiveUtils.formatCountCompact(targetValue));

        ProgressBar progressBar = holder.getView(R.id.task_progress_view);

        progressBar.setMax(maxProgress);
        // Ratio scaled to 0..10000. For example, 500 of 1000 gives 5000, and 30 of 1000 gives 300.
        float progress = currentValue * 1.0f / targetValue * maxProgress;
        float minProgress = 400;
        int finalProgress;
        // The negated comparison also catches NaN, which 0/0 produces when both values are zero.
        // Anything below 400 (4% of the bar), such as 300, is raised to 400 so that a sliver
        // always shows.
        if (!(progress >= minProgress)) {
            finalProgress = (int) minProgress;
        } else {
            finalProgress = (int) progress;
        }
        progressBar.setProgress(finalProgress);
        View startPointView = holder.getView(R.id.start_point_view);
        View endPointView = holder.getView(R.id.end_point_view);
        // The start dot is always the filled oval. The end dot is filled only once currentValue
        // reaches targetValue; for example, 1000 of 1000 fills it, and 999 leaves it grey.
        if (currentValue <= 0) {
            startPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval);
            endPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval_grey);
        } else if (currentValue >= targetValue) {
            startPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval);
            endPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval);
        } else {
            startPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval);
            endPointView.setBackgroundResource(R.drawable.shape_task_center_dot_oval_grey);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops rule descriptions from being delivered.
     */
    public void setOnTaskCenterListener(TaskListener taskListener) {
        this.onTaskCenterListener = taskListener;
    }

    /**
     * Attached only to titles of tasks that have a rule; it forwards the description and then logs
     * the click.
     */
    private View.OnClickListener onTaskRuleBtnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getTag(R.id.tag_object) instanceof TaskLadderModel) {
                // The tag index was written together with the model tag in convert, so it is
                // present whenever the instanceof check passes.
                int position = (int) view.getTag(R.id.tag_index);
                TaskLadderModel taskLadderModel = (TaskLadderModel) view.getTag(R.id.tag_object);
                TaskDescribeInfo describeInfo = taskLadderModel.getDescribeInfo();
                if (onTaskCenterListener != null) {
                    onTaskCenterListener.onShowRuleDesc(describeInfo);
                }
                TaskLadderItemModel ladderInfo = taskLadderModel.getLadderInfo();
                if (ladderInfo != null) {
                    // The logged position is 1-based, so the first card logs 1. The middle value 1
                    // is the same in both listeners, so rule and card clicks produce identical
                    // events.
                    String paramStr = LogFormatter.joinObjects3(ladderInfo.getLadderUuid(), 1, position + 1);
                    LogManager.event(view.getContext(), "task_page", "task_card_click", paramStr, LogFormatter.emptyLogRecord());
                }
            }
            // Runs whether or not a model tag was found, so every click is reported to the
            // analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Attached to every bound card; it only logs the click for tasks that have ladder info.
     */
    private View.OnClickListener onTaskItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getTag(R.id.tag_object) instanceof TaskLadderModel) {
                int position = (int) view.getTag(R.id.tag_index);
                TaskLadderModel taskRewardFractionModel = (TaskLadderModel) view.getTag(R.id.tag_object);
                TaskLadderItemModel ladderInfo = taskRewardFractionModel.getLadderInfo();
                if (ladderInfo != null) {
                    String paramStr = LogFormatter.joinObjects3(ladderInfo.getLadderUuid(), 1, position + 1);
                    LogManager.event(view.getContext(), "task_page", "task_card_click", paramStr, LogFormatter.emptyLogRecord());
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
