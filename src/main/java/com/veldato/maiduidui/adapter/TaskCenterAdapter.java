/*
 * Renders the task center as a RecyclerView list of task groups, where each group's type picks one
 * of three layouts: type 0 is the sign-in and member header card, type 1 an archive group, and
 * types 2 and 3 a list group. getItemViewType reads the group's type, getLayoutRes maps it to a
 * layout, createBaseHolder builds the nested horizontal sign-in list once per type-0 holder, and
 * convert binds each item. The header also reads the page-wide TaskCenterModel, and user actions
 * go to the TaskListener; convert only reads these when it runs, so set them before binding or
 * refreshing the list. The shared click listeners get their per-item data from view tags that
 * convert sets.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.callback.TaskListener;
import app.common.LiveUtils;
import app.navigation.MddRouter;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MineMedalListActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.TaskCenterModel;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskGroupModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.UserTaskStateModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.TaskGroupArchiveView;
import com.veldato.maiduidui.view.TaskGroupListView;

import java.util.List;

public class TaskCenterAdapter extends BaseAdapter<TaskGroupModel> {
    /**
     * Page-wide data for the header card; while null, convert skips the avatar, level, points and
     * accept-all section.
     */
    private TaskCenterModel taskCenterModel;
    /**
     * Receives user actions from the header buttons and is handed to each group view; while null,
     * those clicks do nothing, but the shop and medal buttons still work.
     */
    private TaskListener onTaskCenterListener;
    /**
     * Makes the get_all_prize_show event fire at most once per adapter instance, even though the
     * header is re-bound on every refresh or scroll back into view.
     */
    private boolean isLogDone_get_all_prize_show = false;

    public TaskCenterAdapter(List<TaskGroupModel> taskGroupModels) {
        super(taskGroupModels);
    }

    @Override
    public void createBaseHolder(final BaseHolder holder, final ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        if (viewType == 0) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = holder.getView(R.id.task_recyclerview);
            recyclerView.setLayoutManager(linearLayoutManager);
            TaskCenterSignAdapter adapter = new TaskCenterSignAdapter(holder.itemView.getContext());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position or a null group yields -1, and getLayoutRes maps -1 to -1 as
        // well.
        if (!NumberUtils2.isValidIndex(position, data)) {
            return -1;
        }
        TaskGroupModel taskGroupModel = data.get(position);
        if (taskGroupModel == null) {
            return -1;
        }
        return taskGroupModel.getType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Types 2 and 3 share the list layout, and convert treats them the same way; any other
        // type gets -1.
        if (viewType == 0) {
            return R.layout.adapter_item_task_group_sign;
        } else if (viewType == 1) {
            return R.layout.adapter_item_task_group_archive;
        } else if (viewType == 2 || viewType == 3) {
            return R.layout.adapter_item_task_group_list;
        }
        return -1;
    }

    public void setTaskCenterModel(TaskCenterModel taskCenterModel) {
        this.taskCenterModel = taskCenterModel;
    }


    public void setOnTaskCenterListener(TaskListener onTaskCenterListener) {
        this.onTaskCenterListener = onTaskCenterListener;
    }

    @Override
    public void convert(final BaseHolder holder, TaskGroupModel item) {
        int itemType;
        if (item == null) {
            return;
        }
        // Only the last row gets 50sp of bottom padding, converted to pixels. Other rows are reset
        // to 0 because holders are recycled and would otherwise keep padding from an earlier
        // last-row bind.
        if (holder.getAdapterPosition() == data.size() - 1) {
            holder.itemView.setPadding(0, 0, 0, DisplayUtils.spToPx(holder.itemView.getContext(), 50.0f));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        itemType = item.getType();
        if (itemType == 0) {
            ImageView remindSwitchBtnView = holder.getView(R.id.sign_remind_switch_btn);
            // The listeners are shared fields, so one instance serves every header holder and
            // reads its data from the R.id.tag_object tag set below.
            remindSwitchBtnView.setOnClickListener(onSignRemindSwitchBtnClickListener);

            final ImageView taskRuleBtnView = holder.getView(R.id.sign_task_rule_btn);
            taskRuleBtnView.setOnClickListener(onTaskRuleBtnClickListener);

            final ImageView signButtonView = holder.getView(R.id.sign_button);
            signButtonView.setOnClickListener(onSignBtnClickListener);

            View taskCenterShopBgView = holder.getView(R.id.task_center_shop_bg_view);
            taskCenterShopBgView.setOnClickListener(toShopButtonClickListener);
            View taskCenterMedalBgView = holder.getView(R.id.task_center_medal_bg_view);
            taskCenterMedalBgView.setOnClickListener(toMedalButtonClickListener);

            TaskSignModel taskSignModel = item.getContinueSignInMission();
            // The tag is written even when the model is null, so a recycled view does not keep the
            // previous item's model; the remind listener then returns early, and the sign listener
            // sends "-1".
            remindSwitchBtnView.setTag(R.id.tag_object, taskSignModel);
            signButtonView.setTag(R.id.tag_object, taskSignModel);

            // The sign-in block appears only when the day list has at least one entry. Otherwise
            // the background becomes INVISIBLE, which keeps its space, and every other sign-in
            // view becomes GONE.
            if (taskSignModel != null && taskSignModel.getSignInDayList() != null && taskSignModel.getSignInDayList().size() > 0) {
                holder.setVisable(R.id.sign_bg_view, View.VISIBLE);
                holder.setVisable(R.id.sign_title_view, View.VISIBLE);
                holder.setVisable(R.id.sign_task_rule_btn, View.VISIBLE);
                holder.setVisable(R.id.sign_remind_switch_btn, View.VISIBLE);
                holder.setVisable(R.id.sign_remind_text_view, View.VISIBLE);
                holder.setVisable(R.id.task_recyclerview, View.VISIBLE);
                // The sign button disappears once today's sign-in flag equals 1.
                holder.setVisable(R.id.sign_button, taskSignModel.getIsTodaySignIn() == 1 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.sign_title_view, taskSignModel.getMissionName());
                TaskDescribeInfo ruleInfo = taskSignModel.getDescribeInfo();
                // The rule button appears only when the description has text or an image, and its
                // tag then holds that description for the rule click listener.
                if (ruleInfo != null && (!TextUtils.isEmpty(ruleInfo.getText()) || !TextUtils.isEmpty(ruleInfo.getImage()))) {
                    holder.setVisable(R.id.sign_task_rule_btn, View.VISIBLE);
                    taskRuleBtnView.setTag(R.id.tag_object, ruleInfo);
                } else {
                    holder.setVisable(R.id.sign_task_rule_btn, View.GONE);
                }
            } else {
                holder.setVisable(R.id.sign_bg_view, View.INVISIBLE);
                holder.setVisable(R.id.sign_title_view, View.GONE);
                holder.setVisable(R.id.sign_task_rule_btn, View.GONE);
                holder.setVisable(R.id.sign_remind_switch_btn, View.GONE);
                holder.setVisable(R.id.sign_remind_text_view, View.GONE);
                holder.setVisable(R.id.task_recyclerview, View.GONE);
                holder.setVisable(R.id.sign_button, View.GONE);
            }
            // The nested list is fed whenever the model is non-null, even if its views were hidden
            // above because the day list is empty.
            if (taskSignModel != null) {
                RecyclerView recyclerView = holder.getView(R.id.task_recyclerview);
                if (recyclerView.getAdapter() instanceof TaskCenterSignAdapter) {
                    TaskCenterSignAdapter adapter = (TaskCenterSignAdapter) recyclerView.getAdapter();
                    adapter.setTaskSignModel(taskSignModel);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        // Places the item chosen by the sign adapter at the left edge with zero
                        // offset, so the relevant day is in view after each bind.
                        linearLayoutManager.scrollToPositionWithOffset(adapter.getPositionToScroll(), 0);
                    }
                }
                boolean isNotificationOn = LiveUtils.isNotificationEnabled(holder.itemView.getContext());
                // The switch shows "on" only when the server's remind flag is 1 and the system
                // allows notifications for the app; otherwise it shows "off".
                if (taskSignModel.getIsRemand() == 1 && isNotificationOn) {
                    remindSwitchBtnView.setImageResource(R.drawable.task_center_sign_on);
                } else {
                    remindSwitchBtnView.setImageResource(R.drawable.task_center_sign_off);
                }
            }
            if (taskCenterModel != null) {
                MemberInfoModel memberInfoModel = taskCenterModel.getMemberBaseInfo();
                if (memberInfoModel != null) {
                    CircleImageView headerImageView = holder.getView(R.id.user_imageview);
                    SvgaImageCache.getInstance().loadDefaultLogo(holder.itemView.getContext(), headerImageView, memberInfoModel.getHeadimgurl());
                    holder.setText(R.id.user_name_view, memberInfoModel.getNickName());
                }
                PlatformLevelModel myPlatformLevelModel = taskCenterModel.getMyPlatformLevel();
                if (myPlatformLevelModel != null) {
                    holder.setText(R.id.level_text_view, "Lv." + myPlatformLevelModel.getLevel());
                }
                PlatformLevelModel nextPlatformLevelModel = taskCenterModel.getNextPlatformLevel();
                UserTaskStateModel userTaskStateModel = taskCenterModel.getMemberExpWithMission();
                // The description needs both the user's state and current level. If the user can
                // upgrade today, it names the target level when known. Otherwise, when a next
                // level exists and expToObtain is 0, it shows the gap, e.g. next level exp 500
                // minus member exp 320 gives 180. With a nonzero expToObtain it shows that amount,
                // and with no next level it shows the current exp.
                if (userTaskStateModel != null && myPlatformLevelModel != null) {
                    if (userTaskStateModel.getCanUpgrade() == 1) {
                        if (userTaskStateModel.getUpgradeLevel() != null) {
                            holder.setText(R.id.level_desc_view, "完成今日任务可升至Lv." + userTaskStateModel.getUpgradeLevel().getLevel());
                        } else {
                            holder.setText(R.id.level_desc_view, "完成今日任务可升级");
                        }
                    } else {
                        if (nextPlatformLevelModel != null) {
                            if (userTaskStateModel.getExpToObtain() == 0) {
                                holder.setText(R.id.level_desc_view, String.format("距离升级还需%s经验", nextPlatformLevelModel.getExp() - myPlatformLevelModel.getMemberExp()));
                            } else {
                                holder.setText(R.id.level_desc_view, String.format("完成今日任务可获得%s经验", userTaskStateModel.getExpToObtain()));
                            }
                        } else {
                            holder.setText(R.id.level_desc_view, String.format("当前经验值%s", myPlatformLevelModel.getMemberExp()));
                        }
                    }
                }

                holder.setText(R.id.points_value_view, String.valueOf(taskCenterModel.getMemberPoint()));

                QMUILinearLayout acceptAllAwardLayout = holder.getView(R.id.accept_all_award_layout);
                // Converts an 18dp corner radius to pixels for the rounded accept-all container.
                acceptAllAwardLayout.setRadius(DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 18.0f));

                TextView acceptAllButton = holder.getView(R.id.accept_all_award_button);
                acceptAllButton.setOnClickListener(onAcceptAllAwardBtnClickListener);
                int awardToAccept = taskCenterModel.getAwardToAccept();
                // A positive award count shows the container with the count and logs the show
                // event the first time; zero or negative hides it.
                if (awardToAccept > 0) {
                    acceptAllAwardLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.accept_all_award_text_view, String.valueOf(awardToAccept));
                    if (!isLogDone_get_all_prize_show) {
                        isLogDone_get_all_prize_show = true;
                        LogManager.logEvent(holder.itemView.getContext(), "task_page", "get_all_prize_show", "-1", LogFormatter.emptyLogRecord());
                    }
                } else {
                    acceptAllAwardLayout.setVisibility(View.GONE);
                }
            }
        } else if (itemType == 1) {
            TaskGroupArchiveView taskGroupArchiveView = holder.getView(R.id.task_group_archive_view);
            // The listener is set before the model, in the same order as the list branch below.
            taskGroupArchiveView.setOnTaskCenterListener(onTaskCenterListener);
            taskGroupArchiveView.setTaskGroupModel(item);
        } else if (itemType == 3 || itemType == 2) {
            TaskGroupListView taskGroupListView = holder.getView(R.id.task_group_list_view);
            taskGroupListView.setOnTaskCenterListener(onTaskCenterListener);
            taskGroupListView.setTaskGroupModel(item);
        }
    }

    /**
     * Tells the listener which state to switch to: true when the flag is 0 or notifications are
     * off, which is exactly when convert shows the "off" icon. So a click always asks for the
     * opposite of what the icon shows.
     */
    private View.OnClickListener onSignRemindSwitchBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TaskSignModel taskSignModel = (TaskSignModel) v.getTag(R.id.tag_object);
            if (taskSignModel == null) {
                return;
            }
            if (onTaskCenterListener != null) {
                boolean isNotificationOn = LiveUtils.isNotificationEnabled(v.getContext());
                onTaskCenterListener.onSignRemindClick(taskSignModel.getIsRemand() == 0 || !isNotificationOn);
            }
        }
    };

    /**
     * Passes the mission UUID as a string, built with String.valueOf, or "-1" when the tag holds
     * no sign model.
     */
    private View.OnClickListener onSignBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTaskCenterListener != null) {
                TaskSignModel taskSignModel = (TaskSignModel) v.getTag(R.id.tag_object);
                String missionUuid = taskSignModel != null ? String.valueOf(taskSignModel.getMissionUuid()) : "-1";
                onTaskCenterListener.onSignBtnClick(missionUuid);
            }
        }
    };

    private View.OnClickListener onTaskRuleBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The instanceof check also rejects a null tag, so a rule button that was never given
            // a description does nothing.
            if (v.getTag(R.id.tag_object) instanceof TaskDescribeInfo) {
                TaskDescribeInfo describeInfo = (TaskDescribeInfo) v.getTag(R.id.tag_object);
                if (onTaskCenterListener != null) {
                    onTaskCenterListener.onShowRuleDesc(describeInfo);
                }
            }
        }
    };

    /**
     * The adapter only forwards this click; the listener is left to collect the awards and refresh
     * the list.
     */
    private View.OnClickListener onAcceptAllAwardBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTaskCenterListener != null) {
                onTaskCenterListener.onAcceptAllAwardBtnClick();
            }
        }
    };

    /**
     * Logs the click before leaving the page for the points mall through the router service.
     */
    private View.OnClickListener toShopButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogManager.logEvent(view.getContext(), "task_page", "go_shopping_page_click", "-1", LogFormatter.emptyLogRecord());
            MddRouter.getService().pointsMall();
        }
    };

    /**
     * Logs the click, then opens the medal list screen with the clicked view's context.
     */
    private View.OnClickListener toMedalButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogManager.logEvent(view.getContext(), "task_page", "go_mymedal_page_click", "-1", LogFormatter.emptyLogRecord());
            MineMedalListActivity.start(view.getContext());
        }
    };
}
