/*
 * Shows one task group as a title, an optional rule button and a horizontal list of ladder cards.
 * It logs a card-show event the first time each ladder's uuid appears on screen. The adapter is
 * built once over ladderModels, so setTaskGroupModel refreshes the cards by refilling that same
 * list and notifying the adapter. Scrolling drives reportVisibleCards, which reads the layout
 * manager's visible range and keeps logged uuids in reportedUuids. That list is never cleared
 * here, so it carries over across later setTaskGroupModel calls.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TaskCenterArchiveAdapter;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskGroupModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;
import com.veldato.maiduidui.http.model.TaskLadderModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;

import app.callback.TaskListener;

public class TaskGroupArchiveView extends FrameLayout {

    public TextView groupNameView;

    public ImageView ruleButton;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public TaskCenterArchiveAdapter adapter;

    public List<TaskLadderModel> ladderModels = new ArrayList<>();

    public TaskGroupModel groupModel;

    /**
     * Ladder uuids already logged; contains is a linear scan, and nothing here removes entries.
     */
    public List<Long> reportedUuids = new ArrayList<>();

    /**
     * Set through setOnTaskCenterListener, which also passes it to the adapter; rule clicks only
     * get tracked while it is null.
     */
    public TaskListener taskCenterListener;

    public TaskGroupArchiveView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TaskGroupArchiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskGroupArchiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the child views, the horizontal layout manager and the
     * scroll listener exist before any setter is called.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_task_group_archive, this);
        groupNameView = findViewById(R.id.group_name_view);
        ruleButton = findViewById(R.id.archive_task_rule_btn);
        recyclerView = findViewById(R.id.task_recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskCenterArchiveAdapter(getContext(), ladderModels);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public OnClickListener ruleClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is set in setTaskGroupModel; the instanceof check also skips a missing tag,
            // in which case only the click tracking runs.
            if (v.getTag(R.id.tag_object) instanceof TaskDescribeInfo) {
                TaskDescribeInfo describeInfo = (TaskDescribeInfo) v.getTag(R.id.tag_object);
                if (taskCenterListener != null) {
                    taskCenterListener.onShowRuleDesc(describeInfo);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            reportVisibleCards();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    // 上报可见卡片曝光，每个阶梯只上报一次
    public final void reportVisibleCards() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Either position is negative when nothing is laid out, for example before the first data
        // set arrives.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }

        if (ladderModels == null || ladderModels.size() == 0) {
            return;
        }

        // Walks the inclusive visible range; with first 2 and last 4, i runs 0 to 2 and checks
        // positions 2, 3 and 4.
        for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
            int position = firstVisibleItem + i;
            // Stops if the layout still shows more rows than the list holds, such as right after
            // the list was cleared.
            if (position >= ladderModels.size()) {
                break;
            }

            TaskLadderModel ladderModel = ladderModels.get(position);
            if (ladderModel == null) {
                continue;
            }

            TaskLadderItemModel ladderItem = ladderModel.getLadderInfo();
            if (ladderItem == null) {
                continue;
            }

            // A uuid is stored before its event is sent, so duplicates in the same or later
            // scrolls are skipped.
            if (!reportedUuids.contains(ladderItem.getLadderUuid())) {

                reportedUuids.add(ladderItem.getLadderUuid());

                // The third value is the one-based position, so the card at position 2 is logged
                // as 3; the middle value is always 1.
                String param = LogFormatter.joinObjects3(ladderItem.getLadderUuid(), 1, (position + 1));
                LogManager.logEvent(getContext(), "task_page", "task_card_show",
                        param, LogFormatter.emptyLogRecord());
            }
        }
    }

    public void setOnTaskCenterListener(TaskListener listener) {
        this.taskCenterListener = listener;
        adapter.setOnTaskCenterListener(listener);
    }

    /**
     * Expects a non-null model, since its name and describe info are read directly.
     */
    public void setTaskGroupModel(TaskGroupModel groupModel) {
        this.groupModel = groupModel;

        // 设置组名字
        groupNameView.setText(groupModel.getGroupName());

        // 设置描述按钮
        TaskDescribeInfo describeInfo = groupModel.getDescribeInfo();
        // The rule button shows only when describe info has non-empty text or image; otherwise it
        // is gone, and its old tag and listener stay but cannot be clicked.
        if (describeInfo != null && (!TextUtils.isEmpty(describeInfo.getText()) || !TextUtils.isEmpty(describeInfo.getImage()))) {
            ruleButton.setVisibility(View.VISIBLE);
            ruleButton.setTag(R.id.tag_object, groupModel.getDescribeInfo());
            ruleButton.setOnClickListener(ruleClickListener);
        } else {
            ruleButton.setVisibility(View.GONE);
        }

        // 设置item列表
        ladderModels.clear();
        // A null ladder list leaves the cards empty, as the old items were already cleared.
        List<TaskLadderModel> models = groupModel.getLadderMissionList();
        if (models != null) {
            ladderModels.addAll(models);
        }
        adapter.notifyDataSetChanged();
    }
}
