/*
 * Shows the group linked to a detail item as a card with avatar, name, member count and a follow
 * button, styled from the page style. setData decides visibility; when the card is shown it calls
 * bindInfo, which fills the views and ends in applyStyle, and then bindClickListeners. Both
 * handlers refuse with a toast in youth or visitor mode. Otherwise a card tap calls the listener's
 * onShare, and a follow tap calls onShare when already followed or onTitleChanged with the group
 * uuid when not. bindInfo, applyStyle and bindClickListeners each read the follow state separately
 * as getIsFollow() == 1.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.util.UserSession;

import kotlin.jvm.JvmOverloads;

import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

import kotlin.text.StringsKt;

/**
 * Card for the group linked to a detail item, with a follow button. It is hidden when the model is
 * missing, or when its uuid is null or blank.
 */
public final class VodServiceNoView extends LinearLayout {

    /**
     * These public views are cached from the inflated layout. root is this view itself, because
     * the inflate call attaches to it.
     */
    public final View root;
    public final ImageView serviceNoImageView;
    public final ImageView serviceNoQuotation;
    public final TextView serviceNoNameView;
    public final TextView serviceNoNumView;
    public final LinearLayout llFollow;
    public final ImageView ivFollow;
    public final TextView tvFollow;

    @JvmOverloads
    public VodServiceNoView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public VodServiceNoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.root = LayoutInflater.from(context).inflate(R.layout.layout_vod_detail_mda, this, true);
        this.serviceNoImageView = root.findViewById(R.id.service_no_imageview);
        this.serviceNoQuotation = root.findViewById(R.id.service_no_quotation);
        this.serviceNoNameView = root.findViewById(R.id.service_no_name_view);
        this.serviceNoNumView = root.findViewById(R.id.service_no_num_view);
        this.llFollow = root.findViewById(R.id.ll_follow);
        this.ivFollow = root.findViewById(R.id.iv_follow);
        this.tvFollow = root.findViewById(R.id.tv_follow);
    }

    /**
     * The hide path only sets View.GONE, leaving content, styling and listeners from an earlier
     * bind unchanged.
     */
    public final void setData(@NotNull VideoPlayDetailInfo videoPlayDetailInfo, @Nullable VodPageStyleBean vodPageStyle, @NotNull final VideoPlayDetailAdapter.VideoPlayDetailListener clickListener) {
        boolean z = true;
        ServiceInfoModel serviceInfoModel = videoPlayDetailInfo.getServiceInfoModel();
        if (serviceInfoModel != null) {
            String uuid = serviceInfoModel.getUuid();
            Boolean valueOf = Boolean.valueOf(uuid == null || StringsKt.isBlank(uuid));
            if (valueOf == null || !valueOf.booleanValue()) {
                z = false;
            }
            // Shown only when the uuid has a non-blank character. For example, a uuid of three
            // spaces still lands in the GONE branch.
            if (!z) {
                setVisibility(View.VISIBLE);
                bindInfo(serviceInfoModel, vodPageStyle);
                bindClickListeners(serviceInfoModel, clickListener);
                return;
            }
        }
        setVisibility(View.GONE);
    }

    public final void bindClickListeners(final ServiceInfoModel serviceInfoModel, final VideoPlayDetailAdapter.VideoPlayDetailListener clickListener) {
        setOnClickListener(view -> onRootClick(this, clickListener, view));
        // The follow state is captured now, so a later change to the model's isFollow is not seen
        // by the follow button until setData binds again.
        final boolean isFollowed = serviceInfoModel != null && serviceInfoModel.getIsFollow() == 1;
        llFollow.setOnClickListener(view -> onFollowClick(this, isFollowed, clickListener, serviceInfoModel, view));
    }

    @SensorsDataInstrumented
    public static void onRootClick(VodServiceNoView serviceNoView, VideoPlayDetailAdapter.VideoPlayDetailListener clickListener, View view) {
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(serviceNoView.getContext(), UserSession.getVisitorUnusableText());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        clickListener.onShare();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onFollowClick(VodServiceNoView serviceNoView, boolean z, VideoPlayDetailAdapter.VideoPlayDetailListener clickListener, ServiceInfoModel serviceInfoModel, View view) {
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(serviceNoView.getContext(), UserSession.getVisitorUnusableText());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (z) {
            clickListener.onShare();
        } else {
            clickListener.onTitleChanged(serviceInfoModel != null ? serviceInfoModel.getUuid() : null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every read is null-guarded, so a null model gets the default logo placeholder, no name, a
     * member count formatted from 0 and the unfollowed button.
     */
    public final void bindInfo(ServiceInfoModel serviceInfoModel, VodPageStyleBean vodPageStyle) {
        boolean z;
        if (serviceInfoModel != null && serviceInfoModel.getIsFollow() == 1) {
            z = true;
        } else {
            z = false;
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), serviceNoImageView, serviceInfoModel != null ? serviceInfoModel.getHeadImage() : null, ImageLoaderOption.create().downloadOnly().fitCenter().withPlaceholderRes(R.drawable.ic_default_logo).roundedCorners(DisplayUtils.dpToPxCompat(getContext(), 6.0f), 0));
        serviceNoNameView.setText(serviceInfoModel != null ? serviceInfoModel.getName() : null);
        // The follower count is formatted by LiveUtils.formatCountWan before being placed into the
        // group_member_count string.
        serviceNoNumView.setText(getContext().getString(R.string.group_member_count, LiveUtils.formatCountWan(serviceInfoModel != null ? serviceInfoModel.getFollowNum() : 0)));
        // Followed groups hide the follow icon and show the literal label 进入小组. Others show the
        // icon and the follow string resource.
        ivFollow.setVisibility(z ? View.GONE : View.VISIBLE);
        tvFollow.setText(z ? "进入小组" : getContext().getString(R.string.follow));
        applyStyle(serviceInfoModel, vodPageStyle);
    }

    /**
     * Colours the card, the quote icon, the texts and the follow button. Each companion helper is
     * given the view, a strength factor and a default colour.
     */
    public final void applyStyle(ServiceInfoModel serviceInfoModel, VodPageStyleBean vodPageStyle) {
        int min;
        boolean hasNetTitleConfig;
        int i;
        boolean isFollowed = true;
        if (serviceInfoModel != null && serviceInfoModel.getIsFollow() == 1) {
            isFollowed = true;
        } else {
            isFollowed = false;
        }
        VodPageStyleBean.Companion companion = VodPageStyleBean.Companion;
        Context context = getContext();
        // The card colour is requested at factor 0.1f, with the resolved service-card background
        // colour as the default. It is used only in the network-config branch below.
        int getConfigTitleColor = companion.getConfigTitleColor(0.1f, vodPageStyle, ColorResolver.resolveColor(context, R.color.biz_vod_service_no_bg_color));
        if (vodPageStyle != null && vodPageStyle.hasNetTitleConfig()) {
            hasNetTitleConfig = true;
        } else {
            hasNetTitleConfig = false;
        }
        // With a network title config, the card gets a 6dp rounded solid drawable and the skin
        // page is given 0 as its resource. Otherwise the fixed shape resource is set and the same
        // resource is handed to the skin page. fromView may return null, and skinning is then
        // skipped.
        if (hasNetTitleConfig) {
            root.setBackground(DrawableUtils.roundedSolid(getContext(), getConfigTitleColor, 6.0f));
            SkinPage page = SkinPage.Companion.fromView(this);
            if (page != null) {
                page.applyBackgroundSkin(this, 0);
            }
        } else {
            root.setBackgroundResource(R.drawable.shape_vod_service_no_bg);
            SkinPage page2 = SkinPage.Companion.fromView(this);
            if (page2 != null) {
                page2.applyBackgroundSkin(this, R.drawable.shape_vod_service_no_bg);
            }
        }
        ImageView serviceNoQuotation = this.serviceNoQuotation;
        companion.updateConfigTintColor(vodPageStyle, serviceNoQuotation, 1.0f, Integer.valueOf(ContextCompat.getColor(getContext(), R.color.theme_color)));
        TextView serviceNoNameView = this.serviceNoNameView;
        companion.updateConfigTitleColor(vodPageStyle, serviceNoNameView, 1.0f, R.color.def_t1_text_color);
        TextView serviceNoNumView = this.serviceNoNumView;
        companion.updateConfigTitleColor(vodPageStyle, serviceNoNumView, 0.6f, R.color.def_t3_text_color);
        // Followed buttons use factor 0.35 and unfollowed ones 1.0: 35 / 100.0f = 0.35f and 100 /
        // 100.0f = 1.0f. The same factor drives the icon tint and the label colour, and it is
        // recomputed below for the outline.
        if (isFollowed) {
            i = 35;
        } else {
            i = 100;
        }
        float f = i / 100.0f;
        ImageView ivFollow = this.ivFollow;
        companion.updateConfigTintColor(vodPageStyle, ivFollow, f, Integer.valueOf(ContextCompat.getColor(getContext(), R.color.theme_color)));
        TextView tvFollow = this.tvFollow;
        companion.updateConfigTitleColor(vodPageStyle, tvFollow, f, R.color.def_t6_text_color);
        if (isFollowed) {
            min = 35;
        } else {
            min = 100;
        }
        float f2 = min / 100.0f;
        Context context2 = getContext();
        // The outline drawable takes its colour from getConfigTitleColor at that factor, with the
        // resolved theme colour as the default.
        DrawableUtils.applyBackground(llFollow, DrawableUtils.strokedRoundedColored(getContext(), 0, companion.getConfigTitleColor(f2, vodPageStyle, ColorResolver.resolveColor(context2, R.color.theme_color)), 1.0f, 99.0f));
    }
}
