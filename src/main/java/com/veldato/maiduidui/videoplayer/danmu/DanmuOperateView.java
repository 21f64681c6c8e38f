/*
 * Floating panel that appears over a tapped danmaku, showing an enlarged copy of its text with
 * like, clear, report, +1 and send-same buttons. bindDanmaku stores the danmaku and its model,
 * fills the copy through updateLikeState, hides the original in the stream and scales the panel in
 * while an animated copy flies from the danmaku's position to the text slot. Button taps report to
 * the shared DanmuMainView and end in dismiss, either directly or through resetRunnable on the
 * handler, which also closes the panel 5 seconds after binding. dismiss reverses the entrance
 * animation, then resetListener restores the original danmaku unless it was cleared and hides the
 * panel.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import kotlin.Unit;

import app.util5.DisplayUtils;
import app.util5.ViewStyleUtils;
import util.AnimationDrawableUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.R2LRichDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.common.toast.FrameAnimationDrawable;
import app.common.toast.ToastUtils;

import danmu.render.DanmuColorManager;

/**
 * 弹幕操作视图
 * <p>
 */
public class DanmuOperateView extends FrameLayout implements View.OnClickListener {

    public final String tag = "DanmuOperateView";

    /**
     * Host that receives like, clear, +1, send-same and report actions and redraws danmaku;
     * onClick reads login state from it before anything else.
     */
    public DanmuMainView mainView;

    public View buttonsLayout;
    public ImageView animDanmuIcon;
    public ConstraintLayout mainContainer;
    public DanmuSimpleRenderView animDanmuView;

    public LinearLayout textLayout;
    public DanmuSimpleRenderView textRenderView;
    public ImageView textLikeView;
    public TextView textLikeNumView;
    public ImageView likeView;
    public ImageView likeAnimView;
    public TextView likeSumView;
    public ImageView unlikeView;
    public TextView unlikeSumView;
    public RelativeLayout likeButton;
    public RelativeLayout unlikeButton;
    public LinearLayout reportButton;
    public RelativeLayout addOneButton;
    public ImageView addOneView;
    public View sameButton;

    /**
     * Set by bindDanmaku together with danmuModel; dismiss uses a null value here to skip the exit
     * animations.
     */
    public BaseDanmaku currentDanmaku;
    public DanmuModel danmuModel;

    /**
     * Only portrait versus everything else matters here, because setVideoOrientation maps this
     * value onto maxEms.
     */
    public int videoOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Panel scale-in (400 ms) and scale-out (150 ms) around its centre; both fill after, so the
     * container holds its final scale between runs.
     */
    public ScaleAnimation showAnim, hideAnim;
    /**
     * +1 feedback: grows the icon to 1.5x while fading it out over 500 ms, then dismisses through
     * resetAfterAnimListener; false lets each child keep its own interpolator, so only the scale
     * decelerates.
     */
    public AnimationSet buttonAnimSet = new AnimationSet(false);
    /**
     * Created on the constructing thread's looper; carries resetRunnable, the delayed close that
     * each flow cancels before rescheduling it.
     */
    public Handler handler = new Handler();

    public void setDanmuMainView(DanmuMainView danmuMainView) {
        mainView = danmuMainView;
    }

    /**
     * Limit applied to the text copy at the next updateLikeState: 25 ems in portrait, 16
     * otherwise.
     */
    public int maxEms = 16;

    public DanmuOperateView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DanmuOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DanmuOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors: inflates the panel layout into this view, wires the
     * buttons to onClick and builds the reusable animations.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_danmu_operate_view, this);
        buttonsLayout = findViewById(R.id.buttons_layout);
        animDanmuIcon = findViewById(R.id.iv_anim_danmu);
        mainContainer = findViewById(R.id.main_container_layout);
        animDanmuView = findViewById(R.id.anim_danmu_view);
        textLayout = findViewById(R.id.danmu_text_layout);
        textRenderView = findViewById(R.id.danmu_text_view);
        textLikeView = findViewById(R.id.danmu_text_like_view);
        textLikeNumView = findViewById(R.id.danmu_text_like_num_view);
        likeView = findViewById(R.id.like_danmu_view);
        likeAnimView = findViewById(R.id.like_danmu_view_anim);
        likeSumView = findViewById(R.id.like_danmu_sum_view);
        unlikeView = findViewById(R.id.unlike_danmu_view);
        unlikeSumView = findViewById(R.id.unlike_danmu_sum_view);
        likeButton = findViewById(R.id.like_danmu_button);
        likeButton.setOnClickListener(this);
        unlikeButton = findViewById(R.id.unlike_danmu_button);
        unlikeButton.setOnClickListener(this);
        reportButton = findViewById(R.id.to_danmu_report_button);
        reportButton.setOnClickListener(this);
        addOneButton = findViewById(R.id.add_one_danmu_button);
        addOneButton.setOnClickListener(this);
        addOneView = findViewById(R.id.add_one_danmu_view);
        sameButton = findViewById(R.id.send_the_same_button);
        sameButton.setOnClickListener(this);

        // Taps on the panel outside the buttons close it; the buttons have their own listener, so
        // their taps do not reach this one.
        setOnClickListener(new ClickDismissListener(this));

        showAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        showAnim.setAnimationListener(showAnimListener);
        showAnim.setDuration(400L);
        showAnim.setFillAfter(true);
        hideAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        hideAnim.setDuration(150L);
        hideAnim.setFillAfter(true);
        buttonAnimSet.setAnimationListener(resetAfterAnimListener);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnim.setDuration(500L);
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
        alphaAnim.setDuration(500L);
        buttonAnimSet.addAnimation(scaleAnim);
        buttonAnimSet.addAnimation(alphaAnim);
    }

    /**
     * Gives both render views the danmaku context and cache manager they need before rich danmaku
     * copies can be added to them; a null view is skipped.
     */
    public void attachContext(DanmakuContext danmuContext, DanmuAnimCacheManager2 providerFactory) {
        if (textRenderView != null) {
            textRenderView.attachDanmuContext(danmuContext, providerFactory);
        }
        if (animDanmuView != null) {
            animDanmuView.attachDanmuContext(danmuContext, providerFactory);
        }
    }

    /**
     * For example, ORIENTATION_PORTRAIT gives 25, while landscape and ORIENTATION_UNDEFINED give
     * 16; text already shown keeps its old limit until updateLikeState runs again.
     */
    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
            maxEms = 25;
        } else {
            maxEms = 16;
        }
    }

    /**
     * Closes the panel, animating the copy back when a danmaku is bound; the final cleanup then
     * runs in resetListener when that animation ends.
     */
    public void dismiss() {
        // Cancels any pending close so it cannot fire again during the exit animation.
        handler.removeCallbacks(resetRunnable);
        // Re-enables +1, which onClick disables until the panel closes.
        addOneButton.setClickable(true);

        // Nothing is bound: reset the text and icons and hide at once, with no animation.
        if (currentDanmaku == null) {
            textRenderView.setText("");
            collapseToButtons();
            likeView.setImageResource(R.drawable.ic_danmu_like);
            unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
        } else {
            animDanmuView.reset();
            textRenderView.reset();

            // A cleared danmaku has no position to return to, so the copy is hidden and the panel
            // just shrinks to its centre.
            if (danmuModel != null && danmuModel.isCleared()) {
                animDanmuView.setVisibility(View.GONE);
                ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnim.setDuration(150L);
                scaleAnim.setFillAfter(true);
                scaleAnim.setAnimationListener(resetListener);
                mainContainer.startAnimation(scaleAnim);
            } else {
                // The return target is the danmaku's corner offset by 20 px and 8 px, the same
                // point the entrance starts from; a danmaku at left 300, top 120 sends the copy to
                // (320, 128).
                float toX = currentDanmaku.getLeft() + 20.0F;
                float toY = currentDanmaku.getTop() + 8.0F;
                // Starts at the text slot's position inside the container, reversing the path set
                // in showAnimListener.
                TranslateAnimation translateAnim = new TranslateAnimation(mainContainer.getLeft() + textLayout.getLeft(), toX, mainContainer.getTop() + textLayout.getTop(), toY);
                translateAnim.setDuration(150L);
                translateAnim.setAnimationListener(resetListener);
                animDanmuView.startAnimation(translateAnim);
                // The panel shrinks over the same 150 ms while the copy slides back.
                mainContainer.startAnimation(hideAnim);
            }
        }
    }

    /**
     * Final hidden state: hides this view and shows the buttons row again at wrap-content width,
     * undoing the width that animateClear shrinks to zero.
     */
    public final void collapseToButtons() {
        setVisibility(View.GONE);
        ViewGroup.LayoutParams params = buttonsLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each exit path records the tap exactly once with the auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When the user is not logged in, every button shows the login tip and does nothing else.
        if (!mainView.isUserLogin()) {
            ToastUtils.showNoLoginTips(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.like_danmu_button) {
            // A like state of 0 ignores the tap, as does a missing model.
            if (danmuModel == null || danmuModel.getLikeState() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (mainView != null) {
                // Reports the like to the host before the local animation plays.
                mainView.notifyDanmuAction(danmuModel);
            }
            unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
            likeView.setVisibility(View.INVISIBLE);

            // The frame animation plays in a separate view while the static like icon is hidden,
            // and a new drawable is built for each tap.
            FrameAnimationDrawable drawable = AnimationDrawableUtils.createFrameDrawable(getContext(), "ic_anmi_danmu_like_", 40, 1, 25);
            likeAnimView.setImageDrawable(drawable);
            likeAnimView.setVisibility(View.VISIBLE);
            drawable.setOnAnimationListener(new FrameAnimationDrawable.OnAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    // Restores the icons only if no later tap has replaced this drawable, so an
                    // older animation's end cannot wipe a newer one.
                    if (likeAnimView != null && likeAnimView.getDrawable() == drawable) {
                        likeAnimView.setImageDrawable(null);
                        likeAnimView.setVisibility(View.GONE);
                        likeView.setVisibility(View.VISIBLE);
                    }
                    handler.removeCallbacks(resetRunnable);
                    // Closes the panel right after the animation, going through the handler so
                    // dismiss runs after this callback returns.
                    handler.postDelayed(resetRunnable, 0);
                }
            });
            drawable.start();
        } else if (id == R.id.unlike_danmu_button) {
            // A like state of 1 ignores the tap, as does a missing model.
            if (danmuModel == null || danmuModel.getLikeState() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Marked cleared first, because dismiss, resetListener and updateVisible all read this
            // flag to keep the danmaku hidden and skip the return flight.
            danmuModel.setCleared(true);
            if (mainView != null) {
                mainView.recordDanmuSent(danmuModel);
            }
            handler.removeCallbacks(resetRunnable);
            // The clear sequence posts resetRunnable itself when it ends, so the pending close is
            // dropped first to avoid closing mid-animation.
            animateClear();
        } else if (id == R.id.to_danmu_report_button) {
            // Report and send-same both close the panel before handing the model to the host.
            dismiss();
            if (mainView != null) {
                mainView.openDanmuDetail(danmuModel);
            }
        } else if (id == R.id.add_one_danmu_button) {
            // Blocks repeated +1 taps until dismiss re-enables the button.
            addOneButton.setClickable(false);
            if (mainView != null) {
                DanmuModel newDanmuModel;
                //弹幕+1
                danmuModel.setVisible(true);
                // The +1 copy keeps the source's uuid, content and emoji data, starts with zero
                // points and counts, and is marked as the user's own. It takes the selected color
                // style when one is selected; otherwise its color fields are left unset.
                newDanmuModel = new DanmuModel();
                newDanmuModel.setUuid(danmuModel.getUuid());
                newDanmuModel.setPoint(0);
                newDanmuModel.setLikeNum(0);
                newDanmuModel.setUnLikeNum(0);
                newDanmuModel.setSelf(true);
                newDanmuModel.setContent(danmuModel.getContent());
                DanmuColorModel selCol = DanmuColorManager.getSelectedColor();
                if (selCol != null) {
                    newDanmuModel.setColorList(selCol.getColorList());
                    newDanmuModel.setBarrageUuid(selCol.getUuid());
                }
                newDanmuModel.setIsBarrageEmoji(danmuModel.getIsBarrageEmoji());
                newDanmuModel.setEmojiUuidList(danmuModel.getEmojiUuidList());
                mainView.notifyDanmuShown(newDanmuModel);
            }
            // The icon animation ends in dismiss; the 1-second resetRunnable is a second route
            // that closes the panel if that end never comes.
            addOneView.startAnimation(buttonAnimSet);
            handler.removeCallbacks(resetRunnable);
            handler.postDelayed(resetRunnable, 1000);
        } else if (id == R.id.send_the_same_button) {
            dismiss();
            if (mainView != null) {
                mainView.notifyDanmuAction(danmuModel);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Entry point that binds a danmaku and its model, fills the panel, positions it and shows it;
     * a null argument leaves the panel unchanged.
     */
    public void bindDanmaku(BaseDanmaku danmaku, DanmuModel danmuModel) {
        if (danmaku == null || danmuModel == null) {
            return;
        }
        currentDanmaku = danmaku;
        this.danmuModel = danmuModel;
        // Merged duplicates show only the report button.
        boolean isDuplicateMergingRemove = danmuModel.getDuplicateMergingRemove();
        int likeState = danmuModel.getLikeState();
        // Points are likes minus unlikes, so 7 likes and 2 unlikes give 5.
        int pointSum = danmuModel.getLikeNum() - danmuModel.getUnLikeNum();
        int likeSum = danmuModel.getLikeNum();
        int unlikeSum = danmuModel.getUnLikeNum();
        updateLikeState(likeState, pointSum, likeSum, unlikeSum);

        DanmuColorModel colorModel = DanmuColorManager.findColorByUuid(danmuModel.getBarrageUuid());
        // Send-same appears only when the danmaku's color style is found and its VIP flag is 1,
        // and never for a merged duplicate.
        if (colorModel != null && colorModel.getIsVip() == 1 && !isDuplicateMergingRemove) {
            sameButton.setVisibility(View.VISIBLE);
        } else {
            sameButton.setVisibility(View.GONE);
        }

        likeButton.setVisibility(isDuplicateMergingRemove ? View.GONE : View.VISIBLE);
        unlikeButton.setVisibility(isDuplicateMergingRemove ? View.GONE : View.VISIBLE);
        addOneButton.setVisibility(isDuplicateMergingRemove ? View.GONE : View.VISIBLE);
        // Drops the report button's start gap when it is the only button left.
        ViewKt.updateLayoutParams(reportButton, params -> applyMarginStart(isDuplicateMergingRemove, params));

        // The view is made visible before positionAndShow so the animations it starts can run.
        setVisibility(View.VISIBLE);
        positionAndShow();

        handler.removeCallbacks(resetRunnable);
        // Closes the panel 5 seconds after showing unless a button reschedules or cancels the
        // close.
        handler.postDelayed(resetRunnable, 5000);
    }

    /**
     * The start margin is 0 for a merged duplicate, otherwise 22 dp converted to pixels. The cast
     * requires the report button's parent to be a LinearLayout, and Unit is returned to fit the
     * Kotlin lambda of updateLayoutParams.
     */
    private Unit applyMarginStart(boolean isDuplicateMergingRemove, ViewGroup.LayoutParams params) {
        int i = isDuplicateMergingRemove ? 0 : DisplayUtils.dpToPxCompat(getContext(), 22.0F);
        ((LinearLayout.LayoutParams) params).setMarginStart(i);
        return Unit.INSTANCE;
    }

    /**
     * Writes the like state and counts into the model, then redraws both text copies and the like
     * icons.
     */
    public void updateLikeState(int likeState, int pointSum, int likeSum, int unlikeSum) {
        if (currentDanmaku != null) {
            float scaleFactor = 1;
            if (mainView != null) {
                scaleFactor = mainView.getScaleTextSizeFactor();
            }
            // Matches the on-screen danmaku size: a 36 px danmaku with a 1.2 factor shows at 43.2
            // px, and without a host the factor stays 1.
            float fixedTextSize = currentDanmaku.textSize * scaleFactor;
            textRenderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fixedTextSize);
            animDanmuView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fixedTextSize);
        }
        if (danmuModel != null) {
            danmuModel.setLikeState(likeState);
            danmuModel.setPoint(pointSum);
            danmuModel.setLikeNum(likeSum);
            danmuModel.setUnLikeNum(unlikeSum);

            // Rich danmaku are drawn from copies of the danmaku and its model, so the plain text
            // is emptied; plain danmaku are reset and take the model's content as text.
            if (BaseDanmaku.isRichDanma(currentDanmaku)) {
                textRenderView.addDanmaku(R2LRichDanmaku.simpleCopy((R2LRichDanmaku) currentDanmaku, danmuModel.simpleCopy(true)));
                animDanmuView.addDanmaku(R2LRichDanmaku.simpleCopy((R2LRichDanmaku) currentDanmaku, danmuModel.simpleCopy(true)));
                textRenderView.setText("");
                animDanmuView.setText("");
                textRenderView.requestLayout();
                animDanmuView.requestLayout();
            } else {
                textRenderView.reset();
                animDanmuView.reset();
                textRenderView.setText(danmuModel.getContent());
                animDanmuView.setText(danmuModel.getContent());
                textRenderView.requestLayout();
                animDanmuView.requestLayout();
            }
            // Gradient text uses a shader over the color list; solid text must drop any earlier
            // shader, since a shader overrides the text color.
            if (danmuModel.isGradient()) {
                ViewStyleUtils.setTextGradientColors(textRenderView, danmuModel.getColorIntArray());
                ViewStyleUtils.setTextGradientColors(animDanmuView, danmuModel.getColorIntArray());
            } else {
                textRenderView.getPaint().setShader(null);
                animDanmuView.getPaint().setShader(null);
                textRenderView.setTextColor(danmuModel.getStartColorInt());
                animDanmuView.setTextColor(danmuModel.getStartColorInt());
            }
            // Shows the like count when it is positive, otherwise a label string in its place.
            if (danmuModel.getLikeNum() > 0) {
                likeSumView.setText(String.valueOf(danmuModel.getLikeNum()));
            } else {
                likeSumView.setText(R.string.mine_msg_thumbs_up);
            }

            unlikeSumView.setText("消除");
        }
        // Like state 0 shows the active like icon and a plain unlike icon, 1 resets only the like
        // icon, and any other value resets both.
        if (likeState == 0) {
            if (!(likeView.getDrawable() instanceof FrameAnimationDrawable)) {
                likeView.setImageResource(R.drawable.ic_danmu_like_active);
            }
            unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
        } else if (likeState == 1) {
            likeView.setImageResource(R.drawable.ic_danmu_like);
        } else {
            likeView.setImageResource(R.drawable.ic_danmu_like);
            unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
        }
        int maxEms0 = maxEms - 0;
        textRenderView.setMaxEms(maxEms0);
    }

    /**
     * Clear sequence: collapse the buttons row, play the clear frames over the panel, then close
     * it.
     */
    public final void animateClear() {
        // Width is read before hiding, so the row shrinks from its current size, for example from
        // 300 px to 0 over 100 ms.
        int w = buttonsLayout.getWidth();
        buttonsLayout.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = buttonsLayout.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(w, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                params.width = animatedValue;
                // Setting the same params object back on each frame makes the row lay out again at
                // the new width.
                buttonsLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animDanmuIcon == null) {
                    return;
                }
                animDanmuIcon.setVisibility(View.VISIBLE);
                FrameAnimationDrawable drawable = AnimationDrawableUtils.createFrameDrawable(getContext(), "ic_anmi_danmu_clear_", 25, 1, 40);
                animDanmuIcon.setImageDrawable(drawable);
                drawable.setOnAnimationListener(new FrameAnimationDrawable.OnAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        animDanmuIcon.setImageDrawable(null);
                        animDanmuIcon.setVisibility(View.GONE);
                        // Frees the cached frames once the clear animation has played.
                        AnimationDrawableUtils.clearFrameCache();
                        // The close is posted rather than run inside the drawable's callback;
                        // dismiss then takes the cleared branch and shrinks the panel.
                        DanmuOperateView.this.post(resetRunnable);
                    }
                });
                drawable.start();
            }

        });
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Hides the original danmaku in the stream and places the panel beside it before scaling in.
     */
    public final void positionAndShow() {
        if (currentDanmaku != null && danmuModel != null) {
            updateVisible(false);

            // Centres a 44 dp panel on the danmaku's vertical span, with the top shifted down 4
            // px. For example, top 100, bottom 140 and 44 dp as 88 px give (100 + 4 + 140 - 88) /
            // 2 = 78. A danmaku from 0 to 40 gives -22, which is clamped to 0.
            float fixTop = (currentDanmaku.getTop() + 4 + currentDanmaku.getBottom() - DisplayUtils.dpToPxCompat(getContext(), 44.0F)) / 2;
            if (fixTop < 0) {
                fixTop = 0;
            }
            // The clear icon gets the same top margin so the clear animation lines up with the
            // panel.
            int topMargin = (int) fixTop;
            ((ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams()).topMargin = topMargin;
            ((ViewGroup.MarginLayoutParams) animDanmuIcon.getLayoutParams()).topMargin = topMargin;
            // showAnimListener starts the copy's flight when this begins.
            mainContainer.startAnimation(showAnim);
        }
    }

    /**
     * The end of the +1 icon animation closes the panel.
     */
    public Animation.AnimationListener resetAfterAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Close used for the 5-second timeout and after the like, clear and +1 animations.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * As the panel starts scaling in, this launches a 400 ms flight of the animated copy from the
     * danmaku's corner (offset by 20 and 8 px) to the text slot, so both animations finish
     * together.
     */
    public Animation.AnimationListener showAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            float fromX = currentDanmaku.getLeft() + 20.0F;
            float fromY = currentDanmaku.getTop() + 8.0F;
            float toX = mainContainer.getLeft() + textLayout.getLeft();
            float toY = mainContainer.getTop() + textLayout.getTop();
            TranslateAnimation translateAnim = new TranslateAnimation(fromX, toX, fromY, toY);
            translateAnim.setDuration(400L);
            translateAnim.setAnimationListener(hideAnimListener);
            animDanmuView.startAnimation(translateAnim);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Runs during the entrance flight: the moving copy is shown and the static text hidden while
     * it plays, then they swap back at the end.
     */
    public Animation.AnimationListener hideAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animDanmuView.setVisibility(View.VISIBLE);
            textRenderView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animDanmuView.setVisibility(View.GONE);
            animDanmuView.stopAnim();
            textRenderView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public abstract class BaseAnimationListener implements Animation.AnimationListener {
        public boolean active = true;
    }

    /**
     * Shared end of dismiss's exit animations, used for both the flying copy and the cleared
     * shrink.
     */
    public BaseAnimationListener resetListener = new BaseAnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // A cleared danmaku has no copy to fly back, so visibility is left alone.
            if (danmuModel == null || !danmuModel.isCleared()) {
                animDanmuView.setVisibility(View.VISIBLE);
                textRenderView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animDanmuView.setVisibility(View.GONE);
            animDanmuView.setText("");
            animDanmuView.stopAnim();
            textRenderView.setText("");
            // Restores the original danmaku in the stream unless it was cleared, in which case it
            // stays hidden.
            updateVisible(danmuModel == null || !danmuModel.isCleared());

            // The icons go back to their defaults for the next binding.
            collapseToButtons();
            likeView.setImageResource(R.drawable.ic_danmu_like);
            unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Sets the model's visible flag and asks the host to redraw the current danmaku; nothing
     * happens without a model.
     */
    public final void updateVisible(boolean visible) {
        if (danmuModel == null) return;
        danmuModel.setVisible(visible);
        if (mainView != null) {
            mainView.invalidateDanmaku2(currentDanmaku, true);
        }
    }
}
