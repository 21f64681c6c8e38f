/*
 * Renders one ad banner page: an image inside a content group with a 4 dp corner radius, plus an
 * overlay with live info, a heat count, an animated live flag and an optional close control.
 * bindLive loads the image and switches the live overlay on or off. It also stores the isLive flag
 * that gates playLivingFlag and stopLivingFlag, so those calls do nothing for a page last bound as
 * not live. Views are inflated and looked up once in initView.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.LiveBannerModel;

import app.common.LiveUtils;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class ActivityBannerView extends FrameLayout {
    public QMUIConstraintLayout groupContent;
    public RatioImageView adImage;
    public View liveInfoBg;
    public TextView vodNameView;
    public LinearLayout anchorInfoLayout;
    public TextView hotValueView;
    public SVGAImageView livingFlagView;
    public View closeView;
    /**
     * Set by bindLive and read by the live-flag methods.
     */
    public boolean isLive;

    public ActivityBannerView(@NonNull Context context) {
        super(context);
        this.initView();
    }

    public ActivityBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ActivityBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public final void bindViews() {
        this.liveInfoBg = this.findViewById(R.id.live_info_bg_view);
        this.vodNameView = (TextView)(this.findViewById(R.id.tv_top_vod_name));
        this.anchorInfoLayout = (LinearLayout)this.findViewById(R.id.anchor_info_layout);
        this.hotValueView = this.findViewById(R.id.hot_value_view);
        this.livingFlagView = (SVGAImageView)this.findViewById(R.id.living_flag_view);
        this.closeView=this.findViewById(R.id.adCloseUi);
    }

    public final void initView() {
        // Inflation has to come before bindViews, because the lookups search the children this
        // call adds.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_activity_banner, this);
        this.groupContent = this.findViewById(R.id.group_content);
        this.adImage = this.findViewById(R.id.iv_common_ad);
        // 4 dp converted to pixels becomes the content group's corner radius, with zero shadow
        // elevation and alpha.
        int radio = DisplayUtils.dpToPx(this.getContext(), 4.0F);
        this.groupContent.setRadiusAndShadow(radio, 0, 0.0F);
        this.bindViews();
    }

    public void bindLive(final boolean isLive,final long hotValue, @Nullable final String title, @Nullable String imageUrl) {
        this.isLive = isLive;
        // The image is requested on every bind, live or not, with a newly created default
        // placeholder drawable.
        SvgaImageCache.getInstance().loadImageWithPlaceholder(this.getContext(),this.adImage,imageUrl,PlaceholderDrawable2.createDefault(this.getContext()));
        if (isLive) {
            this.liveInfoBg.setVisibility(VISIBLE);
            this.anchorInfoLayout.setVisibility(VISIBLE);
            // The hot value is formatted by LiveUtils before display. The title may be null.
            this.hotValueView.setText(LiveUtils.formatCountDefault(hotValue));
            this.vodNameView.setText(title);
            this.playLivingFlag();
        } else {
            // A page that is not live only hides the overlay views. Their old text remains set but
            // is not visible.
            this.liveInfoBg.setVisibility(GONE);
            this.anchorInfoLayout.setVisibility(GONE);
        }

    }

    @Deprecated
    public void setDataModel(@Nullable AdInfoModel model) {
        if(model==null) return ;
        // Type code 14 marks a live ad. Only then are the hot value and title read from the live
        // info, and otherwise they stay 0 and empty.
        boolean isLive=model.getTypeEnum()== 14;
        LiveBannerModel liveBannerModel=model.getUserLiveInfo();
        long hotValue=0;
        String title="";
        String imageUrl=model.getAdImg();
        if(isLive &&liveBannerModel!=null){
            hotValue=liveBannerModel.getHotValue();
            title=liveBannerModel.getLiveTitle();
        }
        this.bindLive(isLive,hotValue,title,imageUrl);

    }

    public void setCloseAction(boolean showClose, OnClickListener listener) {
        // When showClose is false the listener is removed as well, so a reused page does not keep
        // an earlier close action.
        this.closeView.setVisibility(showClose? VISIBLE:GONE);
        this.closeView.setOnClickListener(showClose?listener:null);
    }

    public void playLivingFlag() {
        // A page bound as not live never starts the flag.
        if (!this.isLive) {
            return;
        }

        // Loads the bundled living_flag animation through the shared SVGA cache on each call.
        SvgaImageCache.getInstance().loadSvgaSimple(this.getContext(), this.livingFlagView, "living_flag.svga");
    }

    public void stopLivingFlag() {
        if (!this.isLive) {
            return;
        }

        SVGAImageView flagView = this.livingFlagView;
        if (flagView != null) {
            flagView.stopAnimation(true);
        }

    }

    public void setImageRadius(int radius) {
        // Applies the radius to the ad image together with a fixed ratio type.
        this.adImage.setRoundAndRatioType(radius, 3);
    }
}
