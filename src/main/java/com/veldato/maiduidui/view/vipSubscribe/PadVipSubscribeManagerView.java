/*
 * Pad-layout version of the subscription manager. It inflates the pad layout, assigns the base
 * container and empty views along with its own header views, and fills the header from the session
 * user. It supplies pad-specific rows and a pad-specific pay-fail dialog, and both the back and
 * close buttons finish the hosting activity.
 */
package com.veldato.maiduidui.view.vipSubscribe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.VipSubscribeItemPadView;
import com.veldato.maiduidui.view.VipSubscribeItemView;

import app.util5.SvgaImageCache;
import app.util5.DisplayUtils;

import app.dialog2.VipSubscribeRetainDialog;
import app.dialog2.VipSubscribeRetainPadDialog;

public class PadVipSubscribeManagerView extends BaseVipSubscribeManagerView {
    public ImageView logoView;
    public TextView userNameView;
    public TextView vipOutTimeView;
    public View titleLayout;
    public View backView;
    public View closeView;

    public PadVipSubscribeManagerView(@NonNull Context context) {
        super(context);
    }

    public PadVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_vip_subscribe_manager_for_pad;
    }

    @Override
    public VipSubscribeItemView createItemView() {
        // Built from getContext() rather than the bound activity, so it also works before
        // bindActivity.
        return new VipSubscribeItemPadView(getContext());
    }

    @Override
    public VipSubscribeRetainDialog createPayFailDialog() {
        return new VipSubscribeRetainPadDialog(getContext());
    }

    /**
     * This runs inside the base constructor, before this class's field initializers. The fields
     * here have none, so these assignments survive; adding an initializer to one of them would
     * overwrite the value set here.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);

        this.emptyLayout = findViewById(R.id.empty_layout);
        this.itemContainerView = findViewById(R.id.item_container_view);
        this.logoView = findViewById(R.id.img_user_pad_logo);
        this.userNameView = findViewById(R.id.text_pad_user_name);
        this.vipOutTimeView = findViewById(R.id.text_vip_out_time_pad);
        this.titleLayout = findViewById(R.id.layout_pad_title);
        backView = findViewById(R.id.iv_back);
        closeView = findViewById(R.id.img_close_pay);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);

        User user = UserSession.getInstance().getUser();
        // With no session user, the header keeps whatever the layout defines.
        if (user != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(context, logoView, user.getHeadimgurl());
            userNameView.setText(user.getNickName());
            // The expiry line is shown only when the user has a VIP effective date, and that date
            // is inserted into the text.
            if (!TextUtils.isEmpty(user.getVipEffectiveDate())) {
                vipOutTimeView.setVisibility(VISIBLE);
                vipOutTimeView.setText(String.format("将在%s到期 购买后将顺延", user.getVipEffectiveDate()));
            } else {
                vipOutTimeView.setVisibility(GONE);
            }
        }
    }

    /**
     * Swaps the close button for the back button and adds 20dp of top padding to the title bar.
     */
    public void showBackButton() {
        titleLayout.setPadding(0, DisplayUtils.dpToPx(getContext(), 20f), 0, 0);
        backView.setVisibility(VISIBLE);
        closeView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless the context is itself an Activity, for example when it is a wrapping
        // context.
        if ((v == backView || v == closeView) && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
