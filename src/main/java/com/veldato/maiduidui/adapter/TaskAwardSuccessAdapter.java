/*
 * Binds the award rows of a task-reward dialog. Each row shows the award value, with its unit
 * appended when the model asks for it, and an icon chosen by award type. The icon comes from one
 * of two six-entry drawable arrays, and setVipModuleSignInTask selects which array is used.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;

import java.util.List;

/**
 * 任务奖励成功弹窗奖品列表适配器
 */
public class TaskAwardSuccessAdapter extends BaseAdapter<TaskItemAwardModel> {
    private boolean isVipModuleSignInTask=false;

    public final int[] defTaskRes={
        R.drawable.icon_dialog_task_vip,
        R.drawable.icon_dialog_task_points,
        R.drawable.icon_dialog_task_exp,
        R.drawable.icon_dialog_task_medal,
        R.drawable.icon_dialog_task_episodes,
        R.drawable.icon_dialog_sign_in_task_vip_medal,
    };

    public final int[] signTaskRes={
            R.drawable.icon_dialog_sign_in_task_vip,
            R.drawable.icon_dialog_sign_in_task_points,
            R.drawable.icon_dialog_sign_in_task_exp,
            R.drawable.icon_dialog_task_medal,
            R.drawable.icon_dialog_task_episodes,
            R.drawable.icon_dialog_sign_in_task_vip_medal,
    };

    public TaskAwardSuccessAdapter(List<TaskItemAwardModel> data) {
        super(R.layout.adapter_item_task_award_success,data);
    }

    @Override
    public void convert(BaseHolder holder, TaskItemAwardModel item) {
        if(item==null)
            return;
        int type=item.getType();

        TextView awardTextView = holder.getView(R.id.award_text_view);
        // The value and unit are joined with no space, so a value "5" and a unit "天" become "5天".
        if(item.isAppendUnit()){
            awardTextView.setText(item.getValue()+item.getUnitCn());
        }else{
            // An empty value leaves the view's existing text untouched.
            if(!TextUtils.isEmpty(item.getValue())){
                awardTextView.setText(item.getValue());
            }
        }

        // The flag is read on each bind, so it must be set before rows are bound; rows already
        // bound keep their icons until they are bound again.
        int[] taskRes=isVipModuleSignInTask?signTaskRes:defTaskRes;
        ImageView awardIconView = holder.getView(R.id.award_icon_view);
        // Award types map to array slots as follows: 2→0, 1→1, 0→2, 3→3, 10→4, 11→5. Any other
        // type leaves the current icon unchanged.
        if (type == 2) {
            awardIconView.setImageResource(taskRes[0]);
        }else if (type == 1) {
            awardIconView.setImageResource(taskRes[1]);
        }else if (type == 0) {
            awardIconView.setImageResource(taskRes[2]);
        }else if (type == 3) {
            awardIconView.setImageResource(taskRes[3]);
        }else if (type == 10){
            awardIconView.setImageResource(taskRes[4]);
        }else if (type == 11){
            awardIconView.setImageResource(taskRes[5]);
        }

    }

    public void setVipModuleSignInTask(boolean vipModuleSignInTask) {
        isVipModuleSignInTask = vipModuleSignInTask;
    }
}
