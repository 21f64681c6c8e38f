package app.callback;

import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;

/**
 * Callbacks of the task center page: task item, sign, sign reminder, accept-all, extra award and
 * rule buttons. Item ids are longs.
 */
public interface TaskListener {
    void onExtraAwardTaskClick(long taskGroupUuid, long ladderGroupUuid, TaskLadderItemModel extraAwardModel);

    void onAcceptAllAwardBtnClick();

    void onShowRuleDesc(TaskDescribeInfo descInfo);

    void onTaskItemButtonClick(long groupUUID, TaskItemModel model);

    void onSignRemindClick(boolean isNotRemind);

    void onSignBtnClick(String taskId);
}
