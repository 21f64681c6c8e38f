/*
 * Renders the half-screen pay page: a white main layout with a title bar, a user header with
 * avatar, name and masked phone, and year-card and VIP cards that flip when both apply.
 * initInternal inflates the title and top stubs. initLayout then looks up views and sends clicks
 * to onClick. onUserLogin and onLoginRequired switch the header between its logged-in and
 * logged-out states, and clicks open the login dialog, close the pay view or open subscription
 * management.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipSubscribeManagerActivity;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;

import app.login.LoginRouter;

/**
 * 半屏页
 */
public class VipPageHalfView extends VipPageAppView {
    public View mainLayout;
    public ImageView closeButton;
    public View noLoginLayout;
    public ImageView userLogoView;
    public TextView nameText, phoneText;
    /**
     * Visibility of both cards is set directly in onUserLogin without null checks, so both must be
     * found in initLayout.
     */
    public FrameLayout yearVipLayout, vipLayout;
    public TextView yearVipExpireText, vipExpireText;
    public VipTabUserStatusFlipper statusFlipper;
    public View subscribeButton;

    public VipPageHalfView(Context context) {
        super(context);
    }

    public VipPageHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPageHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only an isVodVip of exactly 0 counts as non-member here; this page shows neither experience
     * membership nor VIP level. The card layouts and statusFlipper must already have been found by
     * initLayout.
     */
    @Override
    public void onUserLogin(User user) {
        if (noLoginLayout != null) {
            noLoginLayout.setVisibility(GONE);
        }
        // The flipper is ended and made visible first; it is hidden again for non-members and
        // restarted only when both cards end up visible.
        statusFlipper.endFlip();
        statusFlipper.setVisibility(VISIBLE);
        if (userLogoView != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), userLogoView, user.getHeadimgurl());
        }
        if (nameText != null) {
            nameText.setText(user.getNickName());
            nameText.setVisibility(VISIBLE);
            ViewStyleUtils.setTextGradientColors(nameText, new int[]{Color.parseColor("#FFFFEBC8"), Color.parseColor("#FFE9C085")});
        }

        // The masked number appears in parentheses only for ordinary logins; visitor and
        // third-party sessions get empty text, but the phone view is still made visible.
        StringBuffer encodeString = buildMaskedNumber(user);
        if (phoneText != null) {
            if (UserSession.isVisitorLogin()) {
                phoneText.setText("");
            } else {
                if (UserSession.isThirdLogin()) {
                    phoneText.setText("");
                } else {
                    phoneText.setText("(" + encodeString.toString() + ")");
                }
            }
            phoneText.setVisibility(VISIBLE);
        }
        if (user.getIsVodVip() == 0) {
            yearVipLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
            statusFlipper.setVisibility(GONE);
        } else {
            boolean isShowYearVip = false, isShowVip = false;
            if (user.getIsYearCardVip() == 1) {
                isShowYearVip = true;
                // 年卡会员且年卡会员和普通会员到期日期不相等时，同时显示普通会员卡
                if (!TextUtils.equals(user.getYearCardVipEndDate(), user.getVipEffectiveDate())) {
                    isShowVip = true;
                }
            } else {
                isShowVip = true;
            }
            if (isShowYearVip) {
                yearVipLayout.setVisibility(VISIBLE);
                if (yearVipExpireText != null) {
                    // An empty year-card date still leaves the year text visible with a single
                    // space, whereas an empty VIP date below hides the VIP text.
                    if (!TextUtils.isEmpty(user.getYearCardVipEndDate())) {
                        yearVipExpireText.setText(Html.fromHtml(String.format("星辉会员将于<font color='#FFEBC7'>%s</font>到期 购买后将顺延", user.getYearCardVipEndDate())));
                        yearVipExpireText.setVisibility(VISIBLE);
                    } else {
                        yearVipExpireText.setText(" ");
                        yearVipExpireText.setVisibility(VISIBLE);
                    }
                }
            } else {
                yearVipLayout.setVisibility(GONE);
            }

            if (isShowVip) {
                vipLayout.setVisibility(VISIBLE);
                if (vipExpireText != null) {
                    if (!TextUtils.isEmpty(user.getVipEffectiveDate())) {
                        vipExpireText.setText(Html.fromHtml(String.format("VIP会员将于<font color='#FFEBC7'>%s</font>到期 购买后将顺延", user.getVipEffectiveDate())));
                        vipExpireText.setVisibility(VISIBLE);
                    } else {
                        vipExpireText.setText(" ");
                        vipExpireText.setVisibility(GONE);
                    }
                }
            } else {
                vipLayout.setVisibility(GONE);
            }
            // Both cards are visible only for a year-card VIP whose two dates differ, which is the
            // only case that restarts flipping.
            if (vipLayout.getVisibility() == VISIBLE && yearVipLayout.getVisibility() == VISIBLE) {
                statusFlipper.beginFlip(true);
            }
        }
    }

    /**
     * Resets the header to a logged-out state: default avatar, cards hidden and flipper stopped.
     * The name and phone are made visible but keep whatever text they last had. Every view is
     * null-checked, so this also runs before initLayout.
     */
    @Override
    public void onLoginRequired() {
        if (noLoginLayout != null) {
            noLoginLayout.setVisibility(VISIBLE);
        }

        if (userLogoView != null) {
            userLogoView.setImageResource(R.drawable.ic_default_logo);
        }
        if (nameText != null) {
            nameText.setVisibility(VISIBLE);
        }
        if (phoneText != null) {
            phoneText.setVisibility(VISIBLE);
        }
        if (yearVipLayout != null) {
            yearVipLayout.setVisibility(GONE);
        }
        if (vipLayout != null) {
            vipLayout.setVisibility(GONE);
        }
        if (statusFlipper != null) {
            statusFlipper.setVisibility(GONE);
            statusFlipper.stopFlipping();
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Both stubs are inflated before layout_main is looked up and painted white; layout_main is
     * used without a null check, so it must exist once they are inflated.
     */
    @Override
    public void initInternal(Context context) {
        super.initInternal(context);
        ((ViewStub) findViewById(R.id.layout_vip_pay_half_title)).inflate();

        ((ViewStub) findViewById(R.id.view_stub_top_1)).inflate();
        mainLayout = findViewById(R.id.layout_main);
        mainLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Lookups run after the parent's layout setup. The avatar, no-login layout, subscribe button,
     * no-login text and close button are used at once without null checks, so each must exist in
     * the inflated layout.
     */
    @Override
    public void initLayout(Context context) {
        super.initLayout(context);

        userLogoView = findViewById(R.id.img_view_user_logo);
        DrawableUtils.applyBackground(userLogoView, DrawableUtils.ovalGradientContext(getContext(),
                Color.parseColor("#FFCB8C30"),
                Color.parseColor("#FFE7BF84")));
        statusFlipper = findViewById(R.id.view_vip_user_status_flipper);

        nameText = findViewById(R.id.text_view_user_name);
        phoneText = findViewById(R.id.text_view_user_phone);
        yearVipLayout = findViewById(R.id.layout_page_user_year_vip);
        vipLayout = findViewById(R.id.layout_page_user_vip);
        yearVipExpireText = findViewById(R.id.text_year_vip_out_time);
        vipExpireText = findViewById(R.id.text_vip_out_time);

        noLoginLayout = findViewById(R.id.layout_view_no_login);
        noLoginLayout.setOnClickListener(this);
        subscribeButton = findViewById(R.id.to_vip_sub_button);
        subscribeButton.setOnClickListener(this);

        TextView noLoginTextView = findViewById(R.id.text_no_login);
        ViewStyleUtils.setTextGradientColors(noLoginTextView, new int[]{Color.parseColor("#7DCEFF"), Color.parseColor("#00A9FF")});

        closeButton = findViewById(R.id.img_close_pay);
        closeButton.setOnClickListener(this);
    }

    /**
     * Parent handling runs first, then at most one of the three actions matches by view identity;
     * every click is reported to Sensors analytics afterwards.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == noLoginLayout) {
            LoginRouter.showDefaultLoginDialog(getContext());
        } else if (v == closeButton) {
            hidePayView();
        } else if (v == subscribeButton) {
            VipSubscribeManagerActivity.start(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The subscribe-management button follows the pay checkbox and shows only while it is checked.
     */
    @Override
    public void applyPayCheckBox(boolean isChecked) {
        subscribeButton.setVisibility(isChecked ? VISIBLE : GONE);
    }
}
