/*
 * Shows a bottom sheet of moderation actions for one member of a live room: toggling comment
 * muting, a join action, and close. bindView wires the clicks, resets isForbid and asks the
 * repository asynchronously whether the member is already muted. The reply relabels the mute
 * button and updates isForbid. An action click passes forbidMemberUuid (and, for muting, the known
 * isForbid value) to ManagerUserListener and then dismisses, leaving the actual change to the
 * listener. liveUuid and forbidMemberUuid must be set before the view is bound.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.http.model.LiveCheckForbidModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.LiveCheckForbidParam;

import app.repository.LiveRepository;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class LiveManagerUserDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * True from bindView until onDismiss; the status reply checks it so that a reply arriving
     * after dismissal leaves the views alone.
     */
    private boolean isShow = false;
    private TextView layoutComment;
    private TextView layoutJoin;
    private TextView textClose;
    private String liveUuid;
    private String forbidMemberUuid;
    /**
     * 1 when the member is muted, 0 otherwise. Only the status reply can set it to 1, and it is
     * passed unchanged to onCommentToggle.
     */
    private int isForbid = 0;
    private LiveRepository liveRoomRepository = new LiveRepository();

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_manager_user;
    }


    @Override
    public void bindView(View view) {
        layoutComment = view.findViewById(R.id.layoutComment);
        layoutJoin = view.findViewById(R.id.layoutJoin);
        textClose = view.findViewById(R.id.textClose);
        layoutComment.setOnClickListener(this);
        layoutJoin.setOnClickListener(this);
        textClose.setOnClickListener(this);
        isShow = true;
        // Reset to 0 before the query, so a tap that lands before the reply arrives reports the
        // member as not muted.
        isForbid = 0;
        // Both ids are read here at bind time, so the setters must already have been called.
        LiveCheckForbidParam param = new LiveCheckForbidParam(liveUuid, forbidMemberUuid);
        checkData(param);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == layoutJoin) {
            if (listener != null) {
                listener.onJoin(forbidMemberUuid);
            }
            dismiss();
        } else if (v == layoutComment) {
            if (listener != null) {
                // Passes the mute state as last known, leaving it to the listener to decide
                // between muting and unmuting.
                listener.onCommentToggle(forbidMemberUuid, isForbid);

            }
            dismiss();
        } else if (v == textClose) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setForbidMemberUuid(String forbidMemberUuid) {
        this.forbidMemberUuid = forbidMemberUuid;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public String getLiveUuid() {
        return liveUuid;
    }

    // 查询该成员当前是否已被禁言
    private void checkData(LiveCheckForbidParam param) {
        liveRoomRepository.checkForbidAsync(param, new Callback<ResponseModel<LiveCheckForbidModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<LiveCheckForbidModel>> apiCall, Response<ResponseModel<LiveCheckForbidModel>> response) {
                // Only a successful HTTP response with data changes the label or isForbid; any
                // other outcome leaves the default label and isForbid at 0.
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        LiveCheckForbidModel model = response.body().getData();
                        if (!isShow) {
                            return;
                        }
                        // Any value other than 1 is treated as not muted, and the button then
                        // offers to mute.
                        if (model.getIsForbid() == 1) {
                            layoutComment.setText("解除禁言");
                            isForbid = 1;
                        } else {
                            layoutComment.setText("禁言");
                            isForbid = 0;

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LiveCheckForbidModel>> apiCall, Throwable throwable) {

            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow = false;
    }

    /**
     * Implemented by the host to carry out the actions; the dialog itself only reports the member
     * id and, for the mute toggle, the state it last saw.
     */
    public interface ManagerUserListener {
        void onCommentToggle(String forbidMemberUuid, int isForbid);

        void onJoin(String forbidMemberUuid);

    }

    private ManagerUserListener listener;

    public void setListener(ManagerUserListener listener) {
        this.listener = listener;
    }
}
