/*
 * Drives the full-screen membership page. Once its layout is inflated, it binds the logged-in
 * user's avatar, name, masked phone and membership cards, and passes scroll and content changes on
 * to a pay-action controller. initInternal inflates the top stub first. initLayout then looks up
 * views, wires clicks and builds the VipPayActionController only when the scroll view and both
 * action views exist, so later schedulePositionCheck calls are skipped whenever that controller is
 * null. Scrolling is turned into a 0-to-1 fraction over scrollThreshold for an optional
 * VerticalScrollListener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipSubscribeManagerActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.navigation.MddRouter;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;

import app.ui.home.VipPayActionController;

import cell.DataUtils;

/**
 * 全屏页
 */
public class VipPageFullView extends VipPageAppView {

    /**
     * Found in setupLoginViews; onLoginRequired shows it and onUserLogin hides it.
     */
    public LinearLayout noLoginLayout;
    public ImageView topBgImage;
    public TextView loginTextView;
    public ImageView userLogoView;
    public TextView nameText, phoneText;
    public TextView yearVipExpireText, vipExpireText, experienceExpireText;
    public VipTabUserStatusFlipper statusFlipper;
    public ImageView vipLevelIcon;
    public View yearVipLayout, vipLayout, experienceVipLayout, subscribeButton;
    public SimpleVipPayActionView payActionView;

    /**
     * Null unless the scroll view, actionView and payActionView were all found in initLayout;
     * every caller checks for null before scheduling a position check.
     */
    public VipPayActionController scrollHelper;
    /**
     * Pixels of scroll over which the listener's fraction rises from 0 to 1: 48dp plus the status
     * bar height, set in initLayout before the controller receives it.
     */
    public int scrollThreshold;
    public VerticalScrollListener scrollChangeListener = null;

    public VipPageFullView(Context context) {
        super(context);
    }

    public VipPageFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPageFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps scrollY into a fraction capped at 1: with a threshold of 200px, scrollY 50 gives 0.25,
     * and any scrollY of 200 or more gives exactly 1. The controller is asked to recheck its
     * position on every scroll event, whether or not a listener is set.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollChangeListener != null) {
            if (scrollY < scrollThreshold) {
                float percent = scrollY * 1.0f / scrollThreshold;
                scrollChangeListener.onScroll(percent, scrollX, scrollY, oldScrollX, oldScrollY);
            } else {
                scrollChangeListener.onScroll(1, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
        if (scrollHelper != null) {
            scrollHelper.schedulePositionCheck();
        }
    }

    /**
     * Picks one of three states: VOD VIP (card layouts, possibly flipping), experience member
     * (experience layout only, flipper hidden) or neither (all cards and the flipper hidden).
     * yearVipLayout, vipLayout, experienceVipLayout and statusFlipper are used without null
     * checks, so initLayout must have run first.
     */
    @Override
    public void onUserLogin(User user) {
        if (noLoginLayout != null) {
            noLoginLayout.setVisibility(GONE);
        }
        statusFlipper.setVisibility(VISIBLE);
        // Flipping is ended before the card visibilities are recomputed; beginFlip is only called
        // again below when both cards end up visible.
        statusFlipper.endFlip();
        if (userLogoView != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), userLogoView, user.getHeadimgurl());
        }
        // 正常会员
        if (user.getIsVodVip() > 0) {
            boolean isShowYearVip = false, isShowVip = false;
            // Example: a year-card VIP whose year-card end date equals the VIP effective date sees
            // only the year card, while differing dates show both cards and start the flipper
            // below.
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
                    // The date is wrapped in an HTML font tag so that only the date is coloured;
                    // an empty date gives a single-space text instead.
                    if (!TextUtils.isEmpty(user.getYearCardVipEndDate())) {
                        yearVipExpireText.setText(Html.fromHtml(String.format("星辉会员将于<font color='#FFEBC7'>%s</font>到期 购买后将顺延 >", user.getYearCardVipEndDate())));
                    } else {
                        yearVipExpireText.setText(" ");
                    }
                }
            } else {
                yearVipLayout.setVisibility(GONE);
            }

            if (isShowVip) {
                vipLayout.setVisibility(VISIBLE);
                if (vipExpireText != null) {
                    if (!TextUtils.isEmpty(user.getVipEffectiveDate())) {
                        vipExpireText.setText(Html.fromHtml(String.format("VIP会员将于<font color='#FFEBC7'>%s</font>到期 购买后将顺延 >", user.getVipEffectiveDate())));
                    } else {
                        vipExpireText.setText(" ");
                    }
                }
            } else {
                vipLayout.setVisibility(GONE);
            }
            // Only the year-card case with differing dates reaches this with both cards visible.
            if (yearVipLayout.getVisibility() == VISIBLE && vipLayout.getVisibility() == VISIBLE) {
                statusFlipper.beginFlip(true);
            }
            experienceVipLayout.setVisibility(GONE);
        } else if (user.getIsExperience() > 0) { // 体验会员
            yearVipLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
            statusFlipper.setVisibility(GONE);
            experienceVipLayout.setVisibility(VISIBLE);
            if (experienceExpireText != null) {
                // Days are shown only when positive; zero or negative days give a single-space
                // text.
                if (user.getExperienceEndDays() > 0) {
                    experienceExpireText.setText(Html.fromHtml(String.format("体验会员剩余<font color='#FFEBC7'>%s</font>天 开通会员可享更多权益 >", user.getExperienceEndDays())));
                } else {
                    experienceExpireText.setText(" ");
                }
            }
        } else { // 非会员
            statusFlipper.setVisibility(GONE);
            yearVipLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
            experienceVipLayout.setVisibility(GONE);
        }

        if (vipLevelIcon != null) {
            // Level 3 gets the artist icon and any other level the VIP icon; the icon is visible
            // only for levels above 0, so level 0 keeps the VIP image but hidden.
            if (user.getVipLevel() == 3) {
                vipLevelIcon.setImageResource(R.drawable.ic_artist_auth);
            } else {
                vipLevelIcon.setImageResource(R.drawable.ic_user_vip);
            }
            if (user.getVipLevel() > 0) {
                vipLevelIcon.setVisibility(VISIBLE);
            } else {
                vipLevelIcon.setVisibility(GONE);
            }
        }

        if (nameText != null) {
            nameText.setText(user.getNickName());
            // When DataUtils.isOne accepts the experience flag, the name gets a different
            // two-colour gradient; all others get the same gold gradient the half page uses.
            if (DataUtils.isOne(user.getIsExperience())) {
                ViewStyleUtils.setTextGradientColors(nameText, new int[]{Color.parseColor("#FFE7FAFF"), Color.parseColor("#FFA1D2E4")});
            } else {
                ViewStyleUtils.setTextGradientColors(nameText, new int[]{Color.parseColor("#FFFFEBC8"), Color.parseColor("#FFE9C085")});
            }
        }

        // The masked number is built for every user but shown, in parentheses, only when the
        // session is neither a visitor nor a third-party login; those two cases get empty text.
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
        }
    }

    /**
     * Only reveals the no-login layout; unlike onUserLogin, it leaves the name, avatar and card
     * views as they were.
     */
    @Override
    public void onLoginRequired() {
        View v = noLoginLayout;
        if (v != null) {
            v.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs the parent first, then stops the pay-action rule tips when the switch is on and resets
     * them when it is off; onRuleTipsChecked routes the switch state here. payActionView must
     * already be found.
     */
    @Override
    public void updateActionState(boolean forceSwitch) {
        super.updateActionState(forceSwitch);
        if (forceSwitch) {
            payActionView.stopRuleTips();
        } else {
            payActionView.resetRuleTips();
        }
    }

    /**
     * After the parent applies the new goods, the controller is asked to recheck positions, as it
     * is on scroll.
     */
    @Override
    public void onGoodsChanged(MddGoodsModel goodsModel) {
        super.onGoodsChanged(goodsModel);
        if (scrollHelper != null) {
            scrollHelper.schedulePositionCheck();
        }
    }

    /**
     * Same follow-up as onGoodsChanged, for a new strategy model.
     */
    @Override
    public void onStrategyChanged(MddStrategyAdditionalGoodsModel strategyModel) {
        super.onStrategyChanged(strategyModel);
        if (scrollHelper != null) {
            scrollHelper.schedulePositionCheck();
        }
    }

    /**
     * Called from initLayout after the card layouts are found. Sizes the top background to 115dp
     * plus the status bar height (at density 3 with a 72px status bar, 345 + 72 = 417px), gives
     * the avatar an oval gradient background and routes scroll events to onScrollChanged.
     * layout_page_top_bg, text_to_login and scrollView are used without null checks.
     */
    public final void setupLoginViews() {
        userLogoView = findViewById(R.id.img_page_user_logo);
        if (userLogoView != null) {
            DrawableUtils.applyBackground(userLogoView, DrawableUtils.ovalGradientContext(getContext(),
                    Color.parseColor("#FFCB8C30"),
                    Color.parseColor("#FFE7BF84")));
        }

        View topBgView = findViewById(R.id.layout_page_top_bg);
        ViewGroup.LayoutParams layoutParams = topBgView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPxCompat(getContext(), 115) + DisplayUtils.getStatusBarHeight(getContext());
        topBgView.setLayoutParams(layoutParams);

        noLoginLayout = findViewById(R.id.layout_no_login);
        loginTextView = findViewById(R.id.text_to_login);
        ViewStyleUtils.setTextGradientColors(loginTextView, new int[]{Color.parseColor("#FF7DCEFF"), Color.parseColor("#FF00A9FF")});
        // Clicks on the login text go to this view's onClick, which first passes them to the
        // parent's handler.
        loginTextView.setOnClickListener(this);

        scrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) ->
                VipPageFullView.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Does nothing if initInternal has not yet found the image.
     */
    public void hideTopBg() {
        if (topBgImage != null) {
            topBgImage.setVisibility(GONE);
        }
    }

    /**
     * img_top_bg is looked up only after the stub is inflated, so views from the stub's layout can
     * be found.
     */
    @Override
    public void initInternal(Context context) {
        super.initInternal(context);
        ((ViewStub) findViewById(R.id.view_stub_top_2)).inflate();
        topBgImage = findViewById(R.id.img_top_bg);
    }

    @Override
    public void initLayout(Context context) {
        super.initLayout(context);

        // The same threshold drives the listener fraction and is passed to the controller below,
        // so it must be set before that controller is constructed.
        scrollThreshold = DisplayUtils.dpToPxCompat(getContext(), 48) + DisplayUtils.getStatusBarHeight(getContext());

        yearVipLayout = findViewById(R.id.layout_page_user_year_vip);
        vipLayout = findViewById(R.id.layout_page_user_vip);
        experienceVipLayout = findViewById(R.id.layout_page_user_experience_vip);
        statusFlipper = findViewById(R.id.view_vip_user_status_flipper);
        // Shared by all three card layouts: opens the web page stored under MEMBERSHIP_H5_URL
        // through the router. With nothing stored, the empty default means no page opens, though
        // the click is still tracked.
        View.OnClickListener onClick = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String h5Url = LegacySpUtil.getStringOrDefault("MEMBERSHIP_H5_URL", "");
                if(!TextUtils.isEmpty(h5Url)){
                    MddRouter.getService().web(h5Url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        yearVipLayout.setOnClickListener(onClick);
        vipLayout.setOnClickListener(onClick);
        experienceVipLayout.setOnClickListener(onClick);

        setupLoginViews();

        vipLevelIcon = findViewById(R.id.img_page_vip_level_icon);
        nameText = findViewById(R.id.text_page_user_name);
        phoneText = findViewById(R.id.text_page_user_phone);
        yearVipExpireText = findViewById(R.id.text_year_vip_out_time);
        vipExpireText = findViewById(R.id.text_vip_out_time);
        experienceExpireText = findViewById(R.id.text_experience_vip_out_time);
        subscribeButton = findViewById(R.id.to_vip_sub_button);
        // Later, applyPayCheckBox toggles this button without a null check.
        subscribeButton.setOnClickListener(this);

        payActionView = findViewById(R.id.v_pay_action);
        // The planId is read before tryStartPay, so the log records the plan selected at the
        // moment of the click.
        payActionView.setListener(new VipPayActionView.ActionListener() {
            @Override
            public void onPayClick() {
                int planId = payActionView.getLogPlanId();
                if (payLogger != null) {
                    // Elapsed milliseconds since openTime are cast to int, then divided by 1000,
                    // so the logged time is in whole seconds (65400ms gives 65).
                    int timeUsed = (int) (System.currentTimeMillis() - openTime) / 1000;
                    payLogger.onTabChanged(timeUsed, planId);
                }
                tryStartPay();
            }

            @Override
            public void onRuleTipsSelected(int position) {
                openHelpPage(position);
            }

            @Override
            public void onRuleTipsChecked(boolean isSwitchOpen) {
                updateActionState(isSwitchOpen);
            }
        });
        // Without any one of these views, scrollHelper stays null, and all position checks and
        // activity forwarding are skipped.
        if (scrollView != null && actionView != null && payActionView != null) {
            scrollHelper = new VipPayActionController(activity, scrollView, actionView, payActionView, scrollThreshold);
        }
    }

    /**
     * The controller was built with whatever activity was held during initLayout, so a later
     * attach passes the new activity on to it.
     */
    @Override
    public void attachActivity(BaseActivity activity) {
        super.attachActivity(activity);
        if (scrollHelper != null) {
            scrollHelper.setActivity(activity);
        }
    }

    /**
     * The parent's click handling runs first, then the subscribe button opens subscription
     * management; every click is reported to Sensors analytics at the end.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == subscribeButton) {
            VipSubscribeManagerActivity.start(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * goodsModel must be non-null, since its auto-renew flag decides whether the rule tips show;
     * the tips' content comes from the parent's buildRuleTips.
     */
    @Override
    public void updateAutoRenewInfo(MddGoodsModel goodsModel, int paymentType, long totalPriceF) {
        super.updateAutoRenewInfo(goodsModel, paymentType, totalPriceF);
        VipPayRuleTipsABTestView.VipPayRuleBean vipPayRuleBean = buildRuleTips(goodsModel);
        payActionView.showRuleTips(goodsModel.isAutoRenewGood(), vipPayRuleBean);
        // The line rule (the tips' Alipay renew flag) shows for payment type 12, or for type 1 when
        // the goods has the Alipay auto-renew flag set to 1; updatePayActionText applies it.
        payActionView.updatePayActionText(paymentType, totalPriceF, goodsModel);
    }

    /**
     * The subscribe-management button is visible only while the pay checkbox is checked.
     */
    @Override
    public void applyPayCheckBox(boolean isChecked) {
        subscribeButton.setVisibility(isChecked ? VISIBLE : GONE);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    public void setVerticalScrollChangeListener(VerticalScrollListener l) {
        scrollChangeListener = l;
    }

    /**
     * percent is scrollY over scrollThreshold, capped at 1; the raw scroll positions are passed
     * through unchanged.
     */
    public interface VerticalScrollListener {
        void onScroll(float percent, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

}
