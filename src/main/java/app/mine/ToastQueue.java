/*
 * Shows queued ToastMessage banners one at a time in a view pinned near the top of the activity's
 * content frame. enqueue appends to a lazily created FIFO list, and showNextIfIdle removes and
 * shows the head only when the banner view is not visible. After a banner is shown, the handler's
 * nextMsg fades it out through showNext, which schedules hideMsg to try the next entry. This loop
 * repeats until the queue is empty and the view is gone. onDestroy empties the queue and cancels
 * both messages.
 */
package app.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BaseToastAnimView;
import com.veldato.maiduidui.view.MddToastAnimView;

import player.pip.PipHelper;

import app.common.Logger;

import java.util.LinkedList;

import app.common2.DensityUtils;
import app.common2.DrawableUtil;

import quicklogin.LifecycleListener;

import ad.shortvideo.pendant.ToastMessage;

public class ToastQueue implements LifecycleListener {

    public final String tag = ToastQueue.class.getSimpleName();
    /**
     * Created and attached on the first show call, then reused, with its children replaced for
     * each message.
     */
    public BaseToastAnimView toastView = null;
    /**
     * Null until the first enqueue; isEmpty treats null and empty the same way.
     */
    public LinkedList<ToastMessage> queue = null;
    public Activity activity;

    public ToastQueue(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        if (queue != null) {
            queue.clear();
        }
    }


    /**
     * Message codes for the handler: hideMsg leads to showNextIfIdle, and nextMsg leads to
     * showNext.
     */
    public final int hideMsg = 4901;

    public final int nextMsg = 356;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates ToastQueue.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == hideMsg) {
                showNextIfIdle();
            }
            if (msg.what == nextMsg) {
                showNext();
            }
        }
    };


    /**
     * Fades out the current banner; when hideWithFade reports that it hid the view, the next entry
     * is tried 800 ms later. While entries remain or the view is not GONE, nextMsg is rescheduled
     * one second out, replacing any pending one, so a banner still fading is checked again.
     */
    public final void showNext() {
        Logger.log(MddToastAnimView.TAG, "开始隐藏:" + System.currentTimeMillis());
        if (toastView == null) {
            return;
        }
        boolean dismiss = toastView.hideWithFade();
        if (dismiss) {
            Logger.log(MddToastAnimView.TAG, "执行隐藏了，准备显示下一个:" + System.currentTimeMillis());
            handler.sendEmptyMessageDelayed(hideMsg, 800);
        }
        if (!isEmpty() || toastView.getVisibility() != View.GONE) {
            handler.removeMessages(nextMsg);
            handler.sendEmptyMessageDelayed(nextMsg, 1000);
            Logger.log(MddToastAnimView.TAG, "准备下一个隐藏逻辑:" + System.currentTimeMillis());
        }
    }

    /**
     * Returns null instead of throwing when the queue is empty or has not been created.
     */
    public ToastMessage poll() {
        if (isEmpty()) {
            return null;
        }
        ToastMessage prizeToast = queue.pollFirst();
        return prizeToast;

    }

    public void enqueue(ToastMessage item) {
        if (queue == null) {
            queue = new LinkedList<>();
        }
        queue.add(item);
    }

    /**
     * Shows nothing for a null message or while the activity is in picture-in-picture; the message
     * has already been removed by poll.
     */
    public final void show(ToastMessage prizeToast) {
        if (prizeToast == null) {
            return;
        }
        if (PipHelper.isActivityInPip(activity)) {
            return;
        }
        if (toastView == null) {
            toastView = new BaseToastAnimView(activity);

            // -2 is WRAP_CONTENT; the banner is centered horizontally, 60 dp below the top of the
            // content frame.
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(-2, -2);
            fp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            fp.topMargin = DensityUtils.dp2px(activity, 60.0F);
            ((ViewGroup) getContentView()).addView(toastView, fp);
        }
        toastView.removeAllViews();
        int showTimeLength = MddToastAnimView.DISPLAY_DURATION;
        // Type 1 is a plain text banner on a rounded, semi-transparent black pill, and it stays
        // for the short duration.
        if (prizeToast.getType() == 1) {
            LayoutInflater from = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View rootView = from.inflate(R.layout.toast_top, null);
            TextView toastText = rootView.findViewById(R.id.toast_text);
            toastText.setText(prizeToast.getText());
            int pointColor = Color.parseColor("#80000000");
            DrawableUtil.setBackground(rootView, DrawableUtil.createRoundedSolid(activity, pointColor, DensityUtils.dp2px(activity, 30.0F)));
            toastView.addView(rootView);
            showTimeLength = MddToastAnimView.SHORT_DURATION;
        } else if (prizeToast.getType() == 2) {
            LayoutInflater from = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View rootView = from.inflate(R.layout.layout_change_vip_bitate_tips, null);
            TextView textView = rootView.findViewById(R.id.text);
            if (prizeToast.isClosable()) {
                textView.setText(String.format("剧包权益生效中，正在为您切换至%s分辨率", prizeToast.getDetail()));
            } else {
//            尊贵的VIP会员，您正在切换至%s分辨率
                textView.setText(String.format("尊贵的VIP会员，您正在切换至%s分辨率", prizeToast.getDetail()));
            }

            int[] colors = {Color.parseColor("#FFF6E2BE"), Color.parseColor("#FFFFE0B1"), Color.parseColor("#FFD5AD6E")};
            float[] positions = {0, 0.5f, 1};
            // The gradient width is estimated as text size times character count, so 40 px text
            // with 20 characters spans 800 px; CLAMP keeps the end color beyond that.
            LinearGradient mLinearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0, colors, positions, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(mLinearGradient);
            textView.invalidate();
            int pointColor = Color.parseColor("#80000000");
            DrawableUtil.setBackground(rootView, DrawableUtil.createRoundedSolid(activity, pointColor, DensityUtils.dp2px(activity, 50.0F)));
            toastView.addView(rootView);
        } else {
            // Unknown types show nothing but still schedule nextMsg, so the loop keeps moving.
            handler.sendEmptyMessageDelayed(nextMsg, showTimeLength);
            return;
        }
        toastView.setShowTime(showTimeLength);
        toastView.showWithFade();

        // After the display time, showNext fades the banner and carries on with the queue.
        handler.sendEmptyMessageDelayed(nextMsg, showTimeLength);
    }

    /**
     * 当前没有展示中的提示时展示下一个，否则稍后重试
     *
     * @return boolean 展示了下一个返回true
     */
    public boolean showNextIfIdle() {
        if (isEmpty()) {
            return false;
        }
        // Any state other than VISIBLE counts as idle. A visible banner causes a retry 1600 ms
        // later through hideMsg, which calls back into this method.
        if (toastView != null && toastView.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(hideMsg, 1600);
            return false;
        }
        show(poll());
        return true;
    }

    @Override
    public void onDestroy() {
        // The banner view stays attached; only queued entries and pending messages are dropped.
        clear();
        handler.removeMessages(hideMsg);
        handler.removeMessages(nextMsg);
    }

    public View getContentView() {

        return this.activity.findViewById(android.R.id.content);

    }

    public boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    @Override
    public void onCreate(Bundle bundle) {
    }
}
