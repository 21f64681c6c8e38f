/*
 * Hosts one ad view inside a banner item, together with a close icon, an optional tag image and a
 * shake tip. bindAd moves the ad's view into the content container, and updateAdStyle sets the
 * title width and which icons show from the banner model. The exposed flag tracks playback:
 * reportAdExposure resumes and plays a video ad once, pauseAd pauses it and clears the flag, and
 * bindAd resets it for a new ad. Playback calls go through an InfoFlowAdViewModel shared by the
 * host activity and use the three ids from the banner's request config.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.util5.DisplayUtils;

import common.ContextUtils;

public class TopAdBannerView extends BaseBannerItemView{
    private final String tag = TopAdBannerView.class.getSimpleName();
    private BaseInfoFlowAdData adData;
    private InfoFlowAdViewModel viewModel;
    private FrameLayout topContainer;
    private View closeIcon;
    /**
     * True from a reportAdExposure that played the video until the next pauseAd or bindAd; it
     * guards both calls so each runs once per cycle.
     */
    private boolean exposed = false;
    private MultiBannerModel bannerModel;
    private QMUIFrameLayout adLayout;

    public interface CloseListener {
        void onClose();
    }
    /**
     * While null, a close click only records the analytics event.
     */
    private CloseListener closeListener = null;

    public TopAdBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public TopAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public TopAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (adLayout == null) {
            return;
        }
        // Skips repeated calls with the same selection state; while cachedFlag is null, no style
        // has been applied yet and this call applies one.
        if (cachedFlag!=null&&cachedFlag==selected){
            return;
        }

        if (selected) {
            // Selected items get a radius of 10 raw pixels, while unselected ones get 6dp
            // converted to pixels.
            adLayout.setRadiusAndShadow(10, 0, 0.0F);
        } else {
            adLayout.setRadiusAndShadow(DisplayUtils.dpToPxCompat(getContext(), 6f), 0, 0.0F);
        }
        cachedFlag=selected;
    }

    public void reset(){
        // Paused before clearing because pauseAd needs adData and bannerModel to find the ids.
        pauseAd();
        adData=null;
        bannerModel=null;
        topContainer.removeAllViews();
    }
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top_ad_banner, this);
        initViews();
        adLayout = findViewById(R.id.top_ad_layout);
        topContainer = findViewById(R.id.layout_top_on_content);
        closeIcon = findViewById(R.id.icon_close_ad);

        // Without a host activity viewModel stays null, and reportAdExposure and pauseAd then
        // return early.
        if (ContextUtils.findActivity(context) != null) {
            viewModel = ViewModelProviders.of(ContextUtils.findActivity(context)).get(InfoFlowAdViewModel.class);
        }
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public boolean isVideoAd(){
        if (adData==null){
            return false;
        }
       return adData.isVideo();
    }
    /**
     * Compares by identity: true only if this exact data object is bound and its view is still the
     * container's first child, so it is false after reset.
     */
    public boolean isAdViewAttached(BaseInfoFlowAdData adData){
        if (this.adData ==null){
            return false;
        }
        if (adData!=this.adData){
            return false;
        }
        return topContainer.getChildCount() > 0 && topContainer.getChildAt(0) == adData.getAdView();
    }

    /**
     * Called only from reportAdExposure after that method's null, config and video checks, which
     * this method relies on for bannerModel, the config and viewModel.
     */
    private void reportAdLoad(){
        if (!isVideoAd()){
            return;
        }
        InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
        viewModel.getAdController().resumeAd(
                topOnRequestConfig.getToponAdPosId2(),
                topOnRequestConfig.getMddPlacementId2(),
                topOnRequestConfig.getSdRequestId2()
        );
    }
    /**
     * Needs an Activity context for the width calculations. With a tag icon, the title width is
     * the window width minus 140dp for media type 1 or 88dp otherwise, the close icon is hidden
     * and the tag image loads in grayscale.
     */
    public void updateAdStyle(MultiBannerModel banner, BaseInfoFlowAdData adData) {
        if (!TextUtils.isEmpty(banner.getTagIcon())) {
            titleView.setMaxWidth(DisplayUtils.getWindowWidth((Activity) getContext()) - DisplayUtils.dpToPxCompat(getContext(), banner.getMediaType() == 1 ? 140 : 88));
            closeIcon.setVisibility(View.GONE);
            flagView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), flagView, banner.getTagIcon(), new ImageLoaderOption().asBitmap().grayscale().noAnimate().downloadOnly());

        } else {
            // Non-template ads get a fixed 245dp title and always show the close icon.
            if (banner.isTopOnAd() && !banner.isTemplateRender()) {
                titleView.setMaxWidth(DisplayUtils.dpToPxCompat(getContext(), 245f));
                closeIcon.setVisibility(View.VISIBLE);
                flagView.setVisibility(View.GONE);
            } else if (banner.isTopOnAd() && banner.isTemplateRender()) {
                titleView.setMaxWidth(DisplayUtils.dpToPxCompat(getContext(), 245f));
                flagView.setVisibility(View.GONE);

                String firmName = banner.getAdFirmName();
                if (!TextUtils.isEmpty(firmName)) {
                    switch (firmName) {
                        case "\u4eac\u4e1c":
                            closeIcon.setVisibility(View.GONE);
                            break;
                        case "\u7f8e\u6570":
                            closeIcon.setVisibility(View.VISIBLE);
                            break;
                        case "\u7a7f\u5c71\u7532":
                        case "Gromore":
                            closeIcon.setVisibility(View.GONE);
                            break;
                        default:
                            closeIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    closeIcon.setVisibility(View.GONE);
                }
            } else {
                // Items that are not ads get a title width of the window width minus 96dp for
                // media type 1 or 88dp otherwise, with no close or tag icon.
                titleView.setMaxWidth(DisplayUtils.getWindowWidth((Activity) getContext()) - DisplayUtils.dpToPxCompat(getContext(), banner.getMediaType() == 1 ? 96 : 88));
                closeIcon.setVisibility(View.GONE);
                flagView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A null adData leaves everything unchanged; a null ad view still records the model and data
     * but keeps the container's old content.
     */
    public void bindAd(MultiBannerModel model, BaseInfoFlowAdData adData) {
        if (adData==null){
            return;
        }
        this.bannerModel=model;
        this.adData = adData;
        View adView = adData.getAdView();
        if (adView == null) {
            return;
        }
        // A view can have only one parent, so it is detached from any earlier container, since
        // addView would otherwise throw.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        topContainer.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        topContainer.addView(adView, lp);
        topContainer.requestLayout();
        // A newly bound ad has not been exposed yet, so reportAdExposure can play it.
        exposed=false;
        if (AppInfoModel.enableShakeAd()) {
            // The stub replaces itself on its first inflate; after that, findViewById on its id
            // returns null and the inflated tip is found by its own id instead.
            ViewStub viewStub = findViewById(R.id.vsShakeTip);
            View tipsView;
            if (viewStub != null) tipsView = viewStub.inflate();
            else tipsView = findViewById(R.id.flShakeTipsView);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            View shakeTipView = findViewById(R.id.flShakeTipsView);
            if (shakeTipView != null) {
                shakeTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only video ads with a config are reported, and the exposed flag turns repeat calls into
     * no-ops until pauseAd or bindAd clears it; resumeAd runs before playVideoAd with the same
     * three ids.
     */
    public void reportAdExposure(){
        if (viewModel==null||adData==null||bannerModel ==null||!isVideoAd()){
            return;
        }

        InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
        if (topOnRequestConfig==null){
            return;
        }
            if (exposed){
                return;
            }
            exposed =true;
            reportAdLoad();
            viewModel.getAdController().playVideoAd(
                    topOnRequestConfig.getToponAdPosId2(),
                    topOnRequestConfig.getMddPlacementId2(),
                    topOnRequestConfig.getSdRequestId2()
            );
    }
    /**
     * Does nothing unless an exposure was reported; clearing exposed lets the next
     * reportAdExposure play the ad again.
     */
    public void pauseAd(){
        if (viewModel==null||adData ==null||bannerModel ==null){
            return;
        }

        InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
        if (topOnRequestConfig==null){
            return;
        }
        if (!exposed){
            return;
        }
        exposed =false;
        viewModel.pauseInfoFlowAd(
                topOnRequestConfig.getToponAdPosId2(),
                topOnRequestConfig.getMddPlacementId2(),
                topOnRequestConfig.getSdRequestId2()
        );
    }

    public BaseInfoFlowAdData getTopOnAdData() {
        return adData;
    }

    /**
     * Replaces any earlier listener; passing null stops close clicks from reaching a listener.
     */
    public void setTopAdCloseListener(CloseListener topAdCloseListener) {
        this.closeListener = topAdCloseListener;
    }

}
