/*
 * Bottom popup for buying on-demand video access, either as a package of titles or as a single
 * title. bindAndShow fills one of the two sections from a GetVodTicketGoodModel, loads the pay
 * channels, refreshes the price line through payTypeListener and slides the view in. hide and
 * animationListener slide it out and set it GONE. The pay buttons run login, agreement and canPay
 * checks before handing the pay type to PopupCallback, which also gets show, hide and close events
 * and is asked for the balance. Register the callback before bindAndShow, because events raised
 * without one are dropped.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import java.util.List;

import app.login.LoginRouter;
import app.common.toast.ToastUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;
import app.callback.ToggleListener;

/**
 * 点播购买弹窗
 */
public class BuyVodPopupView extends FrameLayout {

    //前往支付
    public TextView payButton;
    //关闭按钮
    public ImageView closeButton;
    //标题
    public TextView titleView;
    public NestedScrollView scrollView;
    //购买剧包容器
    public ConstraintLayout packetContainer;
    //剧包名称
    public TextView ticketNameView;
    //剧包使用期限
    public TextView timeLimitView;

    public MddNumView ticketPriceView;

    //点播购买明细
    public TextView ticketInfoView;
    //购买单点节目
    public ConstraintLayout singleContainer;
    //单点购买期限
    public TextView singleTimeLimitView;
    //单点价格
    public MddNumView singlePriceView;
    //单点节目的名称
    public TextView singleNameView;
    //单点节目封面
    public ImageView singleCoverView;
    //点播列表数据
    public VodPacketListView packetListView;
    //支付渠道
    public SelectPayTypeView payTypeView;
    //购买的点播数据
    public VodTicketGoodModel ticketGoodModel;
    /**
     * 支付页面类型：
     * 1代表是购买剧包，否则为单点影片
     */
    public int ticketType;
    //商品uuid
    public String goodsUuid;
    //用户不登陆视图
    public View noLoginView;
    //用户（头像）
    public ImageView userLogoView;
    //用户名
    public TextView userNameView;
    //用户手机号
    public TextView userPhoneView;
    //堆币
    public Long duibPrice;
    //商品总价
    public MddNumView goodsSumPriceView;
    //购买的商品单位：堆币/元
    public TextView payGoodsUnitView;
    //堆币余额提示
    public TextView preferentialPriceView;
    //底部支付布局
    public QMUILinearLayout payActionLayout;
    //会员协议以及规则视图
    public VipPayRuleTipsABTestView vipPayRuleTipsView;

    /**
     * Receives every outward event; each call site null-checks it, so without a callback those
     * events simply go nowhere.
     */
    @Nullable
    public PopupCallback popupCallback;

    /**
     * 视图显示时间
     */
    public long showTime = 0;

    /**
     * 动画
     */
    public Animation slideInAnim, slideOutAnim;


    public BuyVodPopupView(@NonNull Context context) {
        super(context);
        // Java runs the listener and flag initialisers declared below after super returns and
        // before this body, so initViews can wire payClickListener, closeClickListener,
        // payTypeListener and animationListener even though they are declared later in the class.
        initViews();
    }

    public BuyVodPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BuyVodPopupView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns -1 when the pay-type view is absent, otherwise that view's own log code;
     * getLogPlanId follows the same pattern with the tips view.
     */
    public int getLogPayType() {
        if (payTypeView == null) {
            return -1;
        }
        return payTypeView.getPayLogType();
    }

    public int getLogPlanId() {
        if (vipPayRuleTipsView == null) {
            return -1;
        }
        return vipPayRuleTipsView.getLogPlanId();
    }

    /**
     * 支付对话框关闭按钮
     */
    public View.OnClickListener closeClickListener = new OnClickListener() {
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Passing false clears pendingShow, so a later showPending will not bring the popup
            // back.
            hide(false);
            if (popupCallback != null) {
                popupCallback.onClose();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 前往支付
     */
    public View.OnClickListener payClickListener = new OnClickListener() {
        @SensorsDataInstrumented
        public void onClick(View v) {
            int payType = payTypeView.getPayType();
            if (popupCallback != null) {
                // This is reported before any check, so every tap is counted, including taps that
                // end at the login dialog or at a refusal below.
                popupCallback.onPayClick(payType, vipPayRuleTipsView.getLogPlanId());
            }

            // Each early return below still records the click for analytics before leaving.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // When isAgreementRequired returns false, the warning toast is shown and payment
            // stops.
            if (!vipPayRuleTipsView.isAgreementRequired()) {
                ToastUtils.showResString(getContext(), R.string.vip_pay_tips_warn);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (popupCallback != null && !popupCallback.canPay(payType)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 3 为堆币支付
            if (payType != 3) {
                // For pay type 3 the popup stays on screen while onPay runs; every other type
                // slides it out first.
                hide(false);
            }
            if (popupCallback != null) {
                popupCallback.onPay(payType);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 是否是待显示
     * true 待显示。false 不显示。
     */
    public boolean pendingShow = false;

    /**
     * 隐藏视图，并保存之后是否需要再显示的状态
     *
     * @param scrollHide true 之后需要再显示。false 不再显示。
     */
    public void hide(boolean scrollHide) {
        // Further hide calls are ignored while a slide-out runs; animating is cleared only in
        // onAnimationEnd for slideOutAnim.
        if (animating) {
            return;
        }
        //检查当前显示状态
        if (getVisibility() == VISIBLE) {
            //记录显示状态
            pendingShow = scrollHide;
            animating = true;
            startAnimation(slideOutAnim);

            // onHide fires when the slide-out starts; the view becomes GONE only when the
            // animation ends. If the view was not VISIBLE, nothing happens, not even onHide.
            if (popupCallback != null) {
                popupCallback.onHide();
            }
        }
    }

    public final void reset() {

    }

    /**
     * 选择支付类型回调
     */
    public ToggleListener payTypeListener = new ToggleListener() {
        @Override
        public void onToggle(int index, boolean isChecked) {

            // 3 为堆币支付
            if (index == 3) {

                // Only a real selection (isChecked true) reports onMddPayTypeShown; the refreshes
                // in bindAndShow and refreshPayState pass false.
                if (popupCallback != null && isChecked) {
                    popupCallback.onMddPayTypeShown();
                }

                // Example: duibPrice 100 with balance 30 shows 100 堆币 and 充值堆币后购买(还差70堆币); with
                // balance 150 it shows 剩余150堆币. A null price or a missing callback counts as 0,
                // and negatives are clamped to 0, so the shortfall is never negative.
                long duibPrice = BuyVodPopupView.this.duibPrice != null ? BuyVodPopupView.this.duibPrice : 0;
                long balance = popupCallback != null ? popupCallback.getBalance() : 0;
                balance = balance >= 0 ? balance : 0;
                duibPrice = duibPrice >= 0 ? duibPrice : 0;
                goodsSumPriceView.setText(String.valueOf(duibPrice));
                //堆币支付时显示余额提示
                preferentialPriceView.setVisibility(View.VISIBLE);
                payGoodsUnitView.setText("堆币");
                if (balance >= duibPrice) {
                    preferentialPriceView.setText(String.format("剩余%s堆币", balance));
                } else {
                    preferentialPriceView.setText(
                            String.format("充值堆币后购买(还差%s堆币)", duibPrice - balance));
                }
            } else {
                // Other pay types show the sale price in 元; this reads ticketGoodModel, so
                // bindAndShow must have set it first.
                goodsSumPriceView.setText(ticketGoodModel.getSalePrice());
                preferentialPriceView.setVisibility(View.GONE);
                payGoodsUnitView.setText("元");
            }
        }
    };

    public final void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // With a non-null root and no attachToRoot argument, the inflated layout is attached to
        // this FrameLayout.
        mInflater.inflate(R.layout.buy_vod_popup_view, this);
        goodsSumPriceView = findViewById(R.id.text_goods_sum_price);
        goodsSumPriceView.setColorFilter(Color.parseColor("#FFFFEBC7"));

        payGoodsUnitView = findViewById(R.id.text_pay_goods_unit);
        userLogoView = findViewById(R.id.img_view_user_logo);
        DrawableUtils.applyBackground(userLogoView, DrawableUtils.ovalGradientContext(
            getContext(),
            Color.parseColor("#FFCB8C30"),
            Color.parseColor("#FFE7BF84")
        ));

        userNameView = findViewById(R.id.text_view_user_name);
        userPhoneView = findViewById(R.id.text_view_user_phone);
        preferentialPriceView = findViewById(R.id.text_goods_preferential_price);
        payButton = findViewById(R.id.img_pay);
        payButton.setOnClickListener(payClickListener);
        titleView = findViewById(R.id.buy_vod_title_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);
        // The bottom pay button and the to-pay button share payClickListener, just as close_button
        // and img_close_pay share closeClickListener.
        toPayButton = findViewById(R.id.to_pay_button);
        toPayButton.setOnClickListener(payClickListener);
        packetContainer = findViewById(R.id.vod_packet_container_layout);
        ticketNameView = findViewById(R.id.ticket_name_view);
        timeLimitView = findViewById(R.id.time_limit_view);
        ticketPriceView = findViewById(R.id.ticket_price_view);
        ticketInfoView = findViewById(R.id.ticket_info_view);
        singleContainer = findViewById(R.id.single_vod_container_layout);
        singleTimeLimitView = findViewById(R.id.single_time_limit_view);
        singlePriceView = findViewById(R.id.single_ticket_price_view);
        singleNameView = findViewById(R.id.single_vod_name_view);
        singleCoverView = findViewById(R.id.single_cover_imageview);
        findViewById(R.id.img_close_pay)
            .setOnClickListener(closeClickListener);


        // Both animations report to the same animationListener, which tells them apart by
        // identity.
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_short_time);
        slideInAnim.setAnimationListener(animationListener);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom_short_time);
        slideOutAnim.setAnimationListener(animationListener);

        noLoginView = findViewById(R.id.layout_view_no_login);
        scrollView = findViewById(R.id.scroll_main);
        payActionLayout = findViewById(R.id.layout_pay_action);
        // A radius of 30 with the bottom side hidden rounds only the top corners; 50 and 0.9f are
        // the QMUI shadow elevation and alpha.
        payActionLayout.setRadiusAndShadow(30, IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM, 50, 0.9f);
        noLoginView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        packetListView = findViewById(R.id.vod_packet_list_view);

        packetListView.setRightViewStyleType(1);

        payTypeView = findViewById(R.id.select_pay_type_view);
        payTypeView.setListener(payTypeListener);

        payActionLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout pass of the pay bar. Example: a 300 px bar at density 2 (40
                // dp = 80 px) gives the scroll view a 220 px bottom margin, so its last 40 dp sit
                // under the bar.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
                // 滚动区域底部外边距随支付布局高度调整
                params.bottomMargin = payActionLayout.getHeight() - DisplayUtils.dpToPx(getContext(), 40.0f);
                scrollView.setLayoutParams(params);
            }
        });

        // Must follow the payButton lookup, because initVipRuleView sets that button's text.
        initVipRuleView();
    }

    //绑定商品数据并显示
    public void bindAndShow(GetVodTicketGoodModel goodsModel) {
        if (goodsModel == null) {
            return;
        }
        // The user info and both validity lines are updated before the ticket check, so a model
        // without ticket goods still changes them but never shows the popup.
        updateUserInfo();
        this.timeLimitView.setText("观看有效期至：" + goodsModel.getEffectiveEndTime());
        this.singleTimeLimitView.setText("观看有效期至：" + goodsModel.getEffectiveEndTime());
        ticketGoodModel = goodsModel.getLocationVodTicketGoods();
        if (ticketGoodModel == null) {
            return;
        }
        List<BuyVodInfoModel> packetListData = ticketGoodModel.getVodInfoList();

        // ticketType 1 fills the package section; any other value fills the single-title section,
        // and the other container is hidden.
        ticketType = ticketGoodModel.getTicketType();
        goodsUuid = ticketGoodModel.getGoodsUuid();
        if (ticketType == 1) {
            //购买剧包
            packetContainer.setVisibility(VISIBLE);
            singleContainer.setVisibility(GONE);
            titleView.setText("购买剧包观看本剧");
            this.ticketNameView.setText(ticketGoodModel.getTicketName());
            packetListView.setBuyVodListData(packetListData);
            ticketPriceView.setText("￥" + ticketGoodModel.getSalePrice());
            // Example: a list of 5 whose first title is X reads 包含《X》等5部剧. With an empty list, the
            // previous description text stays.
            if (packetListData != null && packetListData.size() > 0 && packetListData.get(0) != null) {
                String desc = "包含《" + packetListData.get(0).getVodName() + "》等"
                        + packetListData.size() + "部剧";
                ticketInfoView.setText(desc);
            }
        } else {
            packetContainer.setVisibility(GONE);
            singleContainer.setVisibility(VISIBLE);
            titleView.setText(R.string.player_buy_to_watch_vod);
            singlePriceView.setText("￥" + ticketGoodModel.getSalePrice());
            singleNameView.setText(goodsModel.getVodName());
            SvgaImageCache.getInstance().loadImageCircle(getContext(), singleCoverView, goodsModel.getCoverImage());
        }

        // 判断有无堆币支付
        if (ticketGoodModel.hasMddPayType()) {
            if (popupCallback != null) {
                popupCallback.onMddPayTypeShown();
            }
        }

        // Channels are set before getPayType is read below, so the refreshed price matches the
        // newly loaded selection.
        payTypeView.setPayChannels(ticketGoodModel.getPayChannelList(), ticketGoodModel.getDuibPrice());

        // 堆币
        this.duibPrice = ticketGoodModel.getDuibPrice();

        // duibPrice must be stored first because onToggle reads it. Passing isChecked false keeps
        // onToggle from reporting onMddPayTypeShown, which is reported above from hasMddPayType
        // instead.
        payTypeListener.onToggle(payTypeView.getPayType(), false);
        // showTime starts here and not in showPending, so getLogShowPayTime measures from the last
        // bind. clearAnimation drops any running animation before the slide-in starts.
        showTime = System.currentTimeMillis();
        clearAnimation();
        startAnimation(slideInAnim);
        setVisibility(View.VISIBLE);

        if (popupCallback != null) {
            popupCallback.onShow();
        }
    }

    /**
     * 显示视图
     */
    public void showPending() {
        // Restores a popup hidden with hide(true) and clears the flag, so a second call does
        // nothing; it neither calls onShow nor resets showTime.
        if (pendingShow) {
            pendingShow = false;
            clearAnimation();
            startAnimation(slideInAnim);
            setVisibility(View.VISIBLE);
        }
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    /**
     * 获取套餐购买和单独剧购买
     */
    public VodTicketGoodModel getVodTicketGoodModel() {
        return ticketGoodModel;
    }

    /**
     * 返回视图当前是否是显示状态
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 上报购买商品类型
     */
    public int getLogGoodsType() {
        // Log codes: a package (ticketType 1) reports 2, and anything else reports 3.
        if (ticketType == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 上报，视图显示在页面的时长（秒）
     */
    public long getLogShowPayTime() {
        // Whole seconds since the last bindAndShow, truncated, so 4500 ms gives 4. Before any bind
        // showTime is 0, so the result is seconds since the epoch.
        return (System.currentTimeMillis() - showTime) / 1000;
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // The logged-in layout is shown only when a user object exists and the session is logged
        // in; otherwise the no-login view and the default logo are shown.
        User user = UserSession.getInstance().getUser();
        if (user != null && UserSession.isLoggedIn()) {
            noLoginView.setVisibility(GONE);
            if (userLogoView != null) {
                SvgaImageCache.getInstance().loadDefaultLogo(getContext(), userLogoView, user.getHeadimgurl());
            }
            if (userNameView != null) {
                userNameView.setText(user.getNickName());
                userNameView.setVisibility(VISIBLE);
            }
            String num = user.getNum();
            StringBuffer phoneRes = new StringBuffer();
            // Masks characters 3 to 6, so 12345678901 becomes 123****8901. A number of three or
            // fewer characters stays unmasked, and an empty one becomes a single space, giving (
            // ).
            if (!TextUtils.isEmpty(num)) {
                for (int i = 0; i < num.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        phoneRes.append("*");
                    } else {
                        phoneRes.append(num.charAt(i));
                    }
                }
            } else {
                phoneRes.append(" ");
            }
            if (userPhoneView != null) {
                userPhoneView.setText("(" + phoneRes.toString() + ")");
                userPhoneView.setVisibility(VISIBLE);
            }
            userPhoneView.setVisibility(VISIBLE);
            userNameView.setVisibility(VISIBLE);
            // Visitor and third-party logins hide the phone line after it was made visible above.
            if (UserSession.isVisitorLogin() || UserSession.isThirdLogin()) {
                if (userPhoneView != null) {
                    userPhoneView.setVisibility(GONE);
                }
            }
        } else {
            noLoginView.setVisibility(VISIBLE);
            userLogoView.setImageResource(R.drawable.ic_default_logo);
            userPhoneView.setVisibility(GONE);
            userNameView.setVisibility(GONE);
        }
    }

    /**
     * 设置回调
     */
    public void setOnBuyVodPopupViewListener(PopupCallback callback) {
        popupCallback = callback;
    }

    /**
     * 初始化会员协议提示视图（AB 测试）
     */
    public final void initVipRuleView() {
        // The tips view and its listener are set up once; later calls only reapply the style and
        // the button text. The AB config picks which of two layout views becomes
        // vipPayRuleTipsView.
        if (vipPayRuleTipsView == null) {
            if (AppInfoModel.isVipBuyTipsAbDefConfig()) {
                vipPayRuleTipsView = findViewById(R.id.vip_pay_rule_tips_plan_a_view);
            } else {
                vipPayRuleTipsView = findViewById(R.id.vip_pay_rule_tips_plan_b_view);
            }
            // 设置监听器
            vipPayRuleTipsView.setListener(new VipPayRuleTipsABTestView.VipPayRuleListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {

                }

                @Override
                public void onSpanClick(int spanIndex) {
                    //监听点击富文本span
                    if (popupCallback != null) {
                        popupCallback.onPayTypeSelected(spanIndex);
                    }
                }
            });
        }

        // Style A labels the pay button as confirm-agreement-and-pay and refreshes the tips in
        // style A; style B uses a plain pay label and calls updateAutoRenew(false).
        if (AppInfoModel.isVipBuyTipsAbDefConfig()) {
            payButton.setText("确认协议并支付");
            vipPayRuleTipsView.refreshWithStyleA();
            vipPayRuleTipsView.setVisibility(VISIBLE);
        } else {
            payButton.setText("立即支付");
            vipPayRuleTipsView.setVisibility(VISIBLE);
            vipPayRuleTipsView.updateAutoRenew(false);
        }
    }

    /**
     * 刷新支付状态
     *
     * @param payType 支持类型
     */
    public void refreshPayState(long payType) {
        // Re-runs payTypeListener for the current selection with isChecked false, which rereads
        // the balance from popupCallback and redraws the price line.
        if (payTypeView != null) {
            payTypeListener.onToggle(payTypeView.getPayType(), false);
        }
    }

    /**
     * True from the start of a slide-out until it ends, and hide ignores calls meanwhile; the
     * slide-in never sets it.
     */
    public boolean animating = false;

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The end of the slide-out hides the view and unlocks hide, while the end of the
            // slide-in confirms VISIBLE; clearAnimation then detaches the finished animation from
            // the view.
            if (animation == slideOutAnim) {
                animating = false;
                setVisibility(View.GONE);
            } else if (animation == slideInAnim) {
                setVisibility(View.VISIBLE);
            }
            clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public TextView toPayButton;

    /**
     * 支付窗口回调
     */
    public interface PopupCallback {
        /**
         * 关闭窗口
         */
        void onClose();

        /**
         * 支付
         */
        void onPay(int type);

        /**
         * onShow fires at the end of bindAndShow, and onHide fires when a slide-out starts.
         */
        void onShow();

        void onHide();

        void onMddPayTypeShown();

        /**
         * Returning false stops payment after the login and agreement checks, and the popup takes
         * no further action.
         */
        boolean canPay(int payType);

        /**
         * Called on every pay tap, before any check, with the plan id from the tips view.
         */
        void onPayClick(int payType, int logPlanId);

        void onPayTypeSelected(int spanIndex);

        /**
         * Read whenever 堆币 is displayed; negative values are treated as 0.
         */
        long getBalance();
    }
}
