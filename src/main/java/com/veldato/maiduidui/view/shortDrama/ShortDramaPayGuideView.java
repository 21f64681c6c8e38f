/*
 * An overlay shown over a short-drama episode when playback is blocked: login required, VIP limit
 * (with or without a login prompt), paid preview ended, or viewing period expired. updateState
 * rewrites the message, the unlock button's text and click handler, and the login-guide row for
 * the given state. It reports an action code to the listener and then makes the view visible; hide
 * sets it gone. Every click goes to a static handler that forwards to PayGuideListener, as a login
 * request or an action code, and then records the click with Sensors analytics. The listener must
 * be set before updateState for the report call to reach it.
 */
package com.veldato.maiduidui.view.shortDrama;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaPayGuideView extends FrameLayout {


    /**
     * One button shared by all states: updateState replaces its text and click listener each time,
     * so only the handler of the last state shown is active.
     */
    @Nullable
    public Button unlockButton;
    /**
     * Target for setBlurBackground; empty until a non-null bitmap is supplied.
     */
    @Nullable
    public ImageView blurBgImage;
    @Nullable
    public TextView messageView;
    /**
     * Shown only in state 1, the only state that gives it a click listener.
     */
    @Nullable
    public RelativeLayout loginGuideLayout;
    @Nullable
    public RelativeLayout lockPayLayout;

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * States for updateState. The switch matches the literal values 0 to 4, not these names, so
     * the constants and the cases must change together.
     */
    public static final int STATE_LOGIN_REQUIRED = 0;
    public static final int STATE_VIP_LIMIT_WITH_LOGIN = 1;
    public static final int STATE_VIP_LIMIT = 2;
    public static final int STATE_PAID_ENDED = 3;
    public static final int STATE_EXPIRED = 4;
    /**
     * Null-checked at every use; with no listener set, clicks are still tracked but nothing is
     * reported or forwarded.
     */
    @Nullable
    public PayGuideListener listener;

    @JvmOverloads
    public ShortDramaPayGuideView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public ShortDramaPayGuideView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ShortDramaPayGuideView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent returns this view, so the lookups below search the newly
        // attached children.
        View view = View.inflate(context, R.layout.view_short_drama_pay_guide,this);
        unlockButton = view.findViewById(R.id.btn_unlock_pay);
        blurBgImage = view.findViewById(R.id.img_blur_effect_bg);
        messageView = view.findViewById(R.id.text_lock_pay_msg);
        loginGuideLayout = view.findViewById(R.id.layout_guide_login);
        lockPayLayout = view.findViewById(R.id.rl_lock_pay);
    }

    public final void hide() {
        this.setVisibility(View.GONE);
    }

    public final void setBlurBackground(@Nullable Bitmap coverBitmap) {
        if (coverBitmap != null) {
            // A null bitmap leaves the current background untouched; otherwise the image loader
            // draws it with a width-50 option.
            ImageLoaderHelper.getInstance().loadBitmapToView(getContext(),blurBgImage,coverBitmap,ImageLoaderOption.Companion.asBitmap().withWidth(50));
        }
    }

    public final void setOnViewClickListener(@Nullable PayGuideListener listener) {
        this.listener = listener;
    }

    /**
     * A value outside 0 to 4 matches no case: the previous state's text and handlers stay, but the
     * view is still made visible.
     */
    public final void updateState(int state) {
        switch(state) {
            case 0:
                if (messageView!=null){
                    messageView.setText("当前剧集需登录后观看");
                }
                if (unlockButton!=null){
                    unlockButton.setText("立即登录");
                }
                if(unlockButton!=null){
                    // The lambda passes this view to the static handler, which reads the listener
                    // at click time rather than when the state was set.
                    unlockButton.setOnClickListener(view -> onLoginButtonClick(ShortDramaPayGuideView.this, view));
                }
                if (loginGuideLayout!=null){
                    loginGuideLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (messageView!=null){
                    messageView.setText(getContext().getResources().getString(R.string.short_drama_vip_limit_v1_tips));
                }
                if (unlockButton!=null){
                    unlockButton.setText(getContext().getResources().getString(R.string.short_drama_un_lock_now_tips));
                }
                if(listener!=null){
                    // Each state reports the same code its unlock click later sends: 29 here, 27
                    // for states 2 and 3, 28 for state 4. State 0 reports nothing.
                    listener.reportAction(29);
                }
                if(unlockButton!=null){
                    unlockButton.setOnClickListener(view -> onVipUnlockClick(ShortDramaPayGuideView.this, view));
                }
                if (loginGuideLayout!=null){
                    // Other states hide this row but do not remove a listener set here earlier.
                    loginGuideLayout.setVisibility(View.VISIBLE);
                }
                if(loginGuideLayout!=null){
                    loginGuideLayout.setOnClickListener(view -> onLoginGuideClick(ShortDramaPayGuideView.this, view));
                }
                break;
            case 2:
                if (messageView!=null){
                    messageView.setText(getContext().getResources().getString( R.string.short_drama_vip_limit_v1_tips));
                }
                if (unlockButton!=null){
                    unlockButton.setText( getContext().getResources().getString( R.string.short_drama_un_lock_now_tips));
                }
                if(this.listener!=null){
                    this.listener.reportAction(27);
                }
                if(unlockButton!=null){
                    unlockButton.setOnClickListener( view -> onVipLimitClick(ShortDramaPayGuideView.this, view));
                }
                if (loginGuideLayout!=null){
                    loginGuideLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (messageView!=null){
                    messageView.setText("当前剧集为付费内容试看已结束");
                }
                if (unlockButton!=null){
                    unlockButton.setText (getContext().getResources().getString( R.string.short_drama_un_lock_now_tips));
                }

                if(this.listener!=null){
                    this.listener.reportAction(27);
                }
                if(unlockButton!=null){
                    unlockButton.setOnClickListener( view -> onPaidEndClick(ShortDramaPayGuideView.this, view));
                }
                if(loginGuideLayout!=null){
                    loginGuideLayout.setVisibility(View.GONE);
                }
                break;
            case 4:

                if (messageView!=null){
                    messageView.setText("已过观剧有效期，请重新解锁");
                }
                if (unlockButton!=null){
                    unlockButton.setText (getContext().getResources().getString( R.string.short_drama_un_lock_now_tips));
                }

                if(this.listener!=null){
                    this.listener.reportAction(28);
                }
                if(unlockButton!=null){
                    unlockButton.setOnClickListener( view -> onExpiredClick(ShortDramaPayGuideView.this, view));
                }
                if(loginGuideLayout!=null){
                    loginGuideLayout.setVisibility(View.GONE);
                }
                break;
        }

        // Runs for every input, so the overlay is shown even when the state was not recognised.
        this.setVisibility(View.VISIBLE);
    }

    /**
     * onActionClick receives the code that reportAction got when the state was shown. onLoginClick
     * comes from the state-0 button or the state-1 guide row.
     */
    public interface PayGuideListener {
        void onActionClick(int action);

        void reportAction(int action);

        void onLoginClick();
    }

    public static final class Companion {
        public Companion() {
        }

    }


   /**
    * Forwards to the listener first, then tracks the click; the tracking runs even when no
    * listener is set.
    */
   @SensorsDataInstrumented
   public static final void onLoginButtonClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            // 登录
            shortDramaPayGuideView.listener.onLoginClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

   }

    @SensorsDataInstrumented
    public static final void onVipUnlockClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            shortDramaPayGuideView.listener.onActionClick(29);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onLoginGuideClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            //去登录
            shortDramaPayGuideView.listener.onLoginClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onVipLimitClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            // States 2 and 3 send the same action code, so the listener cannot tell them apart
            // from this value alone.
            shortDramaPayGuideView.listener.onActionClick(27);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onPaidEndClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            shortDramaPayGuideView.listener.onActionClick(27);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onExpiredClick(ShortDramaPayGuideView shortDramaPayGuideView, View view){
        if (shortDramaPayGuideView.listener != null) {
            shortDramaPayGuideView.listener.onActionClick(28);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
