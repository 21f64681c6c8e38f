/*
 * Lays out the sign-in day items from a TaskSignModel as a row of icons joined by line segments,
 * and works out which days are already signed. setTaskSignModel replaces the list and keeps the
 * model, which both convert and getPositionToScroll read. Each item's width is spread over the
 * available width with a minimum, and the line views are sized so that the lines plus the dot fill
 * that width. The streak length is wrapped by the list size to decide which items show the signed
 * icon and which show the reward, and which items are labelled today or tomorrow.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;
import com.veldato.maiduidui.http.model.TaskSignItemModel;
import com.veldato.maiduidui.http.model.TaskSignModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
public class TaskCenterSignAdapter extends BaseAdapter<TaskSignItemModel> {
    /**
     * Window width minus 30dp; the window width comes from casting the constructor's context to
     * Activity.
     */
    private int recyclerViewWidth;
    private int dpValue6;
    /**
     * Pixel width of the dot between the two lines, subtracted from the item width before the
     * lines are sized.
     */
    private int pointWidth;
    private int minLineWidth;
    /**
     * Two minimum lines plus the dot. For example, 69px lines and a 6px dot give 144px.
     */
    private int minItemWidth;
    /**
     * Kept by setTaskSignModel and read on every bind; when it is null, items show only the day
     * number and the default icon.
     */
    private TaskSignModel taskSignModel;

    public TaskCenterSignAdapter(Context context) {
        super(R.layout.adapter_item_task_center_sign_item, new ArrayList<>());
        recyclerViewWidth = DisplayUtils.getWindowWidth((Activity) context) - DisplayUtils.dpToPxCompat(context, 30.0F);
        dpValue6 = DisplayUtils.dpToPxCompat(context, 6.0F);
        pointWidth = DisplayUtils.dpToPxCompat(context, 2.0F);
        minLineWidth = DisplayUtils.dpToPxCompat(context, 23.0F);
        minItemWidth = minLineWidth * 2 + pointWidth;
    }

    /**
     * VIP (2) comes before the VIP medal (11), ticket (10), points (1) and experience (0); unlike
     * the archive adapter, no gift type is ranked. When a type appears more than once, the last
     * entry of that type is kept.
     */
    private TaskItemAwardModel getShowAwardModel(List<TaskItemAwardModel> awards) {
        if (awards != null && awards.size() > 0) {
            TaskItemAwardModel awardModelVIPMedal = null;
            TaskItemAwardModel awardModelVIP = null;
            TaskItemAwardModel awardModelTicket = null;
            TaskItemAwardModel awardModelEXP = null;
            TaskItemAwardModel awardModelPoint = null;
            TaskItemAwardModel otherAwardModel = null;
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
                    } else if (type == 10) {
                        awardModelTicket = awardModel;
                    } else if (type == 11) {
                        awardModelVIPMedal = awardModel;
                    } else {
                        otherAwardModel = awardModel;
                    }
                }
            }
            if (awardModelVIP != null) {
                return awardModelVIP;
            } else if (awardModelVIPMedal != null) {
                return awardModelVIPMedal;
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

    /**
     * Returns the index two items before the last signed day, so that the recent days stay in
     * view. Streaks of 2 or fewer days scroll to 0.
     */
    public int getPositionToScroll() {
        if (taskSignModel == null) {
            return 0;
        } else {
            int isTodaySignIn = taskSignModel.getIsTodaySignIn();
            int continueDays = taskSignModel.getContinueDays();
            int signedDays = continueDays;
            // With 7 days listed, a 10-day streak gives 10 % 7 = 3, and the method returns 1. A
            // 5-day streak stays 5 and returns 3.
            if (continueDays > data.size()) {
                //连续天数超过列表长度时取余
                signedDays = continueDays % data.size();
            }
            //余数为 0 时：今天已签则取列表长度，否则为 0
            if (continueDays % data.size() == 0) {
                // With 7 days, a 14-day streak becomes 7 if today is signed, returning 5, or 0 if
                // not. A streak of 0 also takes this branch, because 0 % 7 is 0.
                signedDays = isTodaySignIn == 1 ? data.size() : 0;
            }
            if (signedDays > 2) {
                return signedDays - 2;
            } else {
                return 0;
            }
        }
    }


    public void setTaskSignModel(TaskSignModel taskSignModel) {
        this.taskSignModel = taskSignModel;
        // The list is cleared even when the model or its day list is null, so a null model empties
        // the row.
        data.clear();
        if (taskSignModel != null) {
            List<TaskSignItemModel> list = taskSignModel.getSignInDayList();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseHolder holder, TaskSignItemModel taskRewardItemModel) {
        if (taskRewardItemModel == null) {
            return;
        }
        int itemWidth;
        // For example, 990px over 7 items gives 141px; this is below a 144px minimum, so each item
        // becomes 144px and the row may scroll.
        if (recyclerViewWidth / data.size() < minItemWidth) {
            //条目宽度不小于最小宽度
            itemWidth = minItemWidth;
        } else {
            itemWidth = recyclerViewWidth / data.size();
        }
        View leftLineView = holder.getView(R.id.left_line_view);
        View rightLineView = holder.getView(R.id.right_line_view);
        ViewGroup.LayoutParams leftLinePams = leftLineView.getLayoutParams();
        ViewGroup.LayoutParams rightLinePams = rightLineView.getLayoutParams();
        int adapterPosition = holder.getAdapterPosition();
        // The first item hides its left line and the last item hides its right one; each keeps a
        // hidden stub of minLineWidth so that the dots stay aligned. With 144px items: the first
        // item's right line is 144 − 6 − 69 = 69, and a middle item gets (144 − 6) / 2 = 69 on
        // each side.
        if (adapterPosition == 0) {
            holder.itemView.setPadding(dpValue6, 0, 0, 0);
            leftLineView.setVisibility(View.INVISIBLE);
            rightLineView.setVisibility(View.VISIBLE);
            leftLinePams.width = minLineWidth;
            rightLinePams.width = itemWidth - pointWidth - minLineWidth;
        } else if (adapterPosition == data.size() - 1) {
            holder.itemView.setPadding(0, 0, dpValue6, 0);
            leftLineView.setVisibility(View.VISIBLE);
            rightLineView.setVisibility(View.INVISIBLE);
            leftLinePams.width = itemWidth - pointWidth - minLineWidth;
            rightLinePams.width = minLineWidth;
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
            leftLineView.setVisibility(View.VISIBLE);
            rightLineView.setVisibility(View.VISIBLE);
            leftLinePams.width = (itemWidth - pointWidth) / 2;
            rightLinePams.width = (itemWidth - pointWidth) / 2;
        }

        // The widths were changed on the existing params objects, and they are set back on the
        // views so that the views lay out again.
        leftLineView.setLayoutParams(leftLinePams);
        rightLineView.setLayoutParams(rightLinePams);
        // Resets the reward text and icon, because reused items would otherwise keep the values of
        // another day.
        holder.setText(R.id.award_value_view, "");
        holder.setText(R.id.days_view, taskRewardItemModel.getDayN() + "天");
        ImageView imageView = holder.getView(R.id.imageview);
        imageView.setImageResource(R.drawable.ic_default_logo);
        if (taskSignModel != null) {
            int isTodaySignIn = taskSignModel.getIsTodaySignIn();
            int continueDays = taskSignModel.getContinueDays();
            // Same wrapping as getPositionToScroll, so the scroll target and the signed icons
            // agree on the number of signed days.
            int connectedDays = continueDays;
            if (continueDays > data.size()) {
                //连续天数超过列表长度时取余
                connectedDays = continueDays % data.size();
            }
            //余数为 0 时：今天已签则取列表长度，否则为 0
            if (continueDays % data.size() == 0) {
                connectedDays = isTodaySignIn == 1 ? data.size() : 0;
            }
            // Positions before connectedDays count as signed. For example, with 3 signed days,
            // positions 0 to 2 show the signed icon and no reward value.
            if (adapterPosition < connectedDays) {
                imageView.setImageResource(R.drawable.icon_task_center_already_sign);
            } else {
                // Only points and experience also show a "+value" text; VIP, ticket and medal
                // awards show only an icon.
                TaskItemAwardModel itemAwardModel = getShowAwardModel(taskRewardItemModel.getAwards());
                if (itemAwardModel != null) {
                    int type = itemAwardModel.getType();
                    if (type == 1) {
                        imageView.setImageResource(R.drawable.icon_sign_task_award_points);
                        holder.setText(R.id.award_value_view, "+" + itemAwardModel.getValue());
                    } else if (type == 0) {
                        imageView.setImageResource(R.drawable.icon_sign_task_award_exp);
                        holder.setText(R.id.award_value_view, "+" + itemAwardModel.getValue());
                    } else if (type == 2) {
                        imageView.setImageResource(R.drawable.icon_sign_task_award_vip);
                    } else if (type == 10) {
                        imageView.setImageResource(R.drawable.icon_sign_task_award_ticket);
                    } else if (type == 11) {
                        imageView.setImageResource(R.drawable.icon_sign_task_award_vip_medal);
                    }
                }
            }
            // With 3 signed days including today, position 2 is labelled today and position 3
            // tomorrow. If today is not yet signed, position 3 is today and position 4 is
            // tomorrow. All other items keep their "N天" label.
            if (isTodaySignIn == 1) {
                //今天签到了
                if (adapterPosition == connectedDays - 1) {
                    //签到的最后一个
                    holder.setText(R.id.days_view, "今天");
                } else if (adapterPosition == connectedDays) {
                    //明天
                    holder.setText(R.id.days_view, "明天");
                }
            } else {
                //今天未签到
                if (adapterPosition == connectedDays) {
                    //今天
                    holder.setText(R.id.days_view, "今天");
                } else if (adapterPosition == connectedDays + 1) {
                    //明天
                    holder.setText(R.id.days_view, "明天");
                }
            }
        }
    }
}
