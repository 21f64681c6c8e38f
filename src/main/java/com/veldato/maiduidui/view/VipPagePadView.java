/*
 * Builds the tablet version of the VIP purchase page on top of VipPayView. initInternal inflates
 * the pad layout into this view, and initLayout then binds its children into fields, wires click,
 * toggle and reload listeners, sizes the main container for the current orientation and fills the
 * two benefit rows. Every other method reads those fields, so initLayout must have run before
 * them. Login callbacks refresh the header, onConfigurationChanged re-sizes the container, and
 * onClick sends taps to help pages, subscription management, closing or login.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipSubscribeManagerForPadActivity;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.pay.PayView;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import app.callback.ToggleListener;

import app.login.LoginRouter;

/**
 * VIP支付页面平板视图
 * 继承自VipPayView，提供平板设备上的VIP支付界面，包括用户信息展示、权益介绍、支付选项等功能
 */
public class VipPagePadView extends VipPayView {

    /**
     * 第一组权益名称
     * 包含广告特权、尊享画质、极速缓存等特权内容
     */
    public static final String equityNames1[] = {
            "广告特权",
            "尊享画质",
            "极速缓存",
            "专属客服",
            "美妆优惠券",
            "出行折扣券",
            "尊贵标识"
    };

    /**
     * 第二组权益名称
     * 包含多端共享、生活大礼包、周边优惠券等特权内容
     */
    public static final String equityNames2[] = {
            "多端共享",
            "生活大礼包",
            "周边优惠券",
            "美食立减券",
            "个性弹幕",
            "超级会员日",
            "超级综艺"
    };

    /**
     * 第一组权益图标资源
     */
    public static final int equityIcons1[] = {
      R.drawable.ic_pad_equity_0_0,
      R.drawable.ic_pad_equity_0_1,
      R.drawable.ic_pad_equity_0_2,
      R.drawable.ic_pad_equity_0_3,
      R.drawable.ic_pad_equity_0_4,
      R.drawable.ic_pad_equity_0_5,
      R.drawable.ic_pad_equity_0_6
    };

    /**
     * 第二组权益图标资源
     */
    public static final int equityIcons2[] = {
            R.drawable.ic_pad_equity_1_0,
            R.drawable.ic_pad_equity_1_1,
            R.drawable.ic_pad_equity_1_2,
            R.drawable.ic_pad_equity_1_3,
            R.drawable.ic_pad_equity_1_4,
            R.drawable.ic_pad_equity_1_5,
            R.drawable.ic_pad_equity_1_6
    };

    /** 用户头像视图 */
    public ImageView avatarView;

    /** 用户昵称视图 */
    public TextView nicknameView;

    /** VIP到期时间视图 */
    public TextView vipExpireView;

    /** 订阅按钮 */
    public View subscribeButton;

    /** 关闭按钮 */
    public View closeView;

    /** 标题布局 */
    public View titleLayout;

    /** 主布局容器 */
    public View mainLayout;

    /** 支付背景图视图 */
    public ImageView payBackgroundView;

    /** 用户头像布局 */
    public View userHeadLayout;

    /** 用户协议文本视图 */
    public TextView userAgreementView;

    /** 用户问题视图 */
    public View questionView;

    /** 客服聊天视图 */
    public View chatView;

    /** 自动支付规则视图 */
    public View autoPayRuleView;

    /** 第一组权益容器 */
    public LinearLayout equityLayout1;

    /** 第二组权益容器 */
    public LinearLayout equityLayout2;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public VipPagePadView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param attrs 属性集
     */
    public VipPagePadView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public VipPagePadView(Context context) {
        super(context);
    }

    /**
     * 处理用户登录事件
     * 更新用户界面信息显示，包括头像、昵称和VIP状态
     *
     * @param user 登录的用户对象
     */
    @Override
    public void onUserLogin(User user) {
        // The avatar comes from the user's head-image URL through the shared SvgaImageCache
        // instance.
        SvgaImageCache
                .getInstance()
                .loadDefaultLogo(
                        getContext(),
                        avatarView,
                        user.getHeadimgurl()
                );

        nicknameView.setText(
                user.getNickName()
        );

        // The expiry line appears only when both checks pass: the VIP flag is positive and the
        // effective date is non-empty. A VIP with no date, or a date with no VIP, hides the line.
        if (user.getIsVodVip() > 0 &&
                !TextUtils.isEmpty(user.getVipEffectiveDate())) {
            vipExpireView.setVisibility(VISIBLE);
            // The date string goes into the message unchanged, so its format is whatever User
            // supplies.
            vipExpireView.setText(
                    String.format(
                            "将在%s到期 购买后将顺延",
                            user.getVipEffectiveDate()
                    )
            );
        } else {
            vipExpireView.setVisibility(GONE);
        }
    }

    /**
     * 处理需要登录的事件
     * 当用户未登录时更新界面显示登录提示
     */
    @Override
    public void onLoginRequired() {
        // Resets every header field that onUserLogin sets, so a logged-out page shows no stale
        // name, expiry or avatar.
        nicknameView.setText("请登录后购买VIP");
        vipExpireView.setVisibility(GONE);
        avatarView.setImageResource(R.drawable.ic_default_logo);
    }

    /**
     * 调整横屏模式下的布局
     * 根据屏幕宽高动态调整主布局容器的大小
     */
    public void adjustLandscapeLayout() {
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        int width = DisplayUtils.getWindowWidth((Activity) getContext());
        int height = DisplayUtils.getWindowHeight((Activity) getContext());

        ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
        // Width is the longer window side minus 440dp. For example, a 2560x1600 px window at
        // density 2 gives 2560 - 880 = 1680 px.
        lp.width = Math.max(width, height) -
                DisplayUtils.dpToPx(getContext(), 440.0F);
        // Height aims for 640dp but is clamped to the shorter window side. In the 2560x1600
        // example that is 1280 px, which fits under 1600.
        lp.height = DisplayUtils.dpToPx(getContext(), 640.0F);
        if (lp.height > Math.min(width, height)) {
            lp.height = Math.min(width, height);
        }

        // Keeps the landscape box wider than tall. For a 1280x800 window at density 2, width is
        // 1280 - 880 = 400 and height is clamped to 800. Since 400 < 800, width becomes 1280 - 200
        // = 1080.
        if (lp.width < lp.height) {
            lp.width = Math.max(width, height) - DisplayUtils.dpToPx(getContext(), 100.0F);
        }

        mainLayout.setLayoutParams(lp);
    }

    /**
     * 调整竖屏模式下的布局
     * 根据屏幕宽高设置主布局容器为固定大小
     */
    public void adjustPortraitLayout() {
        // Portrait width is the shorter window side minus 80dp, so the box is 40dp narrower than
        // the window on each side if centred. A 1600x2560 window at density 2 gives 1440 px.
        int width = Math.min(DisplayUtils.getWindowWidth((Activity) getContext()),
                DisplayUtils.getWindowHeight((Activity) getContext())) - DisplayUtils.dpToPx(getContext(), 80.0F);
        // Height is a fixed 640dp and is not compared with the window height, unlike the landscape
        // path.
        int height = DisplayUtils.dpToPx(getContext(), 640.0F);

        ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mainLayout.setLayoutParams(lp);
    }

    /**
     * 添加权益项到对应的权益容器中
     * 创建并配置权益项视图，将其添加到权益容器中
     */
    public final void addEquityItems(){
        // The name and icon arrays are read in parallel by index, so each icon array must be at
        // least as long as its name array. Each call appends views, so a second call duplicates
        // every row.
        for (int i = 0; i < equityNames1.length; i++) {
            // Inflating with a null parent drops the item root's layout attributes, which is why
            // explicit LinearLayout params are built below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_pay_pad_end_item, null);

            ImageView imgIcon = itemView.findViewById(R.id.img_icon);
            TextView textName = itemView.findViewById(R.id.text_name);

            imgIcon.setImageResource(equityIcons1[i]);
            textName.setText(equityNames1[i]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 44dp on both sides puts 88dp between neighbouring items.
            params.leftMargin = params.rightMargin = DisplayUtils.dpToPx(getContext(), 44.0F);

            equityLayout1.addView(itemView, params);
        }

        // The second row repeats the first loop, using equityNames2 and equityIcons2 and filling
        // equityLayout2.
        for (int i = 0; i < equityNames2.length; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_pay_pad_end_item, null);

            ImageView imgIcon = itemView.findViewById(R.id.img_icon);
            TextView textName = itemView.findViewById(R.id.text_name);

            imgIcon.setImageResource(equityIcons2[i]);
            textName.setText(equityNames2[i]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = params.rightMargin = DisplayUtils.dpToPx(getContext(), 44.0F);

            equityLayout2.addView(itemView, params);
        }
    }

    /**
     * 初始化布局
     * 查找所有UI组件并设置事件监听器，配置背景图片加载和布局调整
     *
     * @param context 上下文对象
     */
    @Override
    public void initLayout(Context context) {
        // All lookups depend on initInternal having already inflated view_vip_pay_pad into this
        // view. This class handles the header taps itself in onClick.
        userHeadLayout = findViewById(R.id.layout_vip_pad_user_head);
        userHeadLayout.setOnClickListener(this);

        avatarView = findViewById(R.id.img_user_pad_logo);
        nicknameView = findViewById(R.id.text_pad_user_name);
        vipExpireView = findViewById(R.id.text_vip_out_time_pad);
        subscribeButton = findViewById(R.id.to_vip_sub_button_for_pad);
        closeView = findViewById(R.id.img_close_pay);
        titleLayout = findViewById(R.id.layout_pad_title);
        closeView.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        // The subscribe button gets a translucent black fill with 10dp rounded corners.
        DrawableUtils.applyBackground(subscribeButton,
                DrawableUtils.roundedSolid(context, Color.parseColor("#3D000000"), DisplayUtils.dpToPx(context, 10.0F))
        );

        // Several of the fields assigned here are inherited from VipPayView and are shared with
        // its logic.
        scrollView = findViewById(R.id.scroll_main);
        mainLayout = findViewById(R.id.layout_main);
        payBackgroundView = findViewById(R.id.img_pay_bg);
        SvgaImageCache
                .getInstance()
                .loadResourceImage(
                        getContext(),
                        payBackgroundView,
                        R.drawable.bg_pad_pay, true);

        actionView = findViewById(R.id.vip_pay_action_view);
        // actionListener and goodsSelectListener come from the parent class. They connect the
        // action bar and goods cards to the parent's payment flow.
        actionView.setListener(actionListener);
        mddAdView = findViewById(R.id.vip_pay_mdd_ad_view);
        divider = findViewById(R.id.vip_pay_mdd_ad_view_line);

        cardLayout = findViewById(R.id.vip_car_layout);
        cardLayout.setListener(goodsSelectListener);

        tvAutoRenewDesc = findViewById(R.id.goods_tips_view);

        attachListView = findViewById(R.id.vip_pay_attach_list_view);
        attachListView.applyLayoutStyle();

        payTypeView = findViewById(R.id.select_pay_type_view);
        // The pay-type selector is switched to its pad style before its listener is set.
        payTypeView.setPadStyle(true);
        payTypeView.setListener(
                new ToggleListener() {
                    @Override
                    public void onToggle(int selectIndex, boolean isChecked) {
                        // For index 3 only, the balance is read before fetchMyWalletInfo runs. The
                        // negative check therefore tests the value held before the refresh, and
                        // showLoading runs only when a payViewListener exists.
                        if (selectIndex == 3) {
                            long amount = getPayController().getBalanceAmount();

                            getPayController().fetchMyWalletInfo();
                            PayView listener = payViewListener;
                            if (listener != null && amount < 0L) {
                                listener.showLoading();
                            }
                        }
                        // Every toggle re-applies the currently selected goods index, passing
                        // false, through the call that skips tracking.
                        selectGoodsNoTracking(cardLayout.getSelectGoodsIndex(), false);
                    }
                }
        );

        cardLayout.setVipReLoadListener(
                new VipCardLayoutView.VipReloadListener() {
                    @Override
                    public void onReload() {
                        // A reload request from the card layout asks the pay controller to refresh
                        // pay info.
                        getPayController().refreshPayInfo();
                    }
                }
        );

        userAgreementView = findViewById(R.id.text_user_agreement);
        questionView = findViewById(R.id.text_user_question);
        chatView = findViewById(R.id.text_client_chat);
        autoPayRuleView = findViewById(R.id.text_auto_pay_rule_page_end);

        userAgreementView.setOnClickListener(this);
        questionView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        autoPayRuleView.setOnClickListener(this);

        // These two containers must be bound before addEquityItems runs at the end of this method.
        equityLayout1 = findViewById(R.id.layout_equity_1);
        equityLayout2 = findViewById(R.id.layout_equity_2);

        // 滚动区域底部留出支付操作栏的高度
        actionView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // On every layout change of the action bar, the scroll view's bottom margin is set
                // to the bar's height minus its padding size. This keeps scrolled content clear of
                // the bar as its height changes. The scroll view's params must be FrameLayout
                // params, or the cast fails.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.bottomMargin = actionView.getHeight() - actionView.getPaddingSize();
                scrollView.setLayoutParams(layoutParams);
            }
        });

        actionView.applyEndStyle();

        // The first sizing uses the orientation at init time. Later rotations are handled in
        // onConfigurationChanged.
        if (DisplayUtils.isPortrait(context)) {
            adjustPortraitLayout();
        } else {
            adjustLandscapeLayout();
        }

        // Called last, after both equity containers are bound.
        addEquityItems();
    }

    /**
     * 处理点击事件
     * 处理各种点击事件，包括帮助页面打开、订阅管理跳转、关闭支付页面和用户登录等
     *
     * @param view 被点击的视图
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The parent handles the click first. The identity checks below then cover only this
        // layout's own views, and the tracking call at the end runs for every click.
        super.onClick(view);

        if (view == userAgreementView) {
            // Help pages are chosen by code: 2 for the agreement, 3 for questions, 4 for chat and
            // 5 for the auto-pay rules.
            openHelpPage(2);
        } else if (view == questionView) {
            openHelpPage(3);
        } else if (view == chatView) {
            openHelpPage(4);
        } else if (view == autoPayRuleView) {
            openHelpPage(5);
        } else if (view == subscribeButton) {
            // The boolean passed to the subscription manager is false only when vipViewType equals
            // 2, and true for every other value.
            if (vipViewType == 2) {
                VipSubscribeManagerForPadActivity.start(getContext(), false);
            } else {
                VipSubscribeManagerForPadActivity.start(getContext(), true);
            }
        } else if (view == closeView) {
            hidePayView();
        } else if (view == userHeadLayout) {
            // Tapping the header opens the login dialog only when no one is logged in. Logged-in
            // taps do nothing here.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理配置变化事件
     * 根据屏幕方向变化调整布局
     *
     * @param newConfig 新的配置对象
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape re-size the container. Any other orientation value leaves
        // the current size unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                adjustPortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                adjustLandscapeLayout();
                break;
        }
    }

    /**
     * 应用支付复选框状态
     * 根据是否订阅商品控制订阅按钮的可见性
     *
     * @param subscribe 是否订阅商品
     */
    @Override
    public void applyPayCheckBox(boolean subscribe) {
        // The subscribe-management button is shown only for subscription goods and removed from
        // layout otherwise.
        if (subscribe) {
            subscribeButton.setVisibility(VISIBLE);
        } else {
            subscribeButton.setVisibility(GONE);
        }
    }

    /**
     * 初始化视图
     * 加载布局文件
     *
     * @param context 上下文对象
     */
    @Override
    public void initInternal(Context context) {
        // Attaches the inflated layout directly to this view, which is what allows the
        // findViewById calls in initLayout to succeed.
        LayoutInflater.from(context).inflate(R.layout.view_vip_pay_pad, this);
    }

    /**
     * 获取视图类型
     * 返回平板视图支付类型
     *
     * @return 视图类型，为2
     */
    @Override
    public int getType() {
        // Returns the fixed type code 2 for this pad view.
        return 2;
    }
}
