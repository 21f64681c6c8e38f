/*
 * Bottom sheet with reply, limit and clear actions for a chat message, routed through onClick to a
 * Callback2. A label switches its text by the isBlock flag, which setBlock stores and bindView
 * reads once. The flag must therefore be set before the view is bound, because changing it
 * afterwards leaves the label as it is. Cancel is wired separately and only dismisses.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

public class ChatMsgMoreDialog extends BaseBottomDialog implements View.OnClickListener {
    private TextView textBlock;
    private View layoutReply;
    private View layoutLimit;
    private View layoutClear;
    private Callback2 callBack;
    private boolean isBlock;

    public interface Callback2 {
        void onReply();

        void onLimit();

        void onClear();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_chat_msg_more;
    }

    @Override
    public void bindView(View v) {
        textBlock = v.findViewById(R.id.text_block);
        layoutReply = v.findViewById(R.id.layout_reply);
        layoutLimit = v.findViewById(R.id.layout_limit);
        layoutClear = v.findViewById(R.id.layout_clear);

        layoutReply.setOnClickListener(this);
        layoutLimit.setOnClickListener(this);
        layoutClear.setOnClickListener(this);

        // When isBlock is true the label shows the unblock text, otherwise the block text;
        // textBlock itself gets no click listener here.
        if (isBlock) {
            textBlock.setText("解除屏蔽");
        } else {
            textBlock.setText("屏蔽");
        }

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
        // The action callbacks run without dismissing, and a null callback leaves the tap as
        // tracking only.
        int i = v.getId();
        if (i == R.id.layout_reply) {
            if (callBack != null) {
                callBack.onReply();
            }
        } else if (i == R.id.layout_limit) {
            if (callBack != null) {
                callBack.onLimit();
            }
        } else if (i == R.id.layout_clear) {
            if (callBack != null) {
                callBack.onClear();
            }
        }
        // Tracked for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setCallBack(Callback2 callBack) {
        this.callBack = callBack;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    /**
     * Returns true to the base class's skin hook for this dialog.
     */
    @Override
    public boolean isSupportSkin() {
        return true;
    }
}
