/*
 * Shows a placeholder for failed, empty or logged-out screens: an inflated layout with an image, a
 * message and a reload button sits inside this frame. applyStatus picks the image, text and button
 * label for one of the STATE_ codes. The chosen code is kept in status and handed to the
 * registered ErrorDataCallback when the reload button is tapped, with taps under a second apart
 * dropped. Visibility helpers hide or restore all three views, and setTopHeight resizes a spacer
 * above them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;

import app.common.DebugLog2;

public class ErrorDataView extends FrameLayout implements View.OnClickListener {
    //去登陆
    public static final int STATE_LOGIN = 0;
    //点击刷新
    public static final int STATE_REFRESH = 1;
    //断网
    public static final int STATE_NETWORK_ERROR = 2;
    //数据为空
    public static final int STATE_EMPTY = 3;
    //数据为空
    public static final int STATE_EMPTY_ALT = 4;
    //堆仔是谁，堆仔在哪
    public static final int STATE_SEVEN = 7;
    //暂无可兑换商品
    public static final int STATE_NO_EXCHANGE = 9;
    //只显示图片
    public static final int STATE_TEN = 10;
    //这里只有堆仔一个仔
    public static final int STATE_FOURTEEN = 14;
    public TextView infoText;
    public TextView reloadText;
    public ImageView errorImage;
    /**
     * Starts as STATE_NETWORK_ERROR, so a tap before any applyStatus call reports that code to the
     * callback.
     */
    public int status = STATE_NETWORK_ERROR;
    public ErrorDataCallback callBack;
    /**
     * Epoch milliseconds of the last accepted tap; zero lets the first tap through.
     */
    public long lastClickTime = 0;
    public View topView;
    public Context context;

    /**
     * Stores the code before touching views. Cases that keep the button call setReLoadText, which
     * makes it visible again; the others hide it. No case re-shows the image or message, so after
     * hideContent only the button can come back. Codes without a case, such as 5, only change
     * status.
     */
    public void applyStatus(int status) {
        setStatus(status);
        switch (status) {
            case STATE_LOGIN: {
                setReLoadText(context.getString(R.string.login_now));
                setInfoText("请登录后操作");
                setImageErrorResource(R.drawable.icon_state_no_data_new_11);
                break;
            }
            case STATE_REFRESH: {
                setReLoadText("点击刷新");
                setInfoText(context.getString(R.string.page_empty_placeholder_data));
                setImageErrorResource(R.drawable.icon_state_no_data_new_3);
                break;
            }
            case STATE_NETWORK_ERROR: {
                setReLoadText("重新加载");
                setInfoText("网络出小差啦，请重新尝试～");
                setImageErrorResource(R.drawable.icon_state_no_data_new_1);
                break;
            }
            case STATE_EMPTY: {
                reloadText.setVisibility(GONE);
                setInfoText(context.getString(R.string.page_empty_placeholder_data));
                setImageErrorResource(R.drawable.icon_state_no_data_new_3);
                break;
            }
            case STATE_EMPTY_ALT: {
                reloadText.setVisibility(GONE);
                setInfoText(context.getString(R.string.page_empty_placeholder_data));
                setImageErrorResource(R.drawable.icon_state_no_data_new_12);
                break;
            }
            case STATE_SEVEN: {
                reloadText.setVisibility(GONE);
                setInfoText("堆仔是谁，堆仔在哪");
                setImageErrorResource(R.drawable.icon_state_no_data_new_4);
                break;
            }
            // The message is left as it was, so text from an earlier state stays on screen.
            case STATE_TEN: {
                reloadText.setVisibility(GONE);
                setImageErrorResource(R.drawable.icon_state_no_data_new_5);
                break;
            }
            case STATE_NO_EXCHANGE: {
                reloadText.setVisibility(GONE);
                setInfoText("暂无可兑换商品");
                setImageErrorResource(R.drawable.icon_state_no_data_new_6);
                break;
            }
            case STATE_FOURTEEN: {
                reloadText.setVisibility(GONE);
                setInfoText("这里只有堆仔一个仔");
                setImageErrorResource(R.drawable.icon_state_no_data_new_9);
                break;
            }
            default: {
                break;
            }
        }

    }



    /**
     * Casts to LinearLayout.LayoutParams, so topView must have a LinearLayout parent or this
     * throws; height is in pixels. Does nothing when the layout has no topView.
     */
    public void setTopHeight(int height) {
        if (topView!=null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            layoutParams.height = height;
            topView.setLayoutParams(layoutParams);
        }

    }

    public ErrorDataView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ErrorDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, and the view fields are null until it finishes. Inflating with
     * this as root attaches the layout as children of the frame, which is why findViewById finds
     * them. The button gets a rounded background whose stroke and fill share one colour, with
     * stroke width 1 and corner radius 15.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
        infoText = findViewById(R.id.text_net_error_info);
        reloadText = findViewById(R.id.text_reload);
        errorImage = findViewById(R.id.errorImg);
        topView = findViewById(R.id.topView);
        reloadText.setOnClickListener(this);
        DrawableUtils.applyBackground(reloadText, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#ffc400"),
                Color.parseColor("#ffc400"), 1f, 15.0f));
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void hideContent() {
        errorImage.setVisibility(GONE);
        infoText.setVisibility(GONE);
        reloadText.setVisibility(GONE);
    }

    /**
     * Only toggles the button; a later applyStatus may override this.
     */
    public void setReloadVisible(boolean isVisible) {
        if (isVisible) {
            reloadText.setVisibility(VISIBLE);
        } else {
            reloadText.setVisibility(GONE);
        }
    }

    public void showContent() {
        errorImage.setVisibility(VISIBLE);
        infoText.setVisibility(VISIBLE);
        reloadText.setVisibility(VISIBLE);
    }

    public TextView getTextReload() {
        return reloadText;
    }

    public void setCallBack(ErrorDataCallback callBack) {
        this.callBack = callBack;
    }

    public void setImageErrorResource(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setInfoText(String text) {
        infoText.setText(text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted one returns early but is still reported to the
        // analytics click tracker. Example: accepted at 5000, a tap at 5800 is dropped, a tap at
        // 6000 is accepted and becomes the new baseline.
        long nowTime = System.currentTimeMillis();
        // ignore clicks within one second of the previous one
        if (nowTime - lastClickTime < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            lastClickTime = nowTime;
        }
        DebugLog2.printMessage("错误", "点击错误reload");
        // initView registers this listener only on the reload button, yet the id is checked
        // anyway; the callback gets the status current at tap time.
        if (R.id.text_reload == v.getId()) {
            if (callBack != null) {
                DebugLog2.printMessage("错误", "点击错误reload1111");
                callBack.errorDataCallBack(status);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Always makes the button visible, so it undoes any earlier hide.
     */
    public void setReLoadText(String infoText) {
        reloadText.setVisibility(VISIBLE);
        reloadText.setText(infoText);
    }

    /**
     * The host supplies this; the status code lets one handler tell a login request from a reload.
     */
    public interface ErrorDataCallback {
        void errorDataCallBack(int status);
    }
}
