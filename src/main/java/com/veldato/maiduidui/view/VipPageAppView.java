/*
 * Abstract VIP payment page built on VipPayView. It inflates the payment layout and binds the
 * views the base class works with, such as the scroll area, action bar, goods cards, pay types and
 * the attach and strategy lists. It also adds help links and a benefits entry. onGoodsChanged
 * keeps a divider and the benefits view in step with the chosen goods. Pay-type toggles and card
 * reloads call back into the pay controller, while onClick routes the help links, the login text
 * and the benefits entry and reports each click to the analytics helper.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.model.AppUrlConfig;
import com.veldato.maiduidui.model.User;

import app.callback.ToggleListener;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.util5.DrawableUtils;

public abstract class VipPageAppView extends VipPayView {

    public TextView userAgreementView;
    public View userQuestionView;
    public View clientChatView;
    public View autoPayRuleView;
    public VipBenefitsView vipBenefitsView;
    public TextView vipBenefitsH5View;
    public ImageView vipBenefitsH5ImageView;
    public View goodsTipsBottomLine;

    public VipPageAppView(Context context) {
        super(context);
    }

    public VipPageAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPageAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initInternal(Context context) {
        // Only inflates the layout; initLayout looks up ids from this layout, so it has to run
        // afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_vip_pay, this);
    }

    @Override
    public void onGoodsChanged(MddGoodsModel goods) {
        super.onGoodsChanged(goods);
        // Read after super.onGoodsChanged, so the divider matches whatever visibility the tips
        // view has once the base class has handled the new goods.
        goodsTipsBottomLine.setVisibility(tvAutoRenewDesc.getVisibility());
        if (vipBenefitsView != null) {
            // A year-card flag of exactly 1 selects the first state; any other value selects the
            // second.
            if (goods.getIsYearCard() == 1) {
                vipBenefitsView.selectState(true,false);
            } else {
                vipBenefitsView.selectState(false,true);
            }
        }
    }

    /**
     * 将号码第4至7位替换为*
     */
    public StringBuffer buildMaskedNumber(User user) {
        // Indexes 3 through 6 are replaced, so "12345678901" becomes "123****8901". A number of 3
        // or fewer characters comes back unmasked, and a 5-character one has only its last two
        // masked.
        StringBuffer userNumBuffer = new StringBuffer();
        if (user == null) {
            // A null user yields an empty buffer.
            return userNumBuffer;
        }
        String phone = user.getNum();
        //避免phone为空
        if (!TextUtils.isEmpty(phone)) {
            for (int i = 0; i < phone.length(); i++) {
                if (i >= 3 && i <= 6) {
                    userNumBuffer.append("*");
                } else {
                    userNumBuffer.append(phone.charAt(i));
                }
            }
        } else {
            // An empty or null number yields a single space, unlike the empty buffer returned for
            // a null user.
            userNumBuffer.append(" ");
        }
        return userNumBuffer;
    }


    @Override
    public void initLayout(Context context) {
        scrollView = findViewById(R.id.scroll_main);

        actionView = findViewById(R.id.vip_pay_action_view);
        actionView.setListener(actionListener);
        actionView.setBottomBackgroundColor(Color.WHITE);

        mddAdView = findViewById(R.id.vip_pay_mdd_ad_view);
        divider = findViewById(R.id.vip_pay_mdd_ad_view_line);

        cardLayout = findViewById(R.id.vip_car_layout);
        cardLayout.setListener(goodsSelectListener);

        tvAutoRenewDesc = findViewById(R.id.goods_tips_view);
        goodsTipsBottomLine = findViewById(R.id.vGoodsTipsBottomLine);
        attachListView = findViewById(R.id.vip_pay_attach_list_view);
        strategyListView = findViewById(R.id.vStrategyAdditionalGoodsList);
        payTypeView = findViewById(R.id.select_pay_type_view);
        payTypeView.setListener(new ToggleListener() {
            @Override
            public void onToggle(int itemIndex, boolean selected) {
                // do select action
                if (itemIndex == 3) {
                    // For item index 3 a wallet fetch is started, and the loading indicator shows
                    // only when the balance read before that fetch is below 0.
                    long freeBalance = getPayController().getBalanceAmount();
                    getPayController().fetchMyWalletInfo();
                    if (payViewListener != null && freeBalance < 0) {
                        payViewListener.showLoading();
                    }
                }
                // Whatever was toggled, the currently selected goods are selected again with the
                // flag false, re-applying the selection under the new pay type.
                int selectItemIndex = cardLayout.getSelectGoodsIndex();
                selectGoodsNoTracking(selectItemIndex, false);
            }
        });
        cardLayout.setVipReLoadListener(new VipCardLayoutView.VipReloadListener() {
            @Override
            public void onReload() {
                // A reload request from the card layout refreshes pay info through the controller.
                getPayController().refreshPayInfo();
            }
        });

        userAgreementView = findViewById(R.id.text_user_agreement);
        userQuestionView = findViewById(R.id.text_user_question);
        clientChatView = findViewById(R.id.text_client_chat);
        autoPayRuleView = findViewById(R.id.text_auto_pay_rule_page_end);
        // All four links share this view's onClick, which tells them apart by reference.
        userAgreementView.setOnClickListener(this);
        userQuestionView.setOnClickListener(this);
        clientChatView.setOnClickListener(this);
        autoPayRuleView.setOnClickListener(this);
        // The same rounded solid background goes on three of the links; autoPayRuleView keeps the
        // background from its layout.
        DrawableUtils.applyBackground(userAgreementView, DrawableUtils.roundedSolid(getContext(),
                Color.parseColor("#99F3F3F3"), 4));
        DrawableUtils.applyBackground(userQuestionView, DrawableUtils.roundedSolid(getContext(),
                Color.parseColor("#99F3F3F3"), 4));
        DrawableUtils.applyBackground(clientChatView, DrawableUtils.roundedSolid(getContext(),
                Color.parseColor("#99F3F3F3"), 4));
        actionView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After each layout of the action view, the vSpace spacer in the scroll view is
                // set to the action view's measured height, so the scroll content ends with a gap
                // that tall.
                View spaceView = scrollView.findViewById(R.id.vSpace);
                if (spaceView != null) {
                    ViewGroup.LayoutParams params = spaceView.getLayoutParams();
                    if (params != null) {
                        params.height = actionView.getMeasuredHeight();
                        spaceView.setLayoutParams(params);
                    }
                }
            }
        });
        vipBenefitsView = findViewById(R.id.vVipBenefitsView);
        vipBenefitsH5View = findViewById(R.id.tvVipBenefitsH5);
        vipBenefitsH5ImageView = findViewById(R.id.ivVipBenefitsH5);
        vipBenefitsH5View.setOnClickListener(this);
        vipBenefitsH5ImageView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login text is matched by id because no field here holds it; the other views are
        // matched by reference.
        if (id == R.id.text_to_login) {
            LoginRouter.showDefaultLoginDialog(this.getContext());
        } else if (v == userAgreementView) {
            // The arguments 2 to 5 go unchanged to openHelpPage for the agreement, question, chat
            // and auto-pay rule links.
            openHelpPage(2);
        } else if (v == userQuestionView) {
            openHelpPage(3);
        } else if (v == clientChatView) {
            openHelpPage(4);
        } else if (v == autoPayRuleView) {
            openHelpPage(5);
        } else if (v == vipBenefitsH5View || v == vipBenefitsH5ImageView) {
            String h5Url = AppUrlConfig.Companion.getInstance().getVipBenefitsH5Url();
            // Nothing opens when the configured benefits URL is null or empty.
            if (!TextUtils.isEmpty(h5Url)) {
                MddRouter.getService().web(h5Url);
            }
        }
        // Reported for every click, including clicks that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
