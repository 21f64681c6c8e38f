/*
 * Slide-up comment panel for the vertical player that hosts an AutoPlayCommentFragment taken from
 * the bound activity and wires the input echo, the send button and the close targets around it.
 * attachActivity must run before showArticleComments, showPostComments or showVodComments, because
 * those use commentFragment without a null check. show() slides the panel up from one parent
 * height below and makes it visible. hide() slides it down by its own height and sets it GONE when
 * the slide ends, and ClickThrottle gates both under the shared "open" key. Slide animations and
 * drags of the inner AutoPlayFrameLayout both feed ProgressListener a value where 1 means fully
 * open and 0 means closed.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.AutoPlayCommentFragment;

import app.callback2.StringMatcher;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

/**
 * Comment panel for the vertical player: wraps an AutoPlayFrameLayout and the embedded
 * AutoPlayCommentFragment that loads article/post/vod comments, with slide open/close animations.
 */
public class VerticalVideoCommentView extends FrameLayout implements View.OnClickListener {
    /**
     * Milliseconds for both slides; show() also passes it as its throttle interval, while hide()
     * uses a fixed 800.
     */
    public int animDuration = 300;

    public AutoPlayCommentFragment commentFragment;
    public TextView sendButton;
    public View bgTopView;
    public TextView sayText;
    public View titleLayout;
    public AutoPlayFrameLayout autoPlayLayout;
    public View closeButton;
    public boolean vodLike;
    public Context context;
    /**
     * Chooses the editor that onSayClick opens: 1 is video (the default), 0 is article and 2 is
     * post; any other value makes a tap on the input do nothing.
     */
    public int commentType = 1;
    public VisibilityListener visibilityListener;
    /**
     * Height last given to bgTopView; updateProgress subtracts it so that progress is measured
     * over the panel area below that strip.
     */
    public int lastMarginTop = 0;
    public BaseActivity activity;
    public ProgressListener progressListener;
    public int scrollOffset;

    /**
     * Runs through the fragment listener registered in attachActivity: it empties the echoed input
     * text and puts the send button back in its dimmed look.
     */
    private void reset() {
        updateSendButton(false);
        sayText.setText("");
    }

    public void setTopViewHeight(int topHeight) {
        // Stored before the null check so that the progress math still uses it when bgTopView
        // can't be resized.
        lastMarginTop = topHeight;
        if (bgTopView == null) return;
        ViewGroup.LayoutParams layoutParams = this.bgTopView.getLayoutParams();
        layoutParams.height = topHeight;
        this.bgTopView.setLayoutParams(layoutParams);
    }

    /**
     * true gives white text on a fully opaque gradient; false uses the same two gradient colors
     * and a text color, each with 0x66 alpha, so the button looks dimmed. Only the look changes;
     * clicks still reach onSendClick either way.
     */
    public final void updateSendButton(boolean z) {
        if (z) {
            sendButton.setTextColor(Color.WHITE);
            final GradientDrawable createGradientDrawable = DrawableUtils.roundedGradientDp(context, Color.parseColor("#FF7DCEFF"), Color.parseColor("#FF00A9FF"), 30, GradientDrawable.Orientation.LEFT_RIGHT);
            DrawableUtils.applyBackground(sendButton, createGradientDrawable);
        } else {
            sendButton.setTextColor(Color.parseColor("#66FFFFFF"));
            final GradientDrawable createGradientDrawable2 = DrawableUtils.roundedGradientDp(context, Color.parseColor("#667DCEFF"), Color.parseColor("#6600A9FF"), 30, GradientDrawable.Orientation.LEFT_RIGHT);
            DrawableUtils.applyBackground(sendButton, createGradientDrawable2);
        }
    }

    @Deprecated
    public void onLegacyEvent(int i, boolean z) {
    }

    public void setListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setMddAnimationListener(ProgressListener animationListener) {
        progressListener = animationListener;
    }

    /**
     * 隐藏竖版视频评论详情页。
     */
    public void hide() {
        // Shares the "open" key with show(), so a hide that follows an open closely may be
        // refused; the interval here is 800 ms rather than animDuration.
        if (!ClickThrottle.isActionAllowed("open", 800L)) {
            return;
        }
        // The view goes GONE when the slide ends.
        clearAnimation();
        // Absolute offsets: Y moves from 0 to the current height in pixels, so the panel slides
        // straight down out of its own bounds.
        SlideAnimation slideAnimation = new SlideAnimation(0.0F, 0.0F, 0f, (float) getHeight());
        slideAnimation.setDuration(animDuration);
        // With reverse false, SlideAnimation reports 1 - time, so progress falls from 1 to 0; at
        // an interpolated time of 0.25 the listener gets 0.75.
        slideAnimation.reverse = false;
        slideAnimation.setInterpolator(new DecelerateInterpolator());
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // show() clears this slide before its own starts; that end must not hide the panel.
                if (getAnimation() == null || getAnimation() == animation) {
                    VerticalVideoCommentView.this.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(slideAnimation);
    }

    /**
     * Called from every constructor; the layout is inflated into this view, so the findViewById
     * lookups below search that layout.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_vertical_comment, this);
        this.bgTopView = findViewById(R.id.bg_top_view);
        this.sendButton = findViewById(R.id.text_send_btn);
        this.sendButton.setOnClickListener(this);
        this.bgTopView.setOnClickListener(this);
        titleLayout = findViewById(R.id.layout_title);
        sayText = findViewById(R.id.text_say);
        closeButton = findViewById(R.id.img_right_close);

        // 创建分段圆角背景（上8dp 下0dp）
        final int bgColor = ContextCompat.getColor(getContext(), R.color.bg_vertical_comment);
        final float rc = DisplayUtils.dpToPx(getContext(), 8);

        float[] cornerRadii = new float[]{rc, rc, rc, rc, 0f, 0f, 0f, 0f};
        final GradientDrawable drawableBg = DrawableUtils.strokedSolidRadii(context, bgColor, bgColor, 0f, cornerRadii);
        DrawableUtils.applyBackground(titleLayout, drawableBg);

        this.autoPlayLayout = findViewById(R.id.layout_auto_play);

        this.autoPlayLayout.setRadioSize(0.9F);
        this.autoPlayLayout.setStyleModel(1);

        this.autoPlayLayout.setScrollEndSize(DisplayUtils.dpToPx(getContext(), 150));
        ViewConfiguration.get(context);
        this.autoPlayLayout.setListener(new AutoPlayFrameLayout.Listener() {


            @Override
            public void onDrag(int i, int i2, boolean fromUser) {

                // Only drags flagged as user-driven stamp ClickThrottle's action time; every drag,
                // user-driven or not, also reports progress.
                if (fromUser) ClickThrottle.markActionTime();
                updateProgress(i, i2);
            }

            @Override
            public void onScrollChanged(int i, int i2) {
                updateProgress(i, i2);
            }

            @Override
            public void onScrollEnd(int i) {
                // When the layout reports a scroll end, the panel goes GONE at once, with no slide
                // and no progress callback from this path.
                VerticalVideoCommentView.this.setVisibility(View.GONE);
            }

            // Only i2 is used. The result is i2 divided by the height below the top strip, plus 1,
            // floored at 0 and not capped. With height 1000 and lastMarginTop 200, i2 = -400 gives
            // -0.5 + 1 = 0.5, i2 = -1000 gives -0.25 and is clamped to 0, and i2 = 0 gives 1.
            private void updateProgress(int i, int i2) {
                /*
                 * i2 可能为负数
                 * 占AutoPlayLayout高度的百分比
                 * */
                float p = (float) i2 / (float) (autoPlayLayout.getHeight() - lastMarginTop) + 1;
                if (p < 0f) {
                    p = 0f;
                }
                if (progressListener != null) {
                    progressListener.onProgress(p);
                }
            }
        });
        int colorTransBg2 = Color.parseColor("#14FFFFFF");
        //输入框背景
        GradientDrawable inputBgSelector = DrawableUtils.strokedRoundedColored(context, colorTransBg2, colorTransBg2, 0f, 30f);
        DrawableUtils.applyBackground(sayText, inputBgSelector);
        // The panel starts with a dimmed send button until the fragment echoes non-empty text.
        updateSendButton(false);
        sayText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    public VerticalVideoCommentView(Context context) {
        super(context);
        init(context);
    }

    public VerticalVideoCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public VerticalVideoCommentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * 绑定Activity，并从中取得评论Fragment。
     */
    public void attachActivity(BaseActivity activity) {
        // Binds only once: later calls, even with another activity, are ignored, and
        // commentFragment stays the first one found.
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        // The activity's layout must hold an AutoPlayCommentFragment under R.id.post_fragment; if
        // the lookup returns null, the next line throws a NullPointerException.
        commentFragment = (AutoPlayCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.post_fragment);
        // The fragment reports its draft text through matches(), which mirrors it into sayText,
        // makes the send button active only when the text is non-empty, and always returns true.
        // matchesPair returns true when the two strings differ, and TextUtils.equals treats two
        // nulls as equal.
        commentFragment.setBottomCloseListener(new StringMatcher() {
            @Override
            public boolean matches(String str) {
                VerticalVideoCommentView.this.sayText.setText(str);
                VerticalVideoCommentView.this.updateSendButton(!TextUtils.isEmpty(str));
                return true;
            }

            @Override
            public boolean matchesPair(String str, String other) {
                return !TextUtils.equals(str, other);
            }
        });
        commentFragment.setAutoPlayCommentListener(this::reset);
        commentFragment.setOpen(false);
        commentFragment.setLogPage("vertical_play_page");
    }

    /**
     * Non-static, so it reads the outer progressListener on each frame. With reverse true (the
     * default, used by show) it reports the interpolated time itself, so progress rises from 0 to
     * 1.
     */
    public class SlideAnimation extends TranslateAnimation {
        public boolean reverse = true;

        public SlideAnimation(float f, float f2, float f3, float f4) {
            super(f, f2, f3, f4);
        }

        public SlideAnimation(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public SlideAnimation(int i, float f, int i2, float f2, int i3, float f3, int i4, float f4) {
            super(i, f, i2, f2, i3, f3, i4, f4);
        }

        @Override
        public void applyTransformation(float time, Transformation transformation) {
            super.applyTransformation(time, transformation);
            if (progressListener != null) {
                progressListener.onProgress(reverse ? time : 1.0f - time);
            }
        }
    }

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }

    /**
     * 评论面板移动进度监听。
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * Each loader repeats the same setup of vertical style, closed state and log page before its
     * load call, and commentFragment must already be bound by attachActivity.
     */
    public void showArticleComments(String articleId) {
        commentFragment.changeVerticalStyle();
        commentFragment.setOpen(false);
        commentFragment.setLogPage("vertical_play_page");
        commentFragment.loadArticleComment(articleId);
    }

    public void showPostComments(String postId, String mediaSeq) {
        commentFragment.changeVerticalStyle();
        commentFragment.setOpen(false);
        commentFragment.setLogPage("vertical_play_page");
        // Post and vod loads also pass the media sequence; article loads do not.
        commentFragment.setLogMediaSeq(mediaSeq);
        commentFragment.loadPostComment(postId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // The top background strip and the close button both close the panel; every click, matched
        // or not, is then passed to SensorsDataAutoTrackHelper.
        if (view == this.bgTopView) {
            hide();
        } else if (view == sayText) {
            onSayClick(view);
        } else if (view == this.closeButton) {
            hide();
        } else if (view == this.sendButton) {
            onSendClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showVodComments(String commentId, String mediaSeq) {
        commentFragment.changeVerticalStyle();
        commentFragment.setOpen(false);
        commentFragment.setLogPage("vertical_play_page");
        commentFragment.setLogMediaSeq(mediaSeq);
        commentFragment.loadVodComment(commentId);
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only while a fragment is bound and visible; otherwise they are
        // dropped.
        if (commentFragment != null && commentFragment.isVisible()) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void show() {
        if (!ClickThrottle.isActionAllowed("open", animDuration)) {
            return;
        }
        // Clears any scroll offset so that the slide starts from unscrolled content.
        setScrollY(0);
        clearAnimation();
        // Type 2 is Animation.RELATIVE_TO_PARENT: X stays at 0, and Y starts one full parent
        // height below and ends at 0, so the panel rises from beyond the parent's bottom edge.
        Animation animation = new SlideAnimation(
                2, 0.0f,
                2, 0.0f,
                2, 1.0f,
                2, 0.0f
        );
        animation.setDuration(animDuration);
        animation.setInterpolator(new DecelerateInterpolator());
        startAnimation(animation);
        // Made visible right after the animation starts, so the first frame drawn is already the
        // offset one.
        setVisibility(View.VISIBLE);
    }

    public void setVodType(int vodType) {
        // Unlike the show methods, this one tolerates an unbound fragment.
        if (commentFragment != null) {
            commentFragment.setVodType(vodType);
        }
    }

    public final void onSayClick(View view) {
        // ClickThrottle drops fast repeated taps before any editor opens.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (commentType == 1) {
            commentFragment.showVideoCommentEditView();
        } else if (commentType == 0) {
            commentFragment.showArticleCommentEditView();
        } else if (commentType == 2) {
            commentFragment.showPostCommentEditView();
        }
    }

    public final void onSendClick(View view) {
        // Does nothing until attachActivity has bound the fragment; the send button's dimmed look
        // is not checked here.
        if (commentFragment != null) {
            commentFragment.sendPost();
        }

    }

    public void setType(int type) {
        commentType = type;
    }

    public int getLastMarginTop() {
        return lastMarginTop;
    }

    public boolean isVodLike() {
        return vodLike;
    }

    public void setVodLike(boolean vodLike) {
        this.vodLike = vodLike;
    }


}
