/*
 * Shows a bottom dialog for one step of a link-mic or PK invitation between anchors, chosen by an
 * integer state code. setData stores the state and the other party's member info and calls
 * updateUi. bindView also calls updateUi, so a state set before the views exist is drawn once they
 * are bound. updateUi first hides every optional widget, then turns on only what the current state
 * needs. The cancel and confirm buttons go to the LinkMicCallback when one is set, and otherwise
 * just close the dialog.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;

import app.util5.ClickThrottle;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import app.common.LiveSessionManager;

public class LinkMicStateDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * The state codes run from 10 to 27; updateUi handles each of them, and any other value falls
     * to its default branch, which leaves the reset baseline on screen.
     */
    public static final int STATE_RECEIVE_LINK_MIC_INVITE = 10;
    public static final int STATE_LINK_MIC_CONNECTING = 11;
    public static final int STATE_LINK_MIC_CANCEL_OR_NET_ERROR = 12;
    public static final int STATE_LINK_MIC_REJECTED = 13;
    public static final int STATE_SENDING_LINK_MIC_INVITE = 14;
    public static final int STATE_WAITING_FOR_ACCEPT = 15;
    public static final int STATE_LINK_MIC_CANCELED_OPPOSITE = 16;
    public static final int STATE_LINK_MIC_FAIL_NET_ERROR = 17;
    public static final int STATE_RECEIVE_LINK_MIC_AND_PK_INVITE = 18;
    public static final int STATE_RECEIVE_PK_INVITE = 19;
    public static final int STATE_WAITING_FOR_ACCEPT_PK = 20;
    public static final int STATE_PK_REJECTED = 21;
    public static final int STATE_PK_CANCEL_OR_NET_ERROR = 22;
    public static final int STATE_PK_CANCELED_OPPOSITE = 23;
    public static final int STATE_PK_FAIL_NET_ERROR = 24;
    public static final int STATE_SENDING_PK_INVITE = 25;
    public static final int STATE_PK_FAIL_OPPOSITE_NOT_SUPPORT_PK = 26;
    public static final int STATE_PK_INVITE_TIME_OUT = 27;
    /**
     * When this is set, the dialog does not dismiss itself on a button press, so closing it is the
     * callback's job.
     */
    private LinkMicCallback mCallback;
    /**
     * This is kept across setData calls that pass null, so later state changes can reuse the
     * member from an earlier call.
     */
    private MemberBaseInfo mMemberInfo;
    /**
     * This starts at 0, which matches no case, so before setData only the reset baseline shows.
     */
    private int state;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvName;
    private TextView tvState;
    private View vBtnVerticalLine;
    private ImageView ivState;
    private CircleImageView ivAvatar;

    @Override
    public void bindView(View v) {
        ivState = v.findViewById(R.id.iv_state);
        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvName = v.findViewById(R.id.tv_name);
        tvState = v.findViewById(R.id.tv_state);
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvSure = v.findViewById(R.id.tv_sure);
        vBtnVerticalLine = v.findViewById(R.id.v_btn_vertical_line);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Round only the top corners of the container
        DrawableUtils.applyBackground(v.findViewById(R.id.container),
                DrawableUtils.strokedSolidRadii(getContext(), Color.parseColor("#090D15"),
                        Color.parseColor("#090D15"), 0, new float[]{10, 10, 10, 10, 0, 0, 0, 0}));

        // This draws whatever state setData stored before the views were bound.
        updateUi();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_link_mic_state;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void show(FragmentManager manager) {
        super.showAllowingStateLoss(manager);
    }

    @Override
    public void dismiss() {
        // The flag is cleared before dismissing, so isCheckIsShow reports false even if the
        // dismissal below throws.
        checkIsShow = false;
        try {
            // Any exception from the dismissal is passed to the dialog listener's onShowError
            // instead of being rethrown.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnDialogListener != null) {
                mOnDialogListener.onShowError(e);
            }
        }
    }

    @Override
    public boolean isCheckIsShow() {
        // The dialog counts as shown only if the base flag is set and the fragment is also
        // attached and visible.
        return super.isCheckIsShow() && isAdded() && isVisible();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A throttled click is still reported to analytics, but it reaches no callback and does
        // not dismiss.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // The cancel button also serves as the "confirm" or "reject" button, depending on the
        // label updateUi gave it.
        if (id == R.id.tv_cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            } else {
                dismiss();
            }
        } else if (id == R.id.tv_sure) {
            if (mCallback != null) {
                mCallback.onSure();
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(int state, MemberBaseInfo info) {
        this.state = state;

        // A null info keeps the previous member, so setData(STATE_LINK_MIC_CONNECTING, null) after
        // an earlier invite still shows that member's avatar.
        if (info != null) {
            mMemberInfo = info;
        }
        updateUi();
    }

    public void setCallback(LinkMicCallback callback) {
        mCallback = callback;
    }

    private void renderMemberInfo() {
        // With no member known, the dialog closes itself, so any state that calls this must have
        // had member info supplied at some point.
        if (mMemberInfo == null) {
            dismiss();
            return;
        }

        SvgaImageCache.getInstance().loadImageCircle(getContext(),
                ivAvatar, mMemberInfo.getHeadimgurl());
        tvName.setText(mMemberInfo.getNickName());
    }

    private void updateUi() {
        // Before the fragment is attached, the views from bindView may not exist yet; bindView's
        // own call to updateUi draws the state later.
        if (!isAdded()) {
            return;
        }
        // Everything optional is reset first, so widgets from a previous state do not stay
        // visible; tvState and tvCancel are never hidden here.
        ivState.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvSure.setVisibility(View.GONE);
        vBtnVerticalLine.setVisibility(View.GONE);
        tvCancel.setText(R.string.cancel);

        String tips;

        // For example, STATE_PK_REJECTED (21) shows only the state icon, its message and a
        // confirm-labelled cancel button, with no avatar or name.
        switch (state) {
            case STATE_SENDING_LINK_MIC_INVITE:
            case STATE_WAITING_FOR_ACCEPT:
                ivAvatar.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvState.setText("正在发送连麦邀请...");
                renderMemberInfo();
                break;

            case STATE_SENDING_PK_INVITE:
            case STATE_WAITING_FOR_ACCEPT_PK:
                ivAvatar.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvState.setText("正在等待Ta接受PK邀请");
                renderMemberInfo();
                break;

            // The three link-mic failure codes share one layout and differ only in message; code
            // 12 gets the combined cancel-or-network text.
            case STATE_LINK_MIC_CANCEL_OR_NET_ERROR:
            case STATE_LINK_MIC_CANCELED_OPPOSITE:
            case STATE_LINK_MIC_FAIL_NET_ERROR:
                ivAvatar.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);

                if (state == STATE_LINK_MIC_CANCELED_OPPOSITE) {
                    tips = "对方取消了连麦";
                } else if (state == STATE_LINK_MIC_FAIL_NET_ERROR) {
                    tips = "因网络问题连麦不成功";
                } else {
                    tips = "对方取消了连麦/因网络问题连麦不成功";
                }

                tvState.setText(tips);
                // After a failure there is nothing to decline, so the single button is relabelled
                // as an acknowledgement.
                tvCancel.setText("确定");
                renderMemberInfo();

                break;

            // This mirrors the link-mic failure branch for PK, plus an extra message for an
            // opponent whose app cannot take part in PK.
            case STATE_PK_CANCEL_OR_NET_ERROR:
            case STATE_PK_CANCELED_OPPOSITE:
            case STATE_PK_FAIL_NET_ERROR:
            case STATE_PK_FAIL_OPPOSITE_NOT_SUPPORT_PK:
                ivAvatar.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);

                if (state == STATE_PK_CANCELED_OPPOSITE) {
                    tips = "对方取消了PK";
                } else if (state == STATE_PK_FAIL_NET_ERROR) {
                    tips = "因网络问题PK不成功";
                } else if (state == STATE_PK_FAIL_OPPOSITE_NOT_SUPPORT_PK) {
                    tips = "对方乐看版本过低，无法发起PK邀请";
                } else {
                    tips = "对方取消了PK/因网络问题PK不成功";
                }

                tvState.setText(tips);
                tvCancel.setText("确定");
                renderMemberInfo();
                break;
            // The timeout and rejection branches show the state icon instead of the avatar and
            // never call renderMemberInfo, so they work without member info.
            case STATE_PK_INVITE_TIME_OUT:
                ivState.setVisibility(View.VISIBLE);
                tvState.setText("PK邀请超时，请跟对方主播沟通后重新尝试");
                tvCancel.setText("确定");
                break;
            case STATE_LINK_MIC_REJECTED:
                ivState.setVisibility(View.VISIBLE);
                tvState.setText("对方未接受连麦");
                tvCancel.setText("确定");
                break;
            case STATE_PK_REJECTED:
                ivState.setVisibility(View.VISIBLE);
                tvState.setText("对方未接受PK邀请");
                tvCancel.setText("确定");
                break;
            // While connecting, the avatar shows but the name stays hidden.
            case STATE_LINK_MIC_CONNECTING:
                ivAvatar.setVisibility(View.VISIBLE);
                tvState.setText("正在建立连麦...");
                renderMemberInfo();
                break;

            // Incoming invites are the only states that show the confirm button and its divider,
            // with cancel relabelled as reject.
            case STATE_RECEIVE_LINK_MIC_INVITE:
            case STATE_RECEIVE_LINK_MIC_AND_PK_INVITE:
            case STATE_RECEIVE_PK_INVITE:
                ivAvatar.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                if (state == STATE_RECEIVE_LINK_MIC_AND_PK_INVITE) {
                    tips = "邀请你加入ta的直播连麦并且开始PK，是否接受？";
                } else if (state == STATE_RECEIVE_PK_INVITE) {
                    tips = "邀请你加入ta的PK，是否接受？";
                } else {
                    // The plain link-mic invite text depends on whether the current user is the
                    // anchor, as reported by LiveSessionManager.
                    tips = LiveSessionManager.getInstance().isAnchorSelf() ?
                            "邀请你加入ta的直播连麦，是否接受？" : "主播邀请你连麦，是否接受";
                }
                tvState.setText(tips);
                tvCancel.setText("拒绝");
                tvSure.setVisibility(View.VISIBLE);
                vBtnVerticalLine.setVisibility(View.VISIBLE);
                renderMemberInfo();
                break;
            default:
                break;
        }
    }

    /**
     * onCancel is called for the left button and onSure for the right; either way the implementer
     * decides whether to dismiss.
     */
    public interface LinkMicCallback {
        void onCancel();

        void onSure();
    }
}
