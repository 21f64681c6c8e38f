/*
 * Queues the tips shown while switching or after switching video quality, and shows them one at a
 * time in a single overlay view added to the activity's content frame. Both show methods choose a
 * message type and highlight colour from the model's use type, the user's membership and
 * changeStatus, enqueue a styled message, then call showNextTip. showNextTip shows the head of the
 * queue, or retries after 1600 ms while the overlay is still visible. Each shown tip schedules a
 * check after its display time. The check fades the overlay out, schedules the next tip 800 ms
 * later, and repeats every second until the queue is empty and the view is gone.
 */
package app.dlna2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.view.BaseToastAnimView;
import com.veldato.maiduidui.view.MddToastAnimView;

import player.pip.PipHelper;

import ad.shortvideo.pendant.ToastMessage;

import java.util.LinkedList;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import app.common.DebugLog2;

import app.account.LifecycleListener;

/**
 * Manages tips when switching bit-rate (vip, ticket, year-card variants).
 */
public class BitrateToastController implements LifecycleListener {
    /**
     * Created by showTip the first time a tip is shown and then reused. It stays null while the
     * activity is in picture-in-picture, because showTip returns before creating it.
     */
    public BaseToastAnimView toastView = null;
    /**
     * FIFO queue that stays null until the first enqueueTip; isQueueEmpty treats null and empty
     * alike.
     */
    public LinkedList<ToastMessage> pendingTips = null;
    /**
     * Handler message that runs showNextTip.
     */
    public final int MSG_SHOW_NEXT = 4901;
    /**
     * Handler message that runs scheduleNextCheck, the hide-and-advance loop.
     */
    public final int MSG_CHECK_NEXT = 356;
    public final String TAG = BitrateToastController.class.getSimpleName();
    public Activity activity;
    public Handler handler;
    public final String COLOR_NORMAL = "#00A9FF";
    public final String COLOR_VIP = "#FFD0C1FF";
    public final String COLOR_TICKET = "#FFFFE0B1";

    public BitrateToastController(Activity activity) {
        // The no-argument Handler binds to the looper of the constructing thread, so the
        // controller must be built on a looper thread that is allowed to touch these views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SHOW_NEXT) {
                    showNextTip();
                }else if(msg.what == MSG_CHECK_NEXT){
                    scheduleNextCheck();
                }
            }
        };
        this.activity = activity;
    }

    public void clearQueue() {
        if (pendingTips != null) {
            pendingTips.clear();
        }
    }

    /**
     * With use type 3, year-card members get type 4 in VIP colour, and other users get type 6 only
     * when changeStatus is 1. With use type 2, VOD VIP members get type 2 in ticket colour, and
     * other users get type 5 only when changeStatus is 1. Every other use type always gets type 5.
     * In the member branches the highlighted field includes the quality word, so it is bolded
     * together with the title.
     */
    public void showSwitchResultTips(MddBitrateModel model, int changeStatus) {
        if (model.getUseType() == 3) {
            if (UserSession.isYearCardVip()) {
                enqueueTip(ToastMessage.createWithText(4, buildTipText("尊敬的星辉会员，已为您切换星辉会员%s", model.getSmallTitle() + "画质", COLOR_VIP)));
            } else {
                if (changeStatus == 1) {
                    enqueueTip(ToastMessage.createWithText(6, buildTipText("您已成功切换到%s画质", model.getSmallTitle(), COLOR_NORMAL)));
                }
            }
        } else if (model.getUseType() == 2) {
            if (UserSession.isVodVip()) {
                enqueueTip(ToastMessage.createWithText(2, buildTipText("尊敬的会员，已为您切换VIP专享%s", model.getSmallTitle() + "画质", COLOR_TICKET)));
            } else {
                if (changeStatus == 1) {
                    enqueueTip(ToastMessage.createWithText(5, buildTipText("您已成功切换到%s画质", model.getSmallTitle(), COLOR_NORMAL)));
                }
            }
        }else {
            enqueueTip(ToastMessage.createWithText(5, buildTipText("您已成功切换到%s画质", model.getSmallTitle(), COLOR_NORMAL)));
        }
        // Runs even when nothing was enqueued, so a tip already waiting in the queue can still be
        // shown.
        showNextTip();
    }

    /**
     * Same branching as showSwitchResultTips, with in-progress wording. Here the non-member
     * branches for use types 3 and 2 both use type 6. Models of type 6 return early: nothing is
     * enqueued and showNextTip is not called.
     */
    public void showSwitchingTips(MddBitrateModel model, int changeStatus) {
        if (model.getType() == 6) {
            return;
        }
        if (model.getUseType() == 3) {
            if (UserSession.isYearCardVip()) {
                enqueueTip(ToastMessage.createWithText(4, buildTipText("尊敬的星辉会员，正在为您切换星辉会员%s，请耐心等候～", model.getSmallTitle() + "画质", COLOR_VIP)));
            } else {
                if (changeStatus == 1) {
                    enqueueTip(ToastMessage.createWithText(6, buildTipText("剧包权益生效中，正在为您切换至%s画质，请耐心等候～", model.getSmallTitle(), COLOR_NORMAL)));
                }
            }
        } else if (model.getUseType() == 2) {
            if (UserSession.isVodVip()) {
                enqueueTip(ToastMessage.createWithText(2, buildTipText("尊敬的会员，正在为您切换VIP专享%s，请耐心等候～", model.getSmallTitle() + "画质", COLOR_TICKET)));
            } else {
                if (changeStatus == 1) {
                    enqueueTip(ToastMessage.createWithText(6, buildTipText("剧包权益生效中，正在为您切换至%s画质，请耐心等候～", model.getSmallTitle(), COLOR_NORMAL)));
                }
            }
        } else {
            enqueueTip(ToastMessage.createWithText(5, buildTipText("正在为您切换至%s画质，请耐心等候～", model.getSmallTitle(), COLOR_NORMAL)));
        }
        showNextTip();
    }

    /**
     * Formats the template, then colours and bolds the text starting at the index of the first
     * "%s" in the raw template, for mField's length. Example: "您已成功切换到%s画质" with "1080P" has "%s"
     * at index 7, so the span covers 7 to 12. This works because the text before the placeholder
     * is unchanged by formatting.
     */
    public final SpannableStringBuilder buildTipText(String template, String mField, String color) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        String keyWord = "%s";
        span.append(String.format(template, mField));
        // An empty or null mField gets no span. A null mField is still formatted into the text as
        // "null".
        if (!TextUtils.isEmpty(mField)) {
            int start = template.indexOf(keyWord);
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + mField.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + mField.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    //开启隐藏逻辑，隐藏成功之后在取消
    public final void scheduleNextCheck() {
        // Runs on each MSG_CHECK_NEXT. With no overlay yet it does nothing and schedules no
        // further check.
        DebugLog2.printToConsole(MddToastAnimView.TAG,"开始隐藏:" + System.currentTimeMillis());
        if (toastView == null) return;
        // hideWithFade reports whether a hide was started, and only then is the next tip requested
        // 800 ms later.
        boolean b = toastView.hideWithFade();
        if (b) {
            DebugLog2.printToConsole(MddToastAnimView.TAG,"执行隐藏了，准备显示下一个:" + System.currentTimeMillis());
            handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, 800);
        }
        // The loop keeps polling every 1000 ms while tips remain or the overlay is not GONE.
        // Removing earlier checks first keeps at most one pending. The loop stops once both
        // conditions clear, and the next showTip restarts it.
        if(!isQueueEmpty() || toastView.getVisibility() != View.GONE){
            handler.removeMessages(MSG_CHECK_NEXT);
            handler.sendEmptyMessageDelayed(MSG_CHECK_NEXT, 1000);
            DebugLog2.printToConsole(MddToastAnimView.TAG,"准备下一个隐藏逻辑:" + System.currentTimeMillis());
        }
    }

    /**
     * Besides an empty list, this also guards the case where no tip was ever enqueued and the list
     * is still null.
     */
    public ToastMessage pollTip() {
        if (isQueueEmpty()) return null;
        return pendingTips.pollFirst();
    }

    public void enqueueTip(ToastMessage message) {
        if (pendingTips == null) {
            pendingTips = new LinkedList<>();
        }
        pendingTips.add(message);
    }

    /**
     * The message has already been polled, so a tip dropped in picture-in-picture is lost, and no
     * check is scheduled.
     */
    public final void showTip(ToastMessage message) {
        if (message == null) return;
        if (PipHelper.isActivityInPip(activity)) {
            return;
        }
        // The overlay is attached only once, centred at the top of the content frame and 60 dp
        // below its top edge.
        if (toastView == null) {
            toastView = new BaseToastAnimView(activity);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            ((FrameLayout.LayoutParams) params).topMargin = DisplayUtils.dpToPx(activity, 60.0F);
            ((ViewGroup) getRootView()).addView(toastView, params);
        }
        // Clearing old children makes the overlay hold only the current tip.
        toastView.removeAllViews();
        // Default display time. Only type 1 switches to the short duration.
        int showTime = MddToastAnimView.DISPLAY_DURATION;
        if (message.getType() == 4) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_change_year_vip_bitate_tips, null);
            ((TextView) view.findViewById(R.id.text)).setText(message.getText());
            toastView.addView(view);
        }else if(message.getType() == 2){
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_change_vip_bitate_tips, null);
            ((TextView) view.findViewById(R.id.text)).setText(message.getText());
            toastView.addView(view);
        }else if(message.getType() == 6){
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_change_ticket_bitate_tips, null);
            ((TextView) view.findViewById(R.id.text)).setText(message.getText());
            // Types 6, 1 and 5 get a dark rounded background drawn in code: a 50 dp radius for
            // type 6 and 30 dp for the toast layouts.
            Drawable background = DrawableUtils.roundedSolid(activity, Color.parseColor("#FF1D212A"), DisplayUtils.dpToPx(activity, 50.0F));
            DrawableUtils.applyBackground(view, background);
            toastView.addView(view);
        }else if(message.getType() == 1){
            View view = LayoutInflater.from(activity).inflate(R.layout.toast_top, null);
            ((TextView) view.findViewById(R.id.toast_text)).setText(message.getText());
            Drawable background = DrawableUtils.roundedSolid(activity, Color.parseColor("#FF1D212A"), DisplayUtils.dpToPx(activity, 30.0F));
            DrawableUtils.applyBackground(view, background);
            toastView.addView(view);
            showTime = MddToastAnimView.SHORT_DURATION;
        }else if(message.getType() == 5){
            View view = LayoutInflater.from(activity).inflate(R.layout.toast_top, null);
            ((TextView) view.findViewById(R.id.toast_text)).setText(message.getText());
            Drawable background = DrawableUtils.roundedSolid(activity, Color.parseColor("#FF1D212A"), DisplayUtils.dpToPx(activity, 30.0F));
            DrawableUtils.applyBackground(view, background);
            toastView.addView(view);
        }else {
            //未配置类型，延迟后判断下一条
            handler.sendEmptyMessageDelayed(MSG_CHECK_NEXT,showTime);
            // Unknown types show nothing but still schedule a check after the default time, so the
            // queue keeps moving.
            return;
        }
        toastView.setShowTime(showTime);
        toastView.showWithFade();
        // This check hides the tip after its display time and moves on to the next one.
        handler.sendEmptyMessageDelayed(MSG_CHECK_NEXT,showTime);
    }

    public View getRootView() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns true only when a tip was polled and handed to showTip, which may still drop it.
     * Returns false when the queue is empty or the display was deferred.
     */
    public boolean showNextTip() {
        if (isQueueEmpty()) return false;
        if (toastView != null && toastView.getVisibility() == View.VISIBLE) {
            // While a tip is on screen, it tries again after 1600 ms instead of replacing that
            // tip.
            handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, 1600);
            return false;
        } else {
            ToastMessage message = pollTip();
            showTip(message);
            return true;
        }
    }

    public boolean isQueueEmpty() {
        return pendingTips == null || pendingTips.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Emptying the queue and removing both message kinds stops the show and check loops after
        // the owner is destroyed.
        clearQueue();
        handler.removeMessages(MSG_SHOW_NEXT);
        handler.removeMessages(MSG_CHECK_NEXT);
    }

    /**
     * No setup is needed at creation, because the handler and view are created in the constructor
     * and in showTip.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
}
