/*
 * Builds the post editor's bottom toolbar and forwards each tool tap to a PostBottomViewCallBack
 * that the host sets, doing nothing beyond click tracking until one is set. Under the toolbar sits
 * a content panel whose height follows the soft keyboard. The emoji tab slides that panel in or
 * out by animating its bottom margin. keyboardVisible, emojiPanelLocked and the emoji icon's
 * selected flag together decide whether the panel stays shown. Chainable setters toggle single
 * tools, and other methods show the posting scope, the chosen component and the scheduled-send
 * controls.
 */
package com.veldato.maiduidui.view.post;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.view.FaceListContainerView;
import com.veldato.maiduidui.view.FaceSelectView;

import router.navigation.NavigationOptions;

import app.account.SendPostController;

import app.util5.ViewStyleUtils;
import app.common.FaceCache;

import app.skin2.ThemeChangeListener;

//发布时底部的功能区
public class PostBottomView extends FrameLayout implements View.OnClickListener, ThemeChangeListener {
    public LinearLayout photoContainer;
    public ImageView photoIcon;
    public LinearLayout topicContainer;
    public ImageView topicIcon;
    public TextView textNumText;
    public LinearLayout keyboardContainer;
    public ImageView keyboardIcon;
    public LinearLayout voiceContainer;
    public ImageView voiceIcon;
    public LinearLayout addressContainer;
    public ImageView addressIcon;
    public LinearLayout videoContainer;
    public ImageView videoIcon;
    public LinearLayout atSomeoneContainer;
    public ImageView atSomeoneIcon;
    public View emojiContainer;
    public ImageView emojiIcon;
    public ImageView emojiNewBadge;
    /**
     * Drawable last passed to setKeyboardIcon, handed back unchanged to onKeyboardClick on a
     * keyboard tap; zero until setKeyboardIcon is called.
     */
    public int keyboardIconRes;

    public PostOvalView addressOval;
    public View contentView;
    public ConstraintLayout topLayout;
    public TextView sendServiceText;
    public View serviceSelectTips;
    public PostOvalView serviceOval;
    public TextView sendText;
    public FaceSelectView faceSelectView;
    public TextView addTitleText;
    public TextView addWidgetText;
    public AppCompatImageView limitIcon;
    public TextView limitText;
    public PostBottomViewCallBack callBack;
    public FaceSelectView.LogCallBack faceLogCallBack;
    /**
     * Written only by onKeyboardHeightChanged (true when the reported height is above zero);
     * setCurrentTab reads it to choose between the arrow and keyboard drawables.
     */
    public boolean keyboardVisible;
    /**
     * Starts false, so the setTitleHidden call in initViews shows the first of the two labels.
     */
    public boolean titleHidden;
    /**
     * While true, a positive keyboard height no longer resizes or reveals the content panel; this
     * class only initialises it, so any change comes from outside.
     */
    public boolean emojiPanelLocked = false;
    public PostScheduledView scheduledView;
    public View scheduledDivider;
    /**
     * Set by setSelectedComponent and read on the widget tap to build the component route.
     */
    public PostComponentModel component;

    public ConstraintLayout managerLayout;

    public PostBottomView(@NonNull Context context) {
        this(context, null);
    }

    public PostBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflation must come first, because every findViewById below searches the inflated children.
     * The later calls depend on their fields already being found, so their order matters.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_bottom_view, this);
        faceSelectView = findViewById(R.id.emoji_select_view);
        addressOval = findViewById(R.id.pov_address);
        serviceOval = findViewById(R.id.pov_service);
        contentView = findViewById(R.id.ct_content);
        topLayout = findViewById(R.id.cl_top);
        serviceSelectTips = findViewById(R.id.tv_service_select_tips);
        topicContainer = findViewById(R.id.ll_topic);
        topicIcon = findViewById(R.id.iv_topic);
        photoContainer = findViewById(R.id.ll_photo);
        photoIcon = findViewById(R.id.iv_photo);
        videoContainer = findViewById(R.id.ll_video);
        videoIcon = findViewById(R.id.iv_video);
        voiceContainer = findViewById(R.id.ll_voice);
        voiceIcon = findViewById(R.id.iv_voice);
        emojiContainer = findViewById(R.id.ll_emoji);
        emojiIcon = findViewById(R.id.iv_emoji);
        emojiNewBadge = findViewById(R.id.iv_emoji_new);
        addressContainer = findViewById(R.id.ll_address);
        atSomeoneContainer = findViewById(R.id.ll_at_someone);
        atSomeoneIcon = findViewById(R.id.iv_at_someone);
        addressIcon = findViewById(R.id.iv_address);
        keyboardContainer = findViewById(R.id.ll_keyboard);
        keyboardIcon = findViewById(R.id.iv_keyboard);
        sendServiceText = findViewById(R.id.tv_send_service);
        textNumText = findViewById(R.id.tv_text_num);
        sendText = findViewById(R.id.tv_send);
        addTitleText = findViewById(R.id.tv_add_title);
        addWidgetText = findViewById(R.id.tv_add_widget);
        managerLayout = findViewById(R.id.clManagerFunction);
        scheduledView = findViewById(R.id.vPostScheduledView);
        scheduledDivider = findViewById(R.id.vScheduledSendDivider);
        // Runs while titleHidden still holds its default false, giving the title button its
        // initial label.
        setTitleHidden(titleHidden);

        topicContainer.setOnClickListener(this);
        photoContainer.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        voiceContainer.setOnClickListener(this);
        keyboardContainer.setOnClickListener(this);
        addTitleText.setOnClickListener(this);
        addWidgetText.setOnClickListener(this);
        addressContainer.setOnClickListener(this);
        atSomeoneContainer.setOnClickListener(this);
        emojiContainer.setOnClickListener(this);
        // The badge follows FaceCache's unlock flag; the emoji tap clears that flag so later
        // instances start hidden too.
        emojiNewBadge.setVisibility(FaceCache.getInstance().hasNewUnlock() ? VISIBLE : GONE);
        findViewById(R.id.rl_limit_layout).setOnClickListener(this);
        limitIcon = findViewById(R.id.img_limit);
        limitText = findViewById(R.id.text_limit);
        // Must follow the limitIcon and limitText lookups above, or setPostLimitScope would
        // dereference null fields.
        setPostLimitScope(0);
        // Both oval listeners drop their events while callBack is null.
        addressOval.setIPostOval(new PostOvalView.PostOvalListener() {
            @Override
            public void onContentClick() {
                if (callBack != null) {
                    callBack.onAddressRemoved();
                }
            }

            @Override
            public void onDeleteClick() {
                if (callBack != null) {
                    callBack.onAddressSelected();
                }
            }
        });
        serviceOval.setIPostOval(new PostOvalView.PostOvalListener() {
            @Override
            public void onContentClick() {
                if (callBack != null) {
                    callBack.onServiceRemoved();
                }
            }

            @Override
            public void onDeleteClick() {
                if (callBack != null) {
                    callBack.onServiceSelected();
                }
            }
        });
        // Applies the keyboard height SendPostController already holds, so a toolbar built while
        // the keyboard is open sizes its panel at once.
        onKeyboardHeightChanged(SendPostController.getKeyboardHeight());
    }

    /**
     * Maps a sequence code to the enabled state of the photo and video icons: 0 enables photo
     * only, 1 video only, 3 both, 5 neither. Any other value leaves both as they were. onClick
     * ignores taps on a disabled icon's container.
     */
    public void updateMediaEnabled(int previewSequence) {
        switch (previewSequence) {
            case 0:
                photoIcon.setEnabled(true);
                videoIcon.setEnabled(false);
                break;
            case 1:
                photoIcon.setEnabled(false);
                videoIcon.setEnabled(true);
                break;
            case 3:
                photoIcon.setEnabled(true);
                videoIcon.setEnabled(true);
                break;
            case 5:
                photoIcon.setEnabled(false);
                videoIcon.setEnabled(false);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (callBack == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.ll_topic) {
            // setCurrentTab runs before the host callback because it may itself call
            // onKeyboardClick and toggle the face grid.
            setCurrentTab(topicIcon);
            callBack.onTopicClick();
        } else if (viewId == R.id.ll_photo) {
            // An icon disabled by updateMediaEnabled makes its container tap a tracked no-op, with
            // no tab change and no callback.
            if (!photoIcon.isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            setCurrentTab(photoIcon);
            callBack.onPhotoClick();
        } else if (viewId == R.id.ll_video) {
            if (!videoIcon.isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            setCurrentTab(videoIcon);
            callBack.onVideoClick();
        } else if (viewId == R.id.ll_voice) {
            // Unlike the other tools, voice changes neither the tab selection nor the keyboard
            // state.
            callBack.onVoiceClick();
        } else if (viewId == R.id.ll_address) {
            setCurrentTab(addressIcon);
            callBack.onAddressSelected();
        } else if (viewId == R.id.ll_at_someone) {
            setCurrentTab(atSomeoneIcon);
            callBack.onAtSomeoneClick();
        } else if (viewId == R.id.ll_emoji) {
            setCurrentTab(emojiIcon);
            // isShown is true only when the badge and all its ancestors are visible, so a hidden
            // toolbar leaves the unlock flag untouched.
            if (emojiNewBadge.isShown()) {
                FaceCache.getInstance().clearNewUnlock();
                emojiNewBadge.setVisibility(GONE);
            }
            if (faceLogCallBack != null) {
                faceLogCallBack.onFinished();
            }
        } else if (viewId == R.id.ll_keyboard) {
            // Sends the stored keyboardIconRes instead of recomputing it, so the host receives
            // whatever drawable it last set.
            callBack.onKeyboardClick(keyboardIconRes);
        } else if (viewId == R.id.tv_add_title) {
            // Toggles first, then reports the new value; e.g. false becomes true, the label
            // switches to its second text and onTitleToggle(true) is called.
            setTitleHidden(!titleHidden);
            callBack.onTitleToggle(titleHidden);
        } else if (viewId == R.id.tv_add_widget) {
            // With no component, a null uuid and type 1 are sent; a component whose type is null
            // also falls back to 1.
            String componentTitle = null;
            int componentType = 1;
            if (component != null) {
                componentTitle = component.getUuid();
                Integer type = component.getComponentType();
                if (type != null) {
                    componentType = type;
                }
            }
            // The route is built with request code 807, and the call passes the current
            // component's uuid and type.
            MddRouter.getServiceFromBuilder(new NavigationOptions().setRequestCode(807)).postComponents(componentTitle, componentType);
        } else if (viewId == R.id.rl_limit_layout) {
            if (callBack != null) {
                callBack.onLimitClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Refreshes the oval's layout and then hides it; setPovAddressVisibility(true) brings it back.
     */
    public void resetAddressOval() {
        this.addressOval.updateLayout();
        this.addressOval.setVisibility(View.GONE);
    }

    /**
     * Only refreshes the layout; unlike resetAddressOval, visibility is left as it is.
     */
    public void resetServiceOval() {
        serviceOval.updateLayout();
    }

    public PostBottomViewCallBack getPostBottomViewCallBack() {
        return callBack;
    }

    public void setPostBottomViewCallBack(PostBottomViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * When contentView is null, returns without touching keyboardVisible.
     */
    public void onKeyboardHeightChanged(int keyboardHeight) {
        if (contentView == null) {
            return;
        }
        keyboardVisible = keyboardHeight > 0;
        // With the keyboard up and no lock, the panel takes the keyboard's height with its margin
        // reset to 0, clearing any slide offset. The emoji tab is deselected. E.g. 800 gives an
        // 800-pixel visible panel. A later 0 with emoji selected leaves it open to show faces;
        // with emoji not selected it hides.
        if (keyboardHeight > 0 && !emojiPanelLocked) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            ViewStyleUtils.setViewHeight(contentView, keyboardHeight);
            contentView.setVisibility(View.VISIBLE);
            contentView.setLayoutParams(layoutParams);
            deselectEmoji();
        } else if (!isEmojiSelected()) {
            hideContentPanel();
        }
    }

    public void setPovImgSrc(int res) {
        this.addressOval.setImgSrc(res);
    }

    public void setPovAddressTitle(String title) {
        this.addressOval.setTitle(title);
    }

    public void setPovServiceTitle(String title) {
        this.serviceOval.setTitle(title);
    }

    public void setPovAddressVisibility(boolean isVisible) {
        this.addressOval.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public PostBottomView setTopicVisibility(boolean isVisible) {
        topicContainer.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }

    public PostBottomView setTextNum(String text) {
        this.textNumText.setText(text);
        return this;
    }

    public PostBottomView setPhotoVisibility(boolean isVisible) {
        this.photoContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setVideoVisibility(boolean isVisible) {
        this.videoContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setVoiceVisibility(boolean isVisible) {
        this.voiceContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setTextNumVisibility(boolean isVisible) {
        this.textNumText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setAddressVisibility(boolean isVisible) {
        this.addressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public PostBottomView setAddTitleVisibility(boolean isVisible) {
        this.addTitleText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setSendVisibility(boolean isVisible) {
        this.sendText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setBigFaceEnabled(boolean isEnabled) {
        this.faceSelectView.setEnableBigFace(isEnabled);
        return this;
    }

    public PostBottomView setAddressIcon(@DrawableRes int res) {
        this.addressIcon.setImageResource(res);
        return this;
    }

    public PostBottomView setKeyboardVisibility(boolean isVisible) {
        this.keyboardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostBottomView setPhotoIcon(@DrawableRes int res) {
        this.photoIcon.setImageResource(res);
        return this;
    }

    public PostBottomView setVideoIcon(@DrawableRes int res) {
        this.videoIcon.setImageResource(res);
        return this;
    }

    public PostBottomView setVoiceIcon(@DrawableRes int res) {
        this.voiceIcon.setImageResource(res);
        return this;
    }

    /**
     * Keyboard icon changes should go through here, so that keyboardIconRes and the shown image
     * stay in step.
     */
    public PostBottomView setKeyboardIcon(@DrawableRes int res) {
        this.keyboardIconRes = res;
        this.keyboardIcon.setImageResource(res);
        return this;
    }

    /**
     * A false argument picks the first label and true the second.
     */
    public PostBottomView setTitleHidden(boolean isHidden) {
        titleHidden = isHidden;
        this.addTitleText.setText(!isHidden ? "添加标题" : "隐藏标题");
        updateTitleState();
        return this;
    }

    /**
     * The service label and service oval are always shown or hidden together.
     */
    public void setPovServiceVisibility(boolean isVisible) {
        this.sendServiceText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.serviceOval.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setServiceSelectAndAddressVisibility(boolean isVisible) {
        topLayout.setVisibility(isVisible? VISIBLE : GONE);
    }

    public void setScheduledEnabled(boolean isEnabled) {
        scheduledView.setChecked(isEnabled);
    }

    /**
     * The five strings are forwarded to scheduledView as given, without parsing.
     */
    public void setScheduledDate(String year, String month, String date, String hour, String minute) {
        scheduledView.setScheduledTime(year, month, date, hour, minute);
    }

    public boolean isScheduled() {
        return scheduledView.isChecked();
    }

    public String getScheduledYearString() {
        return scheduledView.getScheduledYearString();
    }

    public String getScheduledMonthString() {
        return scheduledView.getScheduledMonthString();
    }

    public String getScheduledDayString() {
        return scheduledView.getScheduledDayString();
    }

    public String getScheduledHourString() {
        return scheduledView.getScheduledHourString();
    }

    public String getScheduledMinutesString() {
        return scheduledView.getScheduledMinutesString();
    }

    public void showScheduledView() {
        scheduledView.setVisibility(VISIBLE);
        scheduledDivider.setVisibility(VISIBLE);
    }

    public void hideScheduledView() {
        scheduledView.setVisibility(GONE);
        scheduledDivider.setVisibility(GONE);
    }

    public void setServiceSelectTipsVisibility(boolean isVisible) {
        serviceSelectTips.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * No method in this class hides the manager row again once shown.
     */
    public void showManagerFunction() {
        managerLayout.setVisibility(VISIBLE);
        serviceSelectTips.setVisibility(GONE);
    }

    public final void updateTitleState() {
    }

    /**
     * The emoji icon's selected flag serves as the "emoji panel active" state: selectTab sets it
     * and deselectEmoji clears it.
     */
    public final boolean isEmojiSelected() {
        return emojiIcon.isSelected();
    }

    /**
     * Callers must have a non-null callBack; onClick checks this before every call here.
     */
    private void setCurrentTab(ImageView iv) {
        selectTab(iv);
        // The arrow drawable is chosen while the keyboard is up, and the keyboard drawable
        // otherwise.
        int keyboardRes = (keyboardVisible ? R.drawable.ic_send_post_arrow : R.drawable.ic_keyboard);
        // Emoji tap with the keyboard up calls onKeyboardClick with the arrow. With the keyboard
        // down, it slides the panel in if hidden, otherwise calls onEmojiClosed.
        if (iv == emojiIcon) {
            if (keyboardVisible) {
                callBack.onKeyboardClick(keyboardRes);
            } else {
                boolean showSoftMode = !contentView.isShown();
                if (showSoftMode) {
                    animateContentPanel(true);
                } else {
                    callBack.onEmojiClosed();
                }
            }
        } else if (iv != emojiIcon && !keyboardVisible) {
            callBack.onKeyboardClick(keyboardRes);
        }
        // The face grid is shown only for the emoji tab while it stays selected, so any other tab
        // hides it even if the content panel stays open.
        faceSelectView.setVisibility(iv == emojiIcon && emojiIcon.isSelected() ? VISIBLE : GONE);
    }

    /**
     * Slides the panel by animating its bottom margin over 200 ms. If the panel has never been
     * laid out, getHeight() is 0 and it appears or vanishes without travel.
     */
    public final void animateContentPanel(boolean show) {
        if (!show) {
            // Hiding deselects emoji first, so onKeyboardHeightChanged and isEmojiSelected treat
            // the panel as closing straight away.
            deselectEmoji();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            // E.g. a 600-pixel panel moves its margin 0 to -600, then both views go GONE at the
            // end. The margin is left at -600 until reset by the keyboard path or the show path.
            ValueAnimator va = ValueAnimator.ofInt(0, -contentView.getHeight());
            va.setDuration(200);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (int)animation.getAnimatedValue();
                    layoutParams.bottomMargin = margin;
                    contentView.setLayoutParams(layoutParams);
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideContentPanel();
                }
            });
            va.start();
        } else {
            contentView.setVisibility(View.VISIBLE);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            // The start margin is set before the animator runs, so the first frame is already
            // pushed down by the full height (e.g. -600 to 0).
            layoutParams.bottomMargin = -contentView.getHeight();
            ValueAnimator va = ValueAnimator.ofInt(-contentView.getHeight(), 0);
            va.setDuration(200);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (int)animation.getAnimatedValue();
                    layoutParams.bottomMargin = margin;
                    contentView.setLayoutParams(layoutParams);
                }
            });
            va.start();
        }
    }

    /**
     * Hides the panel and face grid without changing the emoji selection; use deselectEmoji or
     * animateContentPanel(false) for that.
     */
    public final void hideContentPanel() {
        contentView.setVisibility(View.GONE);
        faceSelectView.setVisibility(View.GONE);
    }

    public final void deselectEmoji() {
        emojiIcon.setSelected(false);
    }

    /**
     * The emoji tab stays selected until deselectEmoji. Any other tab is selected for 200 ms as a
     * brief highlight, then cleared, and tapping it deselects emoji.
     */
    public final void selectTab(final ImageView tab) {
        tab.setSelected(true);
        if (tab == emojiIcon) {
            return;
        }
        deselectEmoji();
        tab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tab == null) {
                    return;
                }
                tab.setSelected(false);
            }}, 200);
    }

    /**
     * Reapplies the theme colours. The limit icon's background tint is copied from limitText's
     * colour list, so it must come after setTextColor.
     */
    @Override
    public void onThemeUpdate() {
        if (serviceOval != null) {
            serviceOval.setTitleTextColor(R.color.def_t6_text_color);
            serviceOval.setBgColorId(R.color.def_p1_n5);
        }
        if (limitIcon != null && limitText != null) {
            limitText.setTextColor(ContextCompat.getColor(getContext(), R.color.def_t4_text_color));
            ViewCompat.setBackgroundTintList(limitIcon, limitText.getTextColors());
        }
    }

    /**
     * Kept in a field as well, because the emoji tap calls onFinished on it directly besides
     * forwarding it to the face view.
     */
    public void setOnLogCallBack(FaceSelectView.LogCallBack callBack) {
        faceLogCallBack = callBack;
        if (faceSelectView != null) {
            faceSelectView.setOnLogCallBack(callBack);
        }
    }

    /**
     * Only forwarded, so it is dropped when faceSelectView is null.
     */
    public void setOnSelectFaceListener(FaceListContainerView.SelectFaceListener listener) {
        if (faceSelectView != null) {
            faceSelectView.setOnSelectFaceListener(listener);
        }
    }

    /**
     * Host hooks for toolbar events; this class ignores every boolean returned.
     */
    public interface PostBottomViewCallBack {
        boolean onPhotoClick();
        boolean onVideoClick();
        boolean onVoiceClick();
        boolean onAtSomeoneClick();
        boolean onTopicClick();
        boolean onAddressSelected();
        boolean onAddressRemoved();
        boolean onServiceSelected();
        boolean onServiceRemoved();
        boolean onTitleToggle(boolean isHidden);
        boolean onKeyboardClick(@DrawableRes int keyboardRes);

        void onEmojiClosed();
        void onLimitClick();
    }

    /**
     * No-op implementation returning false everywhere, letting a host override only the events it
     * needs.
     */
    public static class EmptyPostBottomViewCallBack implements PostBottomViewCallBack {
        @Override
        public boolean onPhotoClick() {
            return false;
        }

        @Override
        public boolean onVideoClick() {
            return false;
        }

        @Override
        public boolean onVoiceClick() {
            return false;
        }

        @Override
        public boolean onAtSomeoneClick() {
            return false;
        }

        @Override
        public boolean onTopicClick() {
            return false;
        }

        @Override
        public boolean onAddressSelected() {
            return false;
        }

        @Override
        public boolean onAddressRemoved() {
            return false;
        }

        @Override
        public boolean onServiceSelected() {
            return false;
        }

        @Override
        public boolean onServiceRemoved() {
            return false;
        }

        @Override
        public boolean onTitleToggle(boolean isHidden) {
            return false;
        }

        @Override
        public boolean onKeyboardClick(int keyboardRes) {
            return false;
        }

        @Override
        public void onEmojiClosed() {

        }

        @Override
        public void onLimitClick() {

        }

    }

    /**
     * Code 0 shows the open icon and label, 2 the friend pair and 1 the lock pair; any other value
     * keeps the previous icon and text. The icon is set as a background, which onThemeUpdate
     * tints.
     */
    public void setPostLimitScope(int value) {
        switch (value) {
            case 0:
                limitIcon.setBackgroundResource(R.drawable.icon_limit_open_post);
                limitText.setText("公开");
                break;
            case 2:
                limitIcon.setBackgroundResource(R.drawable.icon_limit_friend_post);
                limitText.setText("朋友");
                break;
            case 1:
                limitIcon.setBackgroundResource(R.drawable.icon_limit_lock_post);
                limitText.setText("私密");
                break;
        }
    }

    /**
     * Stores the component for the next widget tap. The label is formatted with the component's
     * title, or reset to the add text when null.
     */
    public void setSelectedComponent(PostComponentModel component) {
        this.component = component;
        if (component != null) {
            addWidgetText.setText(getResources().getString(R.string.component_added, component.getTitle()));
        } else {
            addWidgetText.setText(getResources().getString(R.string.add_component));
        }
    }
}
