/*
 * Centered confirmation dialog showing an audience member's avatar, nickname and a caller-supplied
 * message, with cancel and OK buttons. setInfo must run before bindView, which reads the stored
 * audience and message once. OK dismisses and then notifies the single ActionListener, while
 * cancel only dismisses.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.LiveAudience;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class LiveMgrActionDialog extends BaseCenterDialog implements View.OnClickListener {

    private LiveAudience liveAudience;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvMsg;
    private TextView tvCancle;
    private TextView tvOk;
    private String msg;
    private ActionListener mOnListener;

    @Override
    public void bindView(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvCancle = view.findViewById(R.id.tv_cancel);
        tvOk = view.findViewById(R.id.tv_ok);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivAvatar.setBorderWidth(0);
        tvCancle.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        DrawableUtils.applyBackground(tvCancle,DrawableUtils.strokedRoundedColored(getContext(),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#C5CAD2"),1.0F,16f));
        DrawableUtils.applyBackground(tvOk,DrawableUtils.strokedRoundedColored(getContext(),
                Color.parseColor("#FFD676"),
                Color.parseColor("#FFD676"),0.0F,16f));

        // With no audience or no base info, the name, message and avatar all stay as the layout
        // defines them, even when msg was given.
        if(liveAudience!=null&&liveAudience.getMemberBaseInfo()!=null){
            tvName.setText(liveAudience.getMemberBaseInfo().getNickName());
            tvMsg.setText(msg);
            SvgaImageCache.getInstance().loadImageCircle(getContext(),ivAvatar,liveAudience.getMemberBaseInfo().getHeadimgurl());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Dismiss comes first, so onConfirm runs after the dialog has begun closing. Without a
            // listener, OK only closes it.
            dismiss();
            if(mOnListener!=null){
                mOnListener.onConfirm();
            }
        }
    }

    /**
     * Only stores the values. Calling it after bindView does not refresh the views.
     */
    public void setInfo(LiveAudience liveAudience,String msg) {
        this.liveAudience=liveAudience;
        this.msg=msg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pull_blacklist;
    }

    public void setOnActionListener(ActionListener listener){
        this.mOnListener=listener;
    }

    public interface ActionListener{
        void onConfirm();
    }

}
