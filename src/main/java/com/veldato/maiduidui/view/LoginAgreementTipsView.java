/*
 * TextView tip for the login screen that fades in over 200 ms, hides itself 3 s later, and fades
 * out to INVISIBLE. Its background depends on whether the device is a pad, and its single line of
 * text auto-sizes between 8 and 16 sp in 1 sp steps.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AppInfoModel;

/**
 * 登录界面-未选择服务协议，阅读文案tips view
 */
public final class LoginAgreementTipsView extends AppCompatTextView {

    private static final int ANIM_TIME = 200;

    public LoginAgreementTipsView(Context context) {
        this(context, null);
    }

    public LoginAgreementTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginAgreementTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (AppInfoModel.isPad()) {
            setBackgroundResource(R.drawable.ic_tablet_login_agreement_tips);
        } else {
            setBackgroundResource(R.drawable.ic_login_agreement_tips);
        }
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        setAutoSizeTextTypeUniformWithConfiguration(8, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        setTextColor(context.getResources().getColor(R.color.color_fff_alpha_70));
        setText(R.string.login_choose_user_agreement_tips);
    }

    /**
     * Stored once so removeCallbacks receives the very Runnable that was posted; a new lambda on
     * each call would never match it.
     */
    private final Runnable mHideTipsRunnable = this::hideTips;

    public void showTips() {
        // Returns at once while already VISIBLE, so calling again while the tip shows neither
        // replays the fade nor delays the auto-hide.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        final ValueAnimator anim = ValueAnimator.ofFloat(0F, 1F);
        anim.setDuration(ANIM_TIME);
        anim.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));
        anim.start();
        // Clearing first leaves at most one pending hide.
        removeCallbacks(mHideTipsRunnable);
        postDelayed(mHideTipsRunnable, 3_000L);
    }

    public void hideTips() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(1F, 0F);
        anim.setDuration(ANIM_TIME);
        anim.addUpdateListener(animation -> {
            final float value = (Float) animation.getAnimatedValue();
            setAlpha(value);
            if (value != 0) {
                return;
            }
            // INVISIBLE is set only on the frame where alpha reaches exactly 0, which is the final
            // value of the 1→0 animation; INVISIBLE keeps the view's layout space.
            setVisibility(INVISIBLE);
        });
        anim.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending auto-hide so it does not run after the view has left the window.
        removeCallbacks(mHideTipsRunnable);
    }

    public int getArrowStartWidth() {
        // Scales 62 px from a 414-wide reference to the actual width: width 828 gives 124, width
        // 414 gives 62, and width 0 (before layout) gives 0.
        return Math.round((62F * getWidth() / 414));
    }
}
