/*
 * Shows a gift's title and a scrolling description at the top of the screen, fading in and out
 * over 200 ms by animating its own alpha. showGiftInfo decides between showing and hiding from the
 * model, fills the two text views, and after the next layout shows the gradient overlay only when
 * the marquee text overflows. The showing flag ties show() and the hide animation together: a
 * fade-out that ends after a newer show() leaves the view visible instead of setting it to GONE.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeview.CustomMarqueeView;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftTitleInfo;

import app.util5.StringUtils2;

public class LiveTitleGiftInfoView extends FrameLayout {

    public TextView titleView;
    public CustomMarqueeView descView;

    public LinearLayout gradientLayout;

    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * Holds the latest request, read when the fade-out ends.
     */
    public boolean showing = false;

    public LiveTitleGiftInfoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LiveTitleGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveTitleGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title_gift_info, this);
        titleView = findViewById(R.id.title_gift_title_view);
        titleView.getPaint().setFakeBoldText(true);
        descView = findViewById(R.id.title_gift_desc_view);
        gradientLayout = findViewById(R.id.marquee_gradient_layout);
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0F, 1.0F);
        showAnimator.setDuration(200);
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.0F);
        hideAnimator.setDuration(200);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped when show() was called during the fade, so the view is not hidden under
                // a new gift.
                if(!showing){
                    LiveTitleGiftInfoView.this.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        clearAnimation();
        showAnimator.start();
    }

    public void hide() {
        showing = false;
        // Only a visible view fades out, so hiding an already gone view starts no animation.
        if (getVisibility() == VISIBLE) {
            clearAnimation();
            hideAnimator.start();
        }
    }

    public void showGiftInfo(LiveGiftModel liveGiftModel) {
        // Hides for a null model or title info, or when both title and description are empty; one
        // non-empty string is enough to show.
        if (liveGiftModel == null || liveGiftModel.getTitleInfo() == null || (TextUtils.isEmpty(liveGiftModel.getTitleInfo().getTitle()) && TextUtils.isEmpty(liveGiftModel.getTitleInfo().getDescribe()))) {
            hide();
            return;
        }
        show();
        LiveGiftTitleInfo liveGiftTitleInfo = liveGiftModel.getTitleInfo();
        // The title goes through StringUtils2.ellipsize with 8; the description is passed whole to
        // the marquee.
        titleView.setText(StringUtils2.ellipsize(liveGiftTitleInfo.getTitle(), 8));
        descView.setText(liveGiftTitleInfo.getDescribe());
        // Overflow can only be measured once the new text is laid out, so the check waits for the
        // next global layout and removes its listener first, running once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LiveTitleGiftInfoView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (descView.isTextOverflowing()) {
                    gradientLayout.setVisibility(VISIBLE);
                } else {
                    gradientLayout.setVisibility(GONE);
                }
            }
        });
    }
}
