/*
 * Shows the pre-broadcast PK settings sheet and reports invite, history and allow-PK choices to
 * one PKListener. bindView styles the backgrounds, wires both rows to onClick, seeds the checkbox
 * from the live config's PK flag and only then installs its change listener, so the seeding never
 * reaches the listener. The isInviteable flag is read twice: once in bindView to pick the invite
 * icon, and again on every invite click to decide whether to forward it.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.common.LiveSessionManager;
import app.util5.DrawableUtils;

/**
 * 开始直播前点击设置~PK 弹出的Dialog（采用相对父布局的底部定位）
 */
public class LiveLaunchPKDialog extends BaseBottomDialog implements View.OnClickListener {

    private CheckBox cbNotAllowPK;
    private View layoutInvitePK;
    private View layoutPKRecord;
    private PKListener mOnLauchListener;
    private ImageView ivInvitePK;
    /**
     * Defaults to true. Setting it after bindView still gates invite clicks but leaves the icon as
     * drawn.
     */
    private boolean isInviteable = true;

    @Override
    public void bindView(View view) {

        ivInvitePK = view.findViewById(R.id.img_invite_pk);
        DrawableUtils.applyBackground(ivInvitePK,
                DrawableUtils.strokedRoundedSolid(getContext(),
                        Color.parseColor("#19ffffff"), 0.0F, 10.0F));
        DrawableUtils.applyBackground(view.findViewById(R.id.img_pk_record),
                DrawableUtils.strokedRoundedSolid(getContext(),
                        Color.parseColor("#19ffffff"), 0.0F, 10.0F));
        DrawableUtils.applyBackground(view.findViewById(R.id.container),
                DrawableUtils.strokedSolidRadii(getContext(),
                        Color.parseColor("#090D15"),
                        Color.parseColor("#090D15"), 0.0F,
                        new float[]{10.0F, 10.0F, 10.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F}));

        cbNotAllowPK = view.findViewById(R.id.cb_not_allow_pk);
        layoutInvitePK = view.findViewById(R.id.layout_invite_pk);
        layoutPKRecord = view.findViewById(R.id.layout_pk_record);
        layoutInvitePK.setOnClickListener(this);
        layoutPKRecord.setOnClickListener(this);
        // Checked when the session result and its config exist and getLinkPk() is 0. Any missing
        // link leaves it unchecked, meaning PK allowed.
        cbNotAllowPK.setChecked(LiveSessionManager.getInstance().getLiveResult()!=null
                        &&LiveSessionManager.getInstance().getLiveResult().getLiveConfig()!=null
                         &&LiveSessionManager.getInstance().getLiveResult().getLiveConfig().getLinkPk() == 0);
        // Registered after setChecked, so only user toggles are reported. The value is inverted
        // because checked means PK is not allowed.
        cbNotAllowPK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(getListener()!=null){
                            getListener().onNotAllowPKChanged(!isChecked);
                        }
                    }
        });

        // The icon reflects the flag at bind time only. Later setInviteable calls do not redraw
        // it.
        ivInvitePK.setImageResource(isInviteable?R.drawable.ic_invite_pk:R.drawable.ic_invite_pk_disable);
    }

    public void setInviteable(boolean inviteable) {
        isInviteable = inviteable;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_launch_pk;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_invite_pk) {
            // A disabled invite drops the click without feedback. The PK history row below stays
            // active either way.
            if(mOnLauchListener!=null&&isInviteable){
                mOnLauchListener.onInvitePKClick();
            }

        } else if (id == R.id.layout_pk_record) {
            if(mOnLauchListener!=null){
                mOnLauchListener.onPKRecordClick();
            }
        }
    }

    private PKListener getListener(){
        return mOnLauchListener;
    }

    public void setOnLauchListener(PKListener listener){
        mOnLauchListener=listener;
    }

    public interface PKListener{
        // 发起邀请
        void onInvitePKClick();
        // PK历史记录
        void onPKRecordClick();
        // 不允许PK
        void onNotAllowPKChanged(boolean isAllow);
    }
}
