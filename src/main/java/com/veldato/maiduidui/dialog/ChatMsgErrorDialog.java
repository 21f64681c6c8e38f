/*
 * Bottom sheet offering resend and delete actions for a chat message, forwarding each tap to a
 * Callback2 set by the caller. bindView wires the two action rows to this dialog's onClick and
 * gives the cancel text its own listener that only dismisses. tagData is only stored and returned,
 * so a caller can attach a ChatBubbleType to the dialog and read it back inside the callbacks.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;

import ad.shortvideo.pendant.ChatBubbleType;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

public class ChatMsgErrorDialog extends BaseBottomDialog implements View.OnClickListener {
    private View layoutReSend;
    private View layoutDel;
    private Callback2 callBack;
    private ChatBubbleType tagData;

    public interface Callback2 {
        void onResend();

        void onDelete();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_chat_msg_error;
    }

    @Override
    public void bindView(View v) {
        layoutReSend = v.findViewById(R.id.layout_re_send);
        layoutDel = v.findViewById(R.id.layout_del);

        layoutDel.setOnClickListener(this);
        layoutReSend.setOnClickListener(this);

        // Cancel uses an anonymous listener rather than onClick, so it dismisses without ever
        // reaching the callback.
        v.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Neither action branch dismisses the dialog, and with no callback set a tap on either row
        // is only tracked.
        int i = v.getId();
        if (i == R.id.layout_re_send) {
            if (callBack != null) {
                callBack.onResend();
            }
        } else if (i == R.id.layout_del) {
            if (callBack != null) {
                callBack.onDelete();
            }
        }
        // Tracking runs for every click, whether or not an id matched or a callback was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setCallBack(Callback2 callBack) {
        this.callBack = callBack;
    }

    public ChatBubbleType getTagData() {
        return tagData;
    }

    public void setTagData(ChatBubbleType tagData) {
        this.tagData = tagData;
    }
}
