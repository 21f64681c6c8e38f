/*
 * A toast-like view that fades in, stays for a display time and fades out, and reports its
 * ToastMessage to an AdResultListener when clicked. showWithFade records the show time that
 * isExpired and hideWithFade measure against. The display time is a static field, so setShowTime
 * changes it for every instance.
 */
package com.veldato.maiduidui.view;

import ad.reward.AdResultListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ad.shortvideo.pendant.ToastMessage;

public class BaseToastAnimView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = BaseToastAnimView.class.getSimpleName();

    public View contentView;

    public AdResultListener listener;

    public ToastMessage toastData;

    //显示开始时间
    public long showTimeMillis = 0;
    //显示时长(毫秒)
    public static int showDuration = 5000;
    //动画时长(毫秒)
    public static final int ANIM_DURATION = 800;

    public BaseToastAnimView(Context context) {
        super(context);
        initView(context);
    }

    public BaseToastAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseToastAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

    }

    public void setData(ToastMessage data) {
        this.toastData = data;
    }

    /***
     * 数据过期
     *
     * @return
     */
    public boolean isExpired() {
        // A hidden view counts as expired. A visible one expires only after the display time plus
        // the 800 ms animation time, which is 5800 ms by default.
        if (this.getVisibility() == GONE) {
            return true;
        } else {
            long now = System.currentTimeMillis();
            long intervalTime = Math.abs(now - showTimeMillis);
            if ((intervalTime) > showDuration + ANIM_DURATION) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean hideWithFade() {
        long now = System.currentTimeMillis();
        long intervalTime = Math.abs(now - showTimeMillis);
        // Refuses to hide before the display time has passed. After that it returns true even if
        // the view was already hidden, and starts the 500 ms fade-out only when the view is
        // visible.
        if ((intervalTime) < showDuration) {
            return false;
        } else {
            if (this.getVisibility() == VISIBLE) {
                this.setVisibility(GONE);
                Animation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(ANIM_DURATION - 300);
                this.startAnimation(alphaAnimation);
            }
            return true;
        }
    }

    /***
     * 使用渐显的方式展示View
     */
    public void showWithFade() {
        this.showTimeMillis = System.currentTimeMillis();
        this.setVisibility(VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIM_DURATION - 300);
        this.startAnimation(alphaAnimation);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Zeroing the show time pushes the elapsed time past the display time, so hideWithFade
        // hides the view at once, before the listener gets the message.
        showTimeMillis = 0;
        hideWithFade();
        if (listener != null) {
            listener.onResult(toastData);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(AdResultListener listener) {
        this.listener = listener;
    }

    /***
     * 设置展示时间
     * @param time
     */
    public void setShowTime(int time) {
        // Writes the static field through the instance, so every BaseToastAnimView uses the new
        // time.
        this.showDuration = time;
    }
}
