package app.callback;

import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;

/**
 * Callbacks for task info, items, ladder items and completion. Item ids are longs.
 */
public interface TaskListener {
    void onLadderItem(long id, long id2, TaskLadderItemModel data);

    void onTaskFinish();

    void onTaskInfo(TaskDescribeInfo data);

    void onTaskItem(long id, TaskItemModel data);

    void onTaskSwitch(boolean enabled);

    void onTaskTip(String tip);
}
