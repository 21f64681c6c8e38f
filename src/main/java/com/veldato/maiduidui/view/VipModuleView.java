/*
 * Shows a VIP header card with the user's avatar, greeting, expiry date and a call-to-action
 * button, plus a bottom bar that slides between expanded and collapsed positions. initView
 * inflates the layout and binds the child views. It also posts a task that measures the bar once
 * laid out, sets collapsedOffset and builds the 300 ms animator. A click on the arrow flips
 * isExpand and the arrow rotation, then runs that animator, whose listener moves the bar through
 * its top margin. refreshUserInfo fills the texts from the current session, and applySkin tints
 * the header background from the skin found for this view.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;

import app.skin3.SkinAware;
import app.util5.DisplayUtils;

public class VipModuleView extends FrameLayout implements SkinAware {

    public VipCircleImageView avatarView;
    public TextView nameView;
    public TextView dateView;
    public TextView openVipView;
    public LinearLayout descLayout;
    public RelativeLayout bottomBarLayout;
    /**
     * This is the same params object the bar already holds; both margin routines change it and
     * pass it back through setLayoutParams so the new margin is laid out.
     */
    public ViewGroup.MarginLayoutParams bottomBarParams;
    public ImageView vipHeadBgView;

    /**
     * 底部bar和箭头的偏移量
     */
    public int collapsedOffset;

    /**
     * 折叠/展开
     */
    public boolean isExpand = false;
    public ImageView bottomArrowButton;
    public View clickableArrowView;
    /**
     * Assigned in the task posted from initView, after the bar has been laid out. It always counts
     * from 0 to collapsedOffset, and the update listener takes the direction from isExpand.
     */
    public ValueAnimator mValueAnimator;
    /**
     * Returned by getSkinUuid and set through setTagSkinUuid; it is 0 until set.
     */
    public int tagSkinUuid;

    public VipModuleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VipModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipModuleView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void applySkin() {
        Skin skinByView = SkinUtils.INSTANCE.getSkinByView(this);
        // When no skin resolves for this view, the header keeps its current background.
        if (skinByView == null) {
            return;
        }
        vipHeadBgView.setBackgroundColor(skinByView.getBackgroundColor());
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vip_module_view, this);

        this.avatarView = findViewById(R.id.iv_avator);
        this.nameView = findViewById(R.id.tv_name);
        this.descLayout = findViewById(R.id.desc_layout);
        this.dateView = findViewById(R.id.tv_date);
        this.openVipView = findViewById(R.id.tv_open_vip);
        this.vipHeadBgView = findViewById(R.id.img_vip_head_bg);

        bottomBarLayout = findViewById(R.id.bottom_bar_layout);
        bottomBarParams =
                (ViewGroup.MarginLayoutParams) bottomBarLayout.getLayoutParams();
        // Posted so the bar's height is read after layout; read directly here it would still be 0.
        bottomBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // For example, a bar 100 px tall at density 3 makes 11 dp equal 33 px, so
                // collapsedOffset is 67 and 33 px of the bar stay visible when collapsed.
                collapsedOffset = bottomBarLayout.getHeight() - DisplayUtils
                        .dpToPx(getContext(), 11f);
                mValueAnimator = ValueAnimator.ofInt(0, collapsedOffset);
                mValueAnimator.setDuration(300);
                mValueAnimator.addUpdateListener(animatorUpdateListener);
                // Applies the resting position for the current isExpand at once, collapsed by
                // default, without animating.
                refreshBottomBarMargin();
            }
        });
        this.bottomArrowButton = findViewById(R.id.bottom_arrow_button);
        this.clickableArrowView = findViewById(R.id.clickable_arrow_view);
        // isExpand and the arrow rotation flip before the animator starts, because the update
        // listener reads isExpand to pick the direction.
        this.clickableArrowView.setOnClickListener(v -> {
            if (isExpand) {
                isExpand = false;
                bottomArrowButton.setRotation(180);
            } else {
                isExpand = true;
                bottomArrowButton.setRotation(0);
            }
            mValueAnimator.start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public View getButtonView() {
        return openVipView;
    }

    public void refreshUserInfo() {
        // collapsedOffset stays 0 until the posted measurement runs, so the margin is only
        // reapplied once a measured offset exists.
        if (collapsedOffset > 0) {
            refreshBottomBarMargin();
        }
        User user = UserSession.getInstance().getUser();
        // Left null when logged out, and the placeholder drawable set in the option below is what
        // the loader is configured to show.
        String headImgUrl = null;
        if (user != null && UserSession.isLoggedIn()) {
            headImgUrl = user.getHeadimgurl();
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext()
                , avatarView
                , headImgUrl
                , ImageLoaderOption.create().fitCenter().withPlaceholderRes(R.drawable.ic_default_logo));
        // Three states: a logged-in user whose VOD VIP value is above 0 sees the expiry date and
        // renewal text; any other logged-in user has the date row hidden and is offered purchase;
        // a logged-out user is offered login.
        if (UserSession.isLoggedIn() && user != null && user.getIsVodVip() > 0) {
            descLayout.setVisibility(VISIBLE);
            dateView.setText(MddApplication.app.getString(R.string.home_vip_effective_date, user.getVipEffectiveDate()));
            nameView.setText(R.string.home_vip_hello);
            openVipView.setText(R.string.home_vip_renew_now);
        } else if (UserSession.isLoggedIn()) {
            descLayout.setVisibility(GONE);
            nameView.setText(R.string.home_vip_buy_to_watch);
            openVipView.setText(R.string.home_vip_buy_now);
        } else {
            descLayout.setVisibility(GONE);
            nameView.setText(R.string.home_vip_login_to_sync);
            openVipView.setText(R.string.home_vip_login);
        }
    }


    /**
     * Maps the animated value v, from 0 to collapsedOffset, to a top margin. Expanding gives v -
     * collapsedOffset, so with an offset of 67 the margin moves from -67 to 0. Collapsing gives
     * -v, moving it from 0 to -67.
     */
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animation -> {

        int animatorValue = (int) animation.getAnimatedValue();
        if (bottomBarParams != null) {
            if (isExpand) {
                bottomBarParams.topMargin = animatorValue - collapsedOffset;
            } else {
                bottomBarParams.topMargin = -animatorValue;
            }
            if (bottomBarLayout != null) {
                bottomBarLayout.setLayoutParams(bottomBarParams);
            }
        }
    };

    /**
     * Jumps straight to the end position of the animation: margin 0 when expanded,
     * -collapsedOffset when collapsed, with the arrow turned to match.
     */
    public final void refreshBottomBarMargin() {
        if (bottomBarParams != null) {
            if (isExpand) {
                bottomBarParams.topMargin = 0;
                // 当前Expand状态，按钮应该是向上的
                bottomArrowButton.setRotation(0);
            } else {
                bottomBarParams.topMargin = -collapsedOffset;
                // 当前Gone状态，按钮应该是向下的
                bottomArrowButton.setRotation(180);
            }

            if (bottomBarLayout != null) {
                bottomBarLayout.setLayoutParams(bottomBarParams);
            }
        }
    }

    @Override
    public int getSkinBlockUuid() {
        // Fixed at -1 for this view.
        return -1;
    }

    @Override
    public int getSkinUuid() {
        return this.tagSkinUuid;
    }

    public void setTagSkinUuid(int tagSkinUuid) {
        this.tagSkinUuid = tagSkinUuid;
    }
}
