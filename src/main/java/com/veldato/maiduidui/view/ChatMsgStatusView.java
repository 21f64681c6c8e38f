/*
 * Shows a chat message's delivery state: a spinning wait icon while sending, an error icon on
 * failure, a status layout once sent, or nothing. The status field drives everything. setStatus
 * stores it and calls updateView, which toggles the image and the layout and starts or clears the
 * rotation. onWindowVisibilityChanged reapplies the same mapping when the window becomes visible,
 * and stops the spinner when the window goes away. initView inflates the layout first, because
 * every other method uses the two child views it looks up.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.maiduidui.R;

public class ChatMsgStatusView extends FrameLayout {
    public static final int STATUS_HIDDEN = -1;//隐藏
    public static final int STATUS_SENDING = 0;//发送中
    public static final int STATUS_FAILED = 1;//发送失败
    public static final int STATUS_SENT = 2;//已发送

    public int status = STATUS_SENT;
    public ImageView statusImage;
    public Context context;
    public LinearLayout statusLayout;

    public ChatMsgStatusView(Context context) {
        super(context);
        initView(context);
    }

    public ChatMsgStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatMsgStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each status shows one of the two children, except STATUS_HIDDEN, which hides both. A value
     * outside the four constants matches no branch and leaves the views as they were.
     */
    public final void updateView() {
        if (status == STATUS_SENDING) {//发送中
            statusLayout.setVisibility(View.GONE);
            // Clearing first stops any earlier rotation, so repeated calls do not stack
            // animations.
            statusImage.clearAnimation();
            statusImage.setVisibility(VISIBLE);
            statusImage.setImageResource(R.drawable.ic_send_wait);
            // 设置匀速旋转动画
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(600);
            // The first run plus 999 repeats gives 1000 turns at 600ms each, about 600 seconds of
            // spinning unless it is cleared first.
            animation.setRepeatCount(999);
            statusImage.startAnimation(animation);
        } else if (status == STATUS_HIDDEN) {//隐藏
            statusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
        } else if (status == STATUS_FAILED) {//发送失败
            statusLayout.setVisibility(View.GONE);
            statusImage.clearAnimation();
            statusImage.setImageResource(R.drawable.ic_send_error);
            statusImage.setVisibility(View.VISIBLE);
        } else if (status == STATUS_SENT) {//发送完毕
            statusImage.clearAnimation();
            statusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_msg_status, this);
        statusImage = this.findViewById(R.id.img_status);
        statusLayout = this.findViewById(R.id.limit_status);
    }

    /**
     * Spins the current image at one turn per second without changing status or the icon. A later
     * updateView replaces or clears this animation.
     */
    public void startLoading() {
        statusImage.clearAnimation();
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(999);
        statusImage.startAnimation(animation);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE and GONE are acted on; INVISIBLE leaves any running animation as it is.
        if (visibility == View.VISIBLE) {
            updateView();
        } else if (visibility == View.GONE) {
            if (status == STATUS_SENDING) {
                statusImage.clearAnimation();
            }
        }
    }

    /**
     * Takes one of the STATUS_ constants and updates the child views immediately, so it must be
     * called on the UI thread.
     */
    public void setStatus(int status) {
        this.status = status;
        updateView();
    }

    public void alignLeft() {
        statusLayout.setGravity(Gravity.LEFT);
    }

    public void alignRight() {
        statusLayout.setGravity(Gravity.RIGHT);
    }
}
