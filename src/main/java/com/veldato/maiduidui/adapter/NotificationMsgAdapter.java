/*
 * Shows notification categories as rows, where msgType selects the layout, the unread dot and the
 * AppInfoModel counter that drives it, and the page opened on tap. Types 1, 3 and 4 are the vote,
 * subscribe and activity rows. Any other type, 2 included, renders as the system row, which also
 * shows the latest system message title and time. One listener serves all rows: it reads the model
 * from the row's tag, opens VoteMsgActivity or a Flutter page, and then logs the click.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VoteMsgActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.NotificationMsgModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.List;

import com.veldato.maiduidui.log.LogManager;

import app.flutter.FlutterBoostManager;

import app.util5.ViewStyleUtils;

public class NotificationMsgAdapter extends BaseAdapter<NotificationMsgModel> {

    /**
     * Used by the click listener to start screens, so it must be able to launch an activity or
     * Flutter page.
     */
    public Context context;

    public NotificationMsgAdapter(Context context, List<NotificationMsgModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets view type -1, which getLayoutRes maps to the system layout; convert
        // then returns early.
        NotificationMsgModel mode = data.get(position);
        if (mode == null) return -1;

        return mode.getMsgType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Only 1, 3 and 4 have their own layouts; every other value, including 2 and -1, uses the
        // system layout.
        if (viewType == 1) {
            return R.layout.adapter_item_notify_vote_msg;
        } else if (viewType == 3) {
            return R.layout.adapter_item_notify_subscribe_msg;
        } else if (viewType == 4) {
            return R.layout.adapter_item_notify_action_msg;
        }

        return R.layout.adapter_item_notify_sys_msg;
    }

    @Override
    public void convert(BaseHolder helper, NotificationMsgModel item) {
        if (item == null) return;

        // The model is kept as a tag so the shared listener can recover it without a position.
        helper.itemView.setTag(R.id.tag_object, item);
        helper.itemView.setOnClickListener(onItemClickListener);

        int msgType = item.getMsgType();
        if (msgType == 1) {
            // The unread dots read static counters only at bind time, so a change shows only after
            // the row is rebound.
            if (AppInfoModel.VOTE_MSG_COUNT > 0) {
                helper.setVisable(R.id.vote_unread_flag_view, View.VISIBLE);
            } else {
                helper.setVisable(R.id.vote_unread_flag_view, View.GONE);
            }

            ViewStyleUtils.setClickFeedback(helper.itemView, true);
        } else if (msgType == 3) {
            if (AppInfoModel.SUBSCRIBE_MSG_COUNT > 0) {
                helper.setVisable(R.id.sub_unread_flag_view, View.VISIBLE);
            } else {
                helper.setVisable(R.id.sub_unread_flag_view, View.GONE);
            }

            ViewStyleUtils.setClickFeedback(helper.itemView, true);
        }else if (msgType == 4) {
            if (AppInfoModel.ACTIVITY_MSG_COUNT > 0) {
                helper.setVisable(R.id.unread_flag_view, View.VISIBLE);
            } else {
                helper.setVisable(R.id.unread_flag_view, View.GONE);
            }

            ViewStyleUtils.setClickFeedback(helper.itemView, true);
        } else {
            if (AppInfoModel.SYSTEM_MSG_COUNT > 0) {
                helper.setVisable(R.id.sys_unread_flag_view, View.VISIBLE);
            } else {
                helper.setVisable(R.id.sys_unread_flag_view, View.GONE);
            }

            SystemMsgModel systemMsgModel = item.getSystemMsgModel();
            // Without a system message the dot is updated, but the text views keep whatever a
            // recycled row last held.
            if (systemMsgModel == null) return;

            String title = systemMsgModel.getTitle();
            // An empty title shows the single-name variant and blanks message and time; a present
            // title shows it with its creation time.
            if (TextUtils.isEmpty(title)) {
                helper.setVisable(R.id.single_sys_name_view, View.VISIBLE);
                helper.setVisable(R.id.sys_name_view, View.GONE);
                helper.setText(R.id.sys_message_view, "");
                helper.setText(R.id.sys_message_time_view, "");
            } else {
                helper.setVisable(R.id.single_sys_name_view, View.GONE);
                helper.setVisable(R.id.sys_name_view, View.VISIBLE);
                helper.setText(R.id.sys_message_view, title);
                helper.setText(R.id.sys_message_time_view, systemMsgModel.getCreateTime());
            }
        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NotificationMsgModel msgModel = (NotificationMsgModel) v.getTag(R.id.tag_object);
            if (msgModel == null) return;

            // The logged key matches msgType for 1, 3 and 4; every other type is logged as "2".
            String clickKey = "";

            int msgType = msgModel.getMsgType();
            if (msgType == 1) {
                clickKey = "1";

                VoteMsgActivity.startIntent(context);
            } else if (msgType == 3) {
                clickKey = "3";

                FlutterBoostManager.open(context, "dramaSubscribeMsgPage", null);
            } else if (msgType == 4) {
                clickKey = "4";

                FlutterBoostManager.open(context, "activityMsgPage", null);
            } else {
                clickKey = "2";

                FlutterBoostManager.open(context, "sysMsgPage", null);
            }

            // Logged for every tap that reaches here, after the navigation call has been made.
            LogManager.logEvent(context, "msg_page", "sys_msg_type_click", clickKey, LogFormatter.emptyLogRecord());
        }
    };
}
