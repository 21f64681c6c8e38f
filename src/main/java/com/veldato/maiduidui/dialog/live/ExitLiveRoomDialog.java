/*
 * Shows a centered confirmation when a viewer leaves a live room, with the anchor's nickname and
 * avatar taken from LiveSessionManager's current live result. Each of the three buttons closes the
 * dialog. "Not follow" and "follow and exit" also report the choice to the listener first, while
 * the close icon only dismisses.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LiveSessionManager;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;

/**
 * @discription 退出直播间弹窗
 */
public class ExitLiveRoomDialog extends BaseCenterDialog implements View.OnClickListener {
    private ImageView imgLogo;
    private TextView textUserName;
    private ImageView ivClose;
    private TextView textNotFollow;
    private TextView textFollowAndExit;
    private ExitListener listener;

    @Override
    public void bindView(View view) {
        imgLogo = view.findViewById(R.id.img_logo);
        textUserName = view.findViewById(R.id.text_user_name);
        ivClose = view.findViewById(R.id.iv_close);
        textNotFollow = view.findViewById(R.id.text_not_follow);
        textFollowAndExit = view.findViewById(R.id.text_follow_and_exit);
        //渐变色
        ViewStyleUtils.setTextGradientColors(textFollowAndExit, new int[]{Color.parseColor("#FF49DAFA"), Color.parseColor("#FFDB93FF")});
        ivClose.setOnClickListener(this);
        textNotFollow.setOnClickListener(this);
        textFollowAndExit.setOnClickListener(this);

        // With no live result, the name and avatar keep their layout defaults; the click listeners
        // are already attached.
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult == null) {
            return;
        }
        // Both levels are null-checked because either the anchor info or its base info may be
        // missing.
        if (liveResult.getAnchorInfo() != null && liveResult.getAnchorInfo().getMemberBaseInfo() != null) {
            LiveMemberInfoBean memberBaseInfo = liveResult.getAnchorInfo().getMemberBaseInfo();
            textUserName.setText(memberBaseInfo.getNickName());

            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), imgLogo, memberBaseInfo.getHeadimgurl());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This branch is empty on purpose, so the close icon reaches only the shared dismiss
        // below.
        if (ivClose == v) {
            // 关闭按钮只关闭弹窗
        } else if (v == textNotFollow) {
            if (listener != null) {
                listener.onNotFollow();
            }
        } else if (v == textFollowAndExit) {
            if (listener != null) {
                listener.onFollowAndExit();
            }
        }
        // Runs for every click, after any listener call, so the listener is notified while the
        // dialog is still showing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_exit_room;
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is optional; without one, the two choice buttons only close the dialog.
     */
    public interface ExitListener {
        void onNotFollow();

        void onFollowAndExit();
    }
}
