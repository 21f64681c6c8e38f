/*
 * A purchase popup that slides up over its parent to sell a video ticket, filling its views from a
 * GetVodTicketGoodModel and reporting user actions through PopupListener. Construction inflates
 * the layout, wires the close and pay buttons and picks one of two agreement-tips views by an app
 * config flag. showPopup binds the logged-in user and the ticket, then animates in. bindTicket
 * rewrites the shared vodList that the horizontal list adapter reads, and resets the pay channels
 * and the agreement check. A pay click notifies the listener, then checks login and the agreement
 * before starting payment, and the getLog* methods expose values read from this state for
 * tracking.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.ClickThrottle;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;
import app.login.LoginRouter;
import app.common.toast.ToastUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BuyVodListAdapter;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PadBuyVodPopupView extends FrameLayout {
    /**
     * Callbacks to the host; every call site null-checks the listener, so an unset listener simply
     * drops the events.
     */
    public interface PopupListener {

        /**
         * Fired on every pay click that reaches a pay type, before the login and agreement checks,
         * so it can fire even when payment never starts.
         */
        void onPayButtonClicked(int payType,int planId);

        /**
         * Fired last on a pay click, only after login and the agreement check pass.
         */
        void onStartPay(int payType);

        /**
         * Fired as soon as the hide animation starts, not when the view actually becomes GONE.
         */
        void onHidden();

        void onHideRequested();

        void onShown();

        /**
         * Relays the plan id from a span click inside the agreement-tips view.
         */
        void onPlanChanged(int planId);
    }
    @NotNull
    public final List<BuyVodInfoModel> vodList = new ArrayList<>();

    @Nullable
    public ImageView avatarView;

    @Nullable
    public TextView nameView;

    @Nullable
    public ImageView closeView;

    @Nullable
    public TextView titleView;

    @Nullable
    public MddNumView priceView;

    @Nullable
    public TextView ticketNameView;

    @Nullable
    public TextView timeLimitView;

    @Nullable
    public TextView ticketInfoView;

    @Nullable
    public RecyclerView vodRecycler;

    @Nullable
    public LinearLayout payActionLayout;

    @Nullable
    public TextView payButton;

    @Nullable
    public SelectPayTypeView payTypeView;

    @Nullable
    public PopupListener listener;

    /**
     * Ticket from the last successful bindTicket; it stays null until one binds, and the pay
     * channel lookup reads it.
     */
    @Nullable
    public VodTicketGoodModel ticketGood;

    @Nullable
    public VipPayRuleTipsABTestView vipPayRuleTipsView;

    /**
     * Set by bindTicket; 1 selects the multi-title package layout, and any other value selects the
     * single-title layout.
     */
    public int ticketType;

    @NotNull
    public String goodsUuid = "";

    /**
     * Wall-clock time of the last showPopup, used by getLogShowPayTime.
     */
    public long showTimeMillis;

    public PadBuyVodPopupView(@NotNull Context context) {
        super(context);
        initViews();
    }

    public PadBuyVodPopupView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public PadBuyVodPopupView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    @SensorsDataInstrumented
    public static final void onCloseClicked(PadBuyVodPopupView popupView, View view) {
        popupView.hidePopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onPayClicked(PadBuyVodPopupView popupView, View view) {
        SelectPayTypeView payTypeView = popupView.payTypeView;
        if (payTypeView != null) {
            int payType = payTypeView.getPayType();
            PopupListener listener = popupView.listener;
            if (listener != null) {
                // Reports -1 as the plan id when no agreement-tips view was found.
                listener.onPayButtonClicked(payType,popupView.vipPayRuleTipsView != null ? popupView.vipPayRuleTipsView.getLogPlanId() : -1);
            }
            // A logged-out user gets the login dialog and the popup stays open, so the click can
            // be repeated after logging in.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(popupView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            VipPayRuleTipsABTestView tipsView = popupView.vipPayRuleTipsView;
            // Starts true and is cleared below, so a payment is blocked only when a tips view
            // exists and isAgreementRequired() returns false.
            boolean agreementMissing =  true;
            // The agreement counts as missing only when a tips view exists and reports it unmet
            // (unchecked, outside the default tips config). With no tips view, payment goes ahead.
            if (tipsView == null || tipsView.isAgreementRequired()) {
                agreementMissing = false;
            }
            if (agreementMissing) {
                ToastUtils.showResString(popupView.getContext(), R.string.vip_pay_tips_warn);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Pay type 3 leaves the popup open while payment starts, and every other type hides it
            // first.
            if (payType != 3) {
                popupView.hidePopup();
            }
            PopupListener payListener = popupView.listener;
            if (payListener != null) {
                payListener.onStartPay(payType);
            }
            // Every exit path ends with trackViewOnClick so each click is counted exactly once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final boolean isShowing() {
        // Still true while the hide animation runs, because GONE is only set when that animation
        // ends.
        return getVisibility() == View.VISIBLE;
    }

    public final void hidePopup() {
        clearAnimation();
        // Slides down by the view's current height in pixels, from its resting place to fully
        // below it.
        Animation animation = new TranslateAnimation(0f, 0f, 0f, getHeight());
        animation.setDuration(300L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // The view leaves the layout only after the 300 ms slide has finished.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        // clearAnimation above cancels any running show animation, so a hide during a show starts
        // from the resting place.
        startAnimation(animation);
        PopupListener listener = this.listener;
        if (listener != null) {
            listener.onHidden();
        }
    }

    public final void initViews() {
        // Inflates straight into this FrameLayout, so the findViewById calls below search the
        // popup's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pad_buy_vod, this);
        this.avatarView = findViewById(R.id.ivAvatar);
        this.nameView = findViewById(R.id.tvName);
        this.closeView = findViewById(R.id.ivClose);
        this.titleView = findViewById(R.id.tvTitle);
        this.priceView = findViewById(R.id.vTicketPrice);
        this.ticketNameView = findViewById(R.id.tvTicketName);
        this.timeLimitView = findViewById(R.id.tvTimeLimit);
        this.ticketInfoView = findViewById(R.id.tvTicketInfo);
        this.vodRecycler = findViewById(R.id.rvVod);
        this.payActionLayout = findViewById(R.id.llPayAction);
        this.payButton = findViewById(R.id.tvPay);
        this.payTypeView = findViewById(R.id.vSelectPayType);
        RecyclerView recycler = this.vodRecycler;
        if (recycler != null) {
            // Orientation 0 is horizontal, and the list is not reversed.
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        }
        BuyVodListAdapter adapter = new BuyVodListAdapter(getContext(), vodList);
        RecyclerView recycler2 = this.vodRecycler;
        if (recycler2 != null) {
            recycler2.setAdapter(adapter);
        }
        ImageView imageView = this.closeView;
        if (imageView != null) {
            // A lambda captures this view, so each listener reports to this popup.
            imageView.setOnClickListener(view -> onCloseClicked(this,view));
        }
        TextView textView = this.payButton;
        if (textView != null) {
            textView.setOnClickListener(view -> onPayClicked(this,view));
        }
        SelectPayTypeView payTypeView = this.payTypeView;
        if (payTypeView != null) {
            payTypeView.setPadStyle(true);
        }
        // Run once here so the tips view is chosen and the pay button text is set before the first
        // show.
        updatePayButton();
    }

    public final void showPopup(@Nullable GetVodTicketGoodModel model) {
        // Ignores repeated open requests within 300 ms
        if (!ClickThrottle.isActionAllowed("open", 300L)) {
            return;
        }
        if (model == null) {
            return;
        }
        bindUser();
        bindTicket(model);
        clearAnimation();
        // Offsets are fractions of the parent's height: it starts one full parent height below and
        // ends at its layout position.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        animation.setDuration(300L);
        animation.setInterpolator(new DecelerateInterpolator());
        startAnimation(animation);
        // Stamped when the animation starts, not when it ends, so getLogShowPayTime includes the
        // 300 ms slide.
        showTimeMillis = System.currentTimeMillis();
        setVisibility(View.VISIBLE);
        PopupListener listener = this.listener;
        if (listener != null) {
            listener.onShown();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindTicket(@NotNull GetVodTicketGoodModel model) {
        // Without ticket goods nothing is rebound and the fields keep the previous ticket's
        // values.
        VodTicketGoodModel ticketGoods = model.getLocationVodTicketGoods();
        if (ticketGoods == null) {
            return;
        }
        this.ticketGood = ticketGoods;
        TextView textView = this.timeLimitView;
        if (textView != null) {
            textView.setText("观看有效期至：" + model.getEffectiveEndTime());
        }
        this.ticketType = ticketGoods.getTicketType();
        String currentGoodsUuid = ticketGoods.getGoodsUuid();
        this.goodsUuid = currentGoodsUuid;
        List<BuyVodInfoModel> infoList = ticketGoods.getVodInfoList();
        if (infoList == null) {
            // A null list is treated as empty, so the package branch shows no info line and clears
            // the carousel.
            infoList = CollectionsKt.emptyList();
        }
        if (this.ticketType == 1) {
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText("购买剧包观看本剧");
            }
            MddNumView priceView = this.priceView;
            if (priceView != null) {
                priceView.setText("￥"+ticketGoods.getSalePrice());
            }
            // An empty list leaves ticketInfoView's visibility as the last bind set it. With three
            // items the line shows the first item's name and a count of 3.
            if (!infoList.isEmpty()) {
                TextView textView3 = this.ticketInfoView;
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                }
                TextView textView4 = this.ticketInfoView;
                if (textView4 != null) {
                    textView4.setText("包含《" + infoList.get(0).getVodName() + "》等" + infoList.size() + "部剧");
                }
            }
            // Clears and refills in place, so the adapter keeps the same list.
            this.vodList.clear();
            this.vodList.addAll(infoList);
            RecyclerView recyclerView = this.vodRecycler;
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            TextView textView5 = this.titleView;
            if (textView5 != null) {
                textView5.setText(getContext().getString(R.string.player_buy_to_watch_vod));
            }
            TextView textView6 = this.ticketInfoView;
            if (textView6 != null) {
                textView6.setVisibility(View.GONE);
            }
            MddNumView priceView = this.priceView;
            if (priceView != null) {
                priceView.setText("￥"+ticketGoods.getSalePrice());
            }
            this.vodList.clear();
            List<BuyVodInfoModel> vodList = this.vodList;
            // A single placeholder item built from the outer model's name and cover, with an empty
            // uuid, stands in for the one title.
            BuyVodInfoModel vodInfo = new BuyVodInfoModel();
            vodInfo.setVodUuid("");
            vodInfo.setVodName(model.getVodName());
            vodInfo.setCoverImage(model.getCoverImage());
            vodList.add(vodInfo);
            RecyclerView recyclerView = this.vodRecycler;
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Always overwrites the ticket name, even if an earlier bind for another ticket set it.
        TextView textView7 = this.ticketNameView;
        if (textView7 != null) {
            textView7.setText(ticketGoods.getTicketName());
        }
        TextView textView8 = this.ticketNameView;
        if (textView8 != null) {
            // Applies a fixed three-color gradient to the ticket name text.
            ViewStyleUtils.setTextGradientColors(textView8, ArraysKt.toIntArray(new Integer[]{
                    Color.parseColor("#F7E2BC"),
                    Color.parseColor("#DBB57A"),
                    Color.parseColor("#D8B173")
            }));
        }
        // Cleared on every bind, so the agreement has to be checked again each time.
        VipPayRuleTipsABTestView tipsView = this.vipPayRuleTipsView;
        if (tipsView != null) {
            tipsView.uncheck();
        }
        SelectPayTypeView payTypeView = this.payTypeView;
        if (payTypeView != null) {
            MddGoodsModel mddGoodsModel = this.ticketGood;
            // With no ticket or no channel list, an empty list is passed, so no channel is
            // offered.
            List<PayChannelModel> payChannelList = mddGoodsModel != null ? mddGoodsModel.getPayChannelList() : null;
            if (payChannelList == null) {
                payChannelList = CollectionsKt.emptyList();
            }
            MddGoodsModel mddGoodsModel2 = this.ticketGood;
            Long duibPrice = mddGoodsModel2 != null ? mddGoodsModel2.getDuibPrice() : null;
            // A missing duib price is passed as 0.
            payTypeView.updatePayChannels(payChannelList, duibPrice == null ? 0L : duibPrice.longValue(), true);
        }
    }

    public final void bindUser() {
        // A logged-out user leaves the avatar and name views as they are, including any values
        // from an earlier bind.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            return;
        }
        // The cache call is given the avatar view even when it is null.
        SvgaImageCache.getInstance().loadImageWithDefault(
                getContext(),
                this.avatarView,
                user.getHeadimgurl()
        );
        TextView textView = this.nameView;
        if (textView != null) {
            textView.setText(user.getNickName());
        }
        // The ticket name view is left to bindTicket, so it keeps the last bound ticket name.
        TextView textView2 = this.nameView;
        if (textView2 != null) {
            textView2.setText(user.getNickName());
        }
        TextView textView3 = this.nameView;
        if (textView3 != null) {
            // Gives the name the same gradient as the ticket name.
            ViewStyleUtils.setTextGradientColors(textView3, ArraysKt.toIntArray(new Integer[]{
                    Color.parseColor("#F7E2BC"),
                    Color.parseColor("#DBB57A"),
                    Color.parseColor("#D8B173")
            }));
        }
    }

    public final void updatePayButton() {
        // The config flag is read on every call, but the tips view is chosen only on the first
        // call, when the field is still null.
        boolean isVipBuyTipsAbDefConfig = AppInfoModel.isVipBuyTipsAbDefConfig();
        if (vipPayRuleTipsView == null) {
            // Only one of the two layout variants is ever bound. The other stays unused even if
            // the config later changes.
            vipPayRuleTipsView = isVipBuyTipsAbDefConfig
                    ? findViewById(R.id.vip_pay_rule_tips_plan_a_view)
                    : findViewById(R.id.vip_pay_rule_tips_plan_b_view);
            if (vipPayRuleTipsView != null) {
                vipPayRuleTipsView.setListener(new VipPayRuleTipsABTestView.VipPayRuleListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                    }

                    @Override
                    public void onSpanClick(int planId) {
                        PopupListener listener = PadBuyVodPopupView.this.getListener();
                        if (listener != null) {
                            listener.onPlanChanged(planId);
                        }
                    }
                });
            }
        }
        // Both branches make the tips view visible. They differ in the button text and in
        // refreshing style A versus turning auto-renew off.
        if (isVipBuyTipsAbDefConfig) {
            TextView textView = this.payButton;
            if (textView != null) {
                textView.setText("确认协议并支付");
            }
            VipPayRuleTipsABTestView vipPayRuleTipsABTestView = this.vipPayRuleTipsView;
            if (vipPayRuleTipsABTestView != null) {
                vipPayRuleTipsABTestView.refreshWithStyleA();
            }
            VipPayRuleTipsABTestView vipPayRuleTipsABTestView2 = this.vipPayRuleTipsView;
            if (vipPayRuleTipsABTestView2 != null) {
                vipPayRuleTipsABTestView2.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView2 = this.payButton;
            if (textView2 != null) {
                textView2.setText("立即支付");
            }
            VipPayRuleTipsABTestView vipPayRuleTipsABTestView3 = this.vipPayRuleTipsView;
            if (vipPayRuleTipsABTestView3 != null) {
                vipPayRuleTipsABTestView3.setVisibility(View.VISIBLE);
            }
            VipPayRuleTipsABTestView vipPayRuleTipsABTestView4 = this.vipPayRuleTipsView;
            if (vipPayRuleTipsABTestView4 != null) {
                vipPayRuleTipsABTestView4.updateAutoRenew(false);
            }
        }
    }

    @NotNull
    public final String getGoodsUuid() {
        return this.goodsUuid;
    }

    @Nullable
    public final PopupListener getListener() {
        return this.listener;
    }

    public final int getLogGoodsType() {
        // Maps ticket type 1 to log code 2, and any other type, such as 0, to 3.
        return this.ticketType == 1 ? 2 : 3;
    }

    public final int getLogPayType() {
        SelectPayTypeView selectPayTypeView = this.payTypeView;
        // Returns -1 when no pay type view was inflated.
        return selectPayTypeView != null ? selectPayTypeView.getPayLogType() : -1;
    }

    public final int getLogPlanId() {
        VipPayRuleTipsABTestView vipPayRuleTipsABTestView = this.vipPayRuleTipsView;
        return vipPayRuleTipsABTestView != null ? vipPayRuleTipsABTestView.getLogPlanId() : -1;
    }

    public final long getLogShowPayTime() {
        // Whole seconds since the last show, truncated: shown at 10,000 ms and read at 12,700 ms
        // gives 2700 / 1000 = 2.
        return (System.currentTimeMillis() - this.showTimeMillis) / 1000;
    }

    @Nullable
    public final VodTicketGoodModel getVodTicketGoodModel() {
        return this.ticketGood;
    }

    public final void setListener(@Nullable PopupListener popupListener) {
        // Accepts null, which turns off all callbacks, including plan changes from the tips view.
        this.listener = popupListener;
    }
}
