/*
 * Customises the shared chat session list for the live room. Sessions of type 8 get a prompt in
 * place of an empty last message, a visible text_to_chat view, and no time or unread count. An
 * optional black theme recolours each row for a dark background. Styling is done in
 * createBaseHolder when a holder is built, while per-item visibility is set in convert on every
 * bind.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.ChatSessionModel;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class LiveChatSessionAdapter extends ChatSessionAdapter {
    /**
     * Read only in createBaseHolder, so it must be set before holders are created; rows that
     * already exist keep their old colours.
     */
    private boolean isBlackTheme = false;

    public LiveChatSessionAdapter(Context context, List<ChatSessionModel> data) {
        super(context, data);
    }


    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int chatSessionType) {
        super.createBaseHolder(holder, parent, chatSessionType);
        // For type 8 sessions, message_view gets an 80dp right margin. These are the same sessions
        // for which convert shows text_to_chat.
        if (chatSessionType == 8) {
            TextView message_view = holder.getView(R.id.message_view);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) message_view.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dpToPx(context, 80);
            message_view.setLayoutParams(layoutParams);
        }

        // The dark styling uses a transparent row background, white names, grey message and time
        // text, and a 0.5dp translucent grey separator.
        if (isBlackTheme) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);

            TextView name_view = holder.getView(R.id.name_view);
            TextView message_view = holder.getView(R.id.message_view);
            TextView time_view = holder.getView(R.id.time_view);
            View separate_line_view = holder.getView(R.id.separate_line_view);

            name_view.setTextColor(Color.WHITE);
            message_view.setTextColor(Color.parseColor("#AEAEAC"));
            time_view.setTextColor(Color.parseColor("#AEAEAC"));
            separate_line_view.setBackgroundColor(Color.parseColor("#99AEAEAC"));

            ConstraintLayout.LayoutParams separateLineLayoutParams = (ConstraintLayout.LayoutParams) separate_line_view.getLayoutParams();
            separateLineLayoutParams.height = DisplayUtils.dpToPx(context, 0.5f);
            separate_line_view.setLayoutParams(separateLineLayoutParams);

            TextView text_to_chat = holder.getView(R.id.text_to_chat);
            // Hidden at creation but still given a stroked, rounded background, because convert
            // makes it visible again for type 8 rows.
            text_to_chat.setVisibility(View.GONE);
            DrawableUtils.applyBackground(text_to_chat, DrawableUtils.strokedRoundedSolid(context, Color.parseColor("#FFD676"), 1, 30));
        }
    }

    /**
     * Runs after the parent's handling and overwrites its text: type 8 sessions get a prompt
     * inviting a private chat, and all others get empty text.
     */
    @Override
    public void handlerNoLastMsg(TextView message_view, ChatSessionModel model) {
        super.handlerNoLastMsg(message_view, model);
        if (model.getChatSessionType() == 8) {
            message_view.setText("喜欢主播，就和TA私聊吧！");
        } else {
            message_view.setText("");
        }
    }

    @Override
    public void convert(BaseHolder holder, ChatSessionModel model) {
        super.convert(holder, model);
        int chatSessionType = model.getChatSessionType();

        TextView text_to_chat = holder.getView(R.id.text_to_chat);
        TextView time_view = holder.getView(R.id.time_view);
        View new_msg_num_view = holder.getView(R.id.new_msg_num_view);
        TextView message_view = holder.getView(R.id.message_view);

        // Type 8 rows show text_to_chat and hide both the unread count and the time. Other types
        // hide text_to_chat and show the time, and new_msg_num_view keeps whatever the parent's
        // convert set.
        if (chatSessionType == 8) {
            text_to_chat.setVisibility(View.VISIBLE);

            new_msg_num_view.setVisibility(View.GONE);
            time_view.setVisibility(View.GONE);
        } else {
            text_to_chat.setVisibility(View.GONE);

            time_view.setVisibility(View.VISIBLE);
        }
    }

    public void setBlackTheme(boolean blackTheme) {
        isBlackTheme = blackTheme;
    }
}
