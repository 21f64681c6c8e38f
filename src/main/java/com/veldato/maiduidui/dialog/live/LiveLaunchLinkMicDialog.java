/*
 * Shows the pre-broadcast link-mic settings sheet and passes its choices to one LinkMicListener.
 * bindView styles the backgrounds, wires the two option rows to onClick, hooks the checkbox and
 * then seeds it from the current session's live config. onClick and the checkbox callback act only
 * when a listener is set. Because the checkbox listener is installed before the initial
 * setChecked, a listener registered before bindView runs is told if that seeding changes the box.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.common.LiveSessionManager;
import app.util5.DrawableUtils;

// 开始直播前点击设置~链麦 弹出的Dialog（采用相对父布局的底部定位）
public class LiveLaunchLinkMicDialog extends BaseBottomDialog implements View.OnClickListener {

    private View layoutLinkAudience;
    private View layoutLinkAnchor;
    private CheckBox cbNotAllowLinkMic;
    /**
     * Single receiver for all three callbacks. It may stay null, and then clicks and toggles are
     * ignored.
     */
    private LinkMicListener mOnLauchLinkMicListener;

    @Override
    public void bindView(View view) {
        DrawableUtils.applyBackground(view.findViewById(R.id.img_link_audience),
                DrawableUtils.strokedRoundedSolid(getContext(),
                        Color.parseColor("#19ffffff"), 0.0F, 10.0F));
        DrawableUtils.applyBackground(view.findViewById(R.id.img_link_anchor),
                DrawableUtils.strokedRoundedSolid(getContext(),
                        Color.parseColor("#19ffffff"), 0.0F, 10.0F));
        DrawableUtils.applyBackground(view.findViewById(R.id.container),
                DrawableUtils.strokedSolidRadii(getContext(),
                        Color.parseColor("#090D15"),
                        Color.parseColor("#090D15"), 0.0F,
                        new float[]{10.0F, 10.0F, 10.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F}));

        cbNotAllowLinkMic = view.findViewById(R.id.cb_not_allow_link_mic);
        layoutLinkAudience = view.findViewById(R.id.layout_link_audience);
        layoutLinkAnchor = view.findViewById(R.id.layout_link_anchor);
        layoutLinkAudience.setOnClickListener(this);
        layoutLinkAnchor.setOnClickListener(this);

        // Checked means link mic is not allowed, so the listener gets the inverted value as
        // isAllow: ticking reports false and clearing reports true. The box is seeded after this
        // line, checked only when the session result and its config exist and getLinkChat() is 0.
        // Any missing link leaves it unchecked.
        cbNotAllowLinkMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(getListener()!=null){
                    getListener().onNotAllowLinkMicChanged(!isChecked);
                }
            }
        });
        //类型0邀请不可用，1邀请可用
        cbNotAllowLinkMic.setChecked(LiveSessionManager.getInstance().getLiveResult()!=null
                       &&LiveSessionManager.getInstance().getLiveResult().getLiveConfig() != null
                        &&LiveSessionManager.getInstance().getLiveResult().getLiveConfig().getLinkChat() == 0);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_launch_link_mic;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Any other id, or a missing listener, does nothing.
        int id = view.getId();
        if (id == R.id.layout_link_audience) {
            if(mOnLauchLinkMicListener!=null){
                mOnLauchLinkMicListener.onAudienceLinkClick();
            }
        } else if (id == R.id.layout_link_anchor) {
            if(mOnLauchLinkMicListener!=null){
                mOnLauchLinkMicListener.onAnchorLinkClick();
            }
        }
    }

    private LinkMicListener getListener(){
        return mOnLauchLinkMicListener;
    }

    /**
     * Call this before the view is bound if the listener should also hear the initial checkbox
     * seeding.
     */
    public void setOnLauchLinkMicListener(LinkMicListener listener){
        mOnLauchLinkMicListener =listener;
    }

    public interface LinkMicListener{

        // 视频连麦（观众连麦）
        void onAudienceLinkClick();

        // 发起双人互动（主播连麦）
        void onAnchorLinkClick();

        // 不允许链麦
        void onNotAllowLinkMicChanged(boolean isAllow);
    }

}
