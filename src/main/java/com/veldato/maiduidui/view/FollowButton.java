/*
 * Renders a follow pill whose label, icon, text color and background depend on a follow state and
 * on the style field, and can animate its width when that state changes. Callers set style,
 * hotFollowStyle and supportCommonFollow first, then call setFollowType, applyFollowType,
 * setFollowView or setCommonFollowView. These go through updateFollowView or updateFollowText into
 * updateStyle, which first decides which children are visible and then applies colors and
 * background. The skin-aware helpers also pass each resource id they apply to the SkinPage found
 * for the view, if there is one. The animation flag stored by applyFollowType is read by
 * onSizeChanged, which starts animateWidth only after a 500 ms quiet period tracked in
 * lastUpdateTime.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.DrawableUtils;

import theme.ColorResolver;

/**
 * 关注按钮
 */
public class FollowButton extends LinearLayout {

    /**
     * initViews appends the instance hash, so log lines from several buttons on one screen can be
     * told apart.
     */
    public String TAG = "FollowButton";

    public TextView followText;

    public ImageView followIcon;

    public LinearLayout followLayout;

    /**
     * Style codes held in the style field and read by updateFollowView and updateStyle;
     * applyFollowType's switch compares its own argument against literal ints, not these names.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FOLLOWED = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_TOPIC = 4;
    public static final int TYPE_EACH_OTHER = 5;
    public static final int TYPE_BIG_V = 6;
    public static final int TYPE_JOIN = 7;
    public static final int TYPE_LIGHT = 8;
    public static final int TYPE_DARK = 9;
    public static final int TYPE_DISABLED = 10;

    /**
     * 代码设置的样式
     */
    public int style = 0;

    /**
     * Shown alone, with text and icon hidden, in the image-only unfollowed look; its drawable is
     * set through setFollowDrawable.
     */
    public ImageView followImage;

    /**
     * Consulted only for TYPE_GROUP and TYPE_JOIN inside updateStyle.
     */
    public boolean hotFollowStyle;

    /**
     * 是否支持共同关注
     */
    public boolean supportCommonFollow = false;

    public FollowButton(Context context) {
        super(context);
        initViews(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates layout_follow_button with attachToRoot true, so the returned root is this button
     * itself and the ids are found among its new children.
     */
    public final void initViews(Context context) {
        TAG = TAG + hashCode();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_follow_button, this, true);
        followLayout = rootView.findViewById(R.id.layout_follow);
        followLayout.setGravity(Gravity.CENTER);
        if (style == TYPE_EACH_OTHER) {
            setLayoutSize(52, 24);
        } else {
            setLayoutSize(62, 24);
        }

        setGravity(Gravity.CENTER);
        followText = rootView.findViewById(R.id.follow_button);
        followIcon = rootView.findViewById(R.id.icon_follow);
        followImage = rootView.findViewById(R.id.iv_follow);
    }

    public final void setLayoutSize(int width, int height) {
    }

    /**
     * 调整图标大小
     */
    public final void adjustIconSize() {
        // Text drops to 12sp and the icon becomes a 9 dp square; the height copies the already
        // converted width, so both sides match after rounding.
        followText.setTextSize(12);
        ViewGroup.LayoutParams layoutParams = followIcon.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(getContext(), 9f);
        layoutParams.height = layoutParams.width;
        followIcon.setLayoutParams(layoutParams);
    }

    /**
     * Same as applyFollowType with animation off.
     */
    public void setFollowType(int followType) {
        this.applyFollowType(followType, false);
    }

    /**
     * Maps a state code to a render path: 0 unfollowed, 1 followed, 2 the common-follow view when
     * supportCommonFollow is set and otherwise followed, and any other positive code followed only
     * while common follow is off. Negative codes, and other codes while common follow is on,
     * change nothing. The anim flag is stored first so a later onSizeChanged can animate the
     * resulting width change.
     */
    public void applyFollowType(int followType, boolean anim) {
        this.animateOnSizeChange = anim;
        switch (followType) {
            case 0:
                updateFollowView(false, anim);
                break;
            case 1:
                updateFollowView(true, anim);
                break;
            case 2:
                //如果支持共同关注则走共同关注的view渲染方式
                if (supportCommonFollow) {
                    setCommonFollowView(true);
                } else {
                    updateFollowView(true, anim);

                }
                break;
            default:
                if (followType > 0 && !supportCommonFollow) {
                    updateFollowView(true, anim);
                }
                break;
        }
    }

    /**
     * Non-animated entry that takes the boolean state directly.
     */
    public void setFollowView(boolean hasFollowed) {
        updateFollowView(hasFollowed, false);
    }


    /**
     * Has no effect unless supportCommonFollow is true; then a true argument shows the
     * mutual-follow string in followed styling with the common-follow icon.
     */
    public void setCommonFollowView(boolean hasFollowed) {
        if (supportCommonFollow) {
            updateMutualFollow(hasFollowed);
        }
    }

    /**
     * Sets label and icon visibility for the state, then restyles through updateStyle with
     * hasCommonFollowed false. Followed text is the literal group label for TYPE_GROUP, join_topic
     * for TYPE_JOIN and followed otherwise; unfollowed always shows follow with the icon visible.
     * Width is logged before and after, so size changes can be traced.
     */
    public void updateFollowView(boolean hasFollowed, boolean anim) {
        this.animateOnSizeChange = anim;
        logBeforeUpdate();
        if (hasFollowed) {
            followIcon.setVisibility(GONE);
            if (style == TYPE_GROUP) {
                followText.setText("进入小组");
            } else {
                if (style == TYPE_JOIN) {
                    followText.setText(R.string.join_topic);
                } else {
                    followText.setText(R.string.followed);
                }
            }
        } else {
            followIcon.setVisibility(VISIBLE);
            followText.setText(R.string.follow);
        }
        updateStyle(hasFollowed, false, anim);
        logAfterUpdate();
    }

    /**
     * Switches between the text layout (text and icon visible, image hidden) and the image-only
     * layout (image visible, text and icon hidden, background cleared through DrawableUtils).
     * showTopic only requests the 52x24 size first.
     */
    public final void updateViewVisibility(boolean hasFollowed, boolean showTopic) {
        if (showTopic) {
            setLayoutSize(52, 24);
        }
        if (hasFollowed) {
            followImage.setVisibility(GONE);
            followText.setVisibility(VISIBLE);
            followIcon.setVisibility(VISIBLE);
        } else {
            followImage.setVisibility(VISIBLE);
            followText.setVisibility(GONE);
            followIcon.setVisibility(View.GONE);
            DrawableUtils.applyBackground(FollowButton.this, null);
        }
    }

    public void setTextSize(float size) {
        if (followText != null) {
            followText.setTextSize(size);
        }
    }

    public void setFollowDrawable(@DrawableRes int drawable) {
        if (followImage != null) {
            followImage.setImageResource(drawable);
        }
    }

    /**
     * Central restyling step. Group and join use the image-only layout only when hotFollowStyle is
     * on and the state is unfollowed, otherwise the text layout; topic uses image-only whenever
     * unfollowed. Those image-only cases return early, so no color or background is applied to
     * them. Otherwise the skin background is reset and a per-style switch picks icon, text color
     * and background; hasCommonFollowed only changes the followed icon for the topic, followed,
     * each-other and big-V styles.
     */
    public final void updateStyle(boolean hasFollowed, boolean hasCommonFollowed, boolean anim) {
        if (style == TYPE_GROUP || style == TYPE_JOIN) {
            updateViewVisibility(hotFollowStyle ? hasFollowed : true, false);
            if (hotFollowStyle && !hasFollowed) {
                return;
            }
        } else if (style == TYPE_TOPIC) {
            updateViewVisibility(hasFollowed, true);
            if (!hasFollowed) {
                return;
            }
        } else if (style == TYPE_EACH_OTHER) {
            setLayoutSize(52, 24);
        }

        // The skin page's background entry is replaced before restyling. Branches that use
        // DrawableUtils leave it at 0, and only applyBackground records a real drawable.
        resetSkinBackground(this);

        // Followed styles get either a stroked rounded shape built from raw colors by
        // DrawableUtils or, for followed, each-other and big-V, a drawable resource passed through
        // the skin-aware applyBackground.
        if (hasFollowed) {
            switch (style) {
                case TYPE_TOPIC:
                    if (hasCommonFollowed) {
                        followIcon.setVisibility(VISIBLE);
                        setIconImage(R.drawable.ic_flow_follow_common_follow2);
                    } else {
                        followIcon.setVisibility(GONE);
                        followIcon.setVisibility(VISIBLE);
                        setIconImage(R.drawable.ic_followed);
                    }
                    applyTextColor(0, Color.parseColor("#888C92"));
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#fffdfdfd"), Color.parseColor("#DBDBDB"), 0.5f, 13f));
                    break;
                case TYPE_FOLLOWED:
                case TYPE_EACH_OTHER:
                case TYPE_BIG_V:
                    followIcon.setVisibility(VISIBLE);
                    if (hasCommonFollowed) {
                        setIconImage(R.drawable.ic_flow_follow_common_follow2);
                    } else {
                        setIconImage(R.drawable.ic_followed);
                    }
                    applyTextColor(R.color.biz_post_head_topic_follow_true_text, 0);
                    applyBackground(R.drawable.follow_button_true_bg);
                    break;
                case TYPE_LIGHT:
                case TYPE_DARK:
                    followIcon.setVisibility(VISIBLE);
                    setIconImage(R.drawable.ic_followed);
                    applyTextColor(0, Color.parseColor("#888C92"));
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#fffdfdfd"), Color.parseColor("#DBDBDB"), 0.5f, 13f));
                    break;

                case TYPE_JOIN:
                case TYPE_GROUP:
                    followIcon.setVisibility(GONE);
                    applyTextColor(R.color.def_t2_text_color, 0);
                    // The outline colors are chosen from ColorResolver.isDarkMode at the moment of
                    // the call.
                    if (ColorResolver.isDarkMode(getContext())) {
                        DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#000000"), getResources().getColor(R.color.def_p1_l5), 1f, 12f));
                    } else {
                        DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#DBDBDB"), 1f, 12f));
                    }
                    break;
                // Reached by TYPE_NONE, TYPE_FOLLOW, TYPE_DISABLED and any unknown style value.
                default:
                    followIcon.setVisibility(GONE);
                    applyTextColor(0, Color.parseColor("#E7EBEF"));
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#33C5CAD2"), Color.parseColor("#33C5CAD2"), 0f, 20f));
                    break;
            }
        } else {
            // Unfollowed branch; TYPE_JOIN and TYPE_GROUP reach it only with hotFollowStyle off.
            switch (style) {
                case TYPE_NONE:
                    setIconImage(R.drawable.ic_follow_add_enable);
                    applyTextColor(R.color.theme_color, 0);
                    // The theme color is resolved here for the outline, while the text color goes
                    // through the skin-aware applyTextColor.
                    int normalColor = ContextCompat.getColor(getContext(), R.color.theme_color);
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#ffffff"), normalColor, 1f, 20f));
                    break;
                case TYPE_FOLLOW:
                    setIconImage(R.drawable.ic_add_withe);
                    applyTextColor(R.color.white, 0);
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), ContextCompat.getColor(getContext(), R.color.theme_color_tint), ContextCompat.getColor(getContext(), R.color.theme_color_tint), 1f, 20f));
                    break;
                case TYPE_TOPIC:
                    setIconImage(R.drawable.ic_search_follow_plus);
                    followText.setPadding(DisplayUtils.dpToPx(getContext(), 1f), 0, 0, 0);
                    applyTextColor(0, Color.parseColor("#4A4A4A"));
                    DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(getContext(), ContextCompat.getColor(getContext(), R.color.theme_color_tint), ContextCompat.getColor(getContext(), R.color.theme_color), 0.5f, 13f));
                    break;
                case TYPE_JOIN:
                case TYPE_GROUP:
                case TYPE_FOLLOWED:
                case TYPE_EACH_OTHER:
                case TYPE_BIG_V:
                case TYPE_LIGHT:
                case TYPE_DARK:
                    setIconImage(R.drawable.ic_search_follow_plus);
                    applyTextColor(R.color.biz_post_head_topic_follow_text, 0);
                    applyBackground(R.drawable.follow_button_unable_bg);
                    break;
                case TYPE_DISABLED:
                    setIconImage(R.drawable.ic_add_withe);
                    applyTextColor(R.color.white, 0);
                    setBackgroundResource(R.drawable.btn_start_shape_v4070);
                default:
                    break;
            }
        }
    }

    /**
     * Records background id 0 for the view on its SkinPage; a view with no page is left untouched.
     */
    public final void resetSkinBackground(View view) {
        SkinPage page = SkinPage.Companion.fromView(view);
        if (page != null) {
            page.applyBackgroundSkin(view, 0);
        }
    }

    /**
     * Sets the drawable directly and also hands the same resource id to the view's SkinPage when
     * one is found.
     */
    public final void applyBackground(int drawableRes) {
        SkinPage page = SkinPage.Companion.fromView(this);
        setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
        if (page != null) {
            page.applyBackgroundSkin(this, drawableRes);
        }
    }


    /**
     * Same pattern for the icon source; returns early when followIcon is null.
     */
    public final void setIconImage(int imageResId) {
        if (followIcon == null) return;
        followIcon.setImageResource(imageResId);
        SkinPage page = SkinPage.Companion.fromView(followIcon);
        if (page != null) {
            page.applySrcSkin(followIcon, imageResId);
        }
    }

    /**
     * A non-zero colorResId wins and is resolved through resources; otherwise colorValue is
     * applied as a raw color and the skin page is given id 0. E.g. applyTextColor(0,
     * Color.parseColor("#888C92")) sets that gray and passes 0 to the page.
     */
    public final void applyTextColor(int colorResId, int colorValue) {
        if (followText == null) return;
        SkinPage page = SkinPage.Companion.fromView(followIcon);
        int resultColorResId = colorResId;
        if (colorResId != 0) {
            followText.setTextColor(getContext().getResources().getColor(colorResId));
        } else {
            resultColorResId = 0;
            followText.setTextColor(colorValue);
        }
        if (page != null) {
            page.applyTextColorSkin(followText, resultColorResId);
        }
    }


    /**
     * Wall-clock ms of the last size change or animation frame; onSizeChanged and animateWidth
     * treat less than 500 ms since it as too soon to animate, and animateWidth also refuses while
     * it is still 0.
     */
    public long lastUpdateTime;

    /**
     * When showText is true, sets the text and applies followed styling with the common-follow
     * icon; when false, only the width logs run. isMutualFollow is passed on as updateStyle's anim
     * argument.
     */
    public final void updateFollowText(boolean showText, String text, boolean isMutualFollow) {
        logBeforeUpdate();
        if (showText) {
            followText.setText(text);
            updateStyle(true, true, isMutualFollow);
        }
        logAfterUpdate();
    }

    /**
     * Kept so a running animation blocks a new one and an old one can be ended before it is
     * replaced.
     */
    public ValueAnimator widthAnimator;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Animates only when an animated update was requested, the width really changed and more
        // than 500 ms passed since the previous size change; the flag is cleared first, so one
        // request yields at most one animation. lastUpdateTime and lastWidth are refreshed on
        // every call, so size changes caused by the animation itself land inside the window. E.g.
        // a change from 120 to 160 px calls animateWidth(getMeasuredWidth(), 120).
        super.onSizeChanged(w, h, oldw, oldh);

        if (animateOnSizeChange && w != lastWidth && System.currentTimeMillis() - lastUpdateTime > 500) {
            animateOnSizeChange = false;
            animateWidth(getMeasuredWidth(), lastWidth);
        }
        lastUpdateTime = System.currentTimeMillis();
        lastWidth = w;
        Logger2.e(TAG, "onSizeChanged " + (w - oldw));
    }

    /**
     * 是否使用动画
     */
    public boolean animateOnSizeChange;
    /**
     * Width seen by the previous onSizeChanged, used as the animation's start value.
     */
    public int lastWidth;

    /**
     * 是否开启热度话题的关注样式
     */
    public void setHotFollowStyle(boolean openHotFollowStyle) {
        // Only stores the flag; group and join styles use it at the next restyle.
        this.hotFollowStyle = openHotFollowStyle;
    }

    /**
     * Animates followLayout's width from width to measuredWidth over 200 ms while fading the text
     * and the whole button from alpha 0 to 1, then restores WRAP_CONTENT. It runs only if a size
     * change was already seen, no animation is running and 500 ms have passed; otherwise it only
     * refreshes lastUpdateTime. E.g. from 120 to 160 px, halfway through the width is 140 and the
     * alpha 0.5.
     */
    public final void animateWidth(int measuredWidth, int width) {
        if (lastUpdateTime != 0 && (widthAnimator == null || !widthAnimator.isRunning()) && System.currentTimeMillis() - lastUpdateTime >= 500) {
            lastUpdateTime = System.currentTimeMillis();
            if (widthAnimator != null) {
                widthAnimator.end();
            }
            lastUpdateTime = System.currentTimeMillis();
            ViewGroup.LayoutParams params = followLayout.getLayoutParams();
            widthAnimator = ValueAnimator.ofInt(width, measuredWidth);
            widthAnimator.setDuration(200);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Refreshing the timestamp on every frame keeps the size changes caused by
                    // these layout updates within the 500 ms window.
                    lastUpdateTime = System.currentTimeMillis();
                    int value = (int) animation.getAnimatedValue();
                    params.width = value;
                    followLayout.setLayoutParams(params);
                    followText.setAlpha(animation.getAnimatedFraction());
                    setAlpha(animation.getAnimatedFraction());
                }
            });

            widthAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lastUpdateTime = System.currentTimeMillis();
                    // Going back to WRAP_CONTENT lets the layout size itself again instead of
                    // keeping the last animated pixel value.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    followLayout.setLayoutParams(params);
                }
            });
            widthAnimator.start();
        } else {
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    public final void logBeforeUpdate() {
        Logger2.e(TAG, "beforeUpdate, w: " + getWidth());
    }


    public final void logAfterUpdate() {
        Logger2.e(TAG, "afterUpdate, w: " + getWidth());
    }

    /**
     * 更新已关注是否为共同关注
     */
    public final void updateMutualFollow(boolean isFollow) {
        // True shows the member_follow_each_other text in followed common-follow styling; false
        // leaves the button unchanged.
        updateTextWithDefault(isFollow, getContext().getString(R.string.member_follow_each_other));
    }

    public final void updateTextWithDefault(boolean showText, String text) {
        updateFollowText(showText, text, false);
    }

    /**
     * 设置样式
     */
    public void setStyle(int style) {
        // Only stores the code; nothing is redrawn until a follow-state setter runs, so call this
        // before setFollowType.
        this.style = style;
    }

    public void setSupportCommonFollow(boolean isMutualFollow) {
        // Read by applyFollowType and setCommonFollowView each time they run.
        this.supportCommonFollow = isMutualFollow;
    }
}
