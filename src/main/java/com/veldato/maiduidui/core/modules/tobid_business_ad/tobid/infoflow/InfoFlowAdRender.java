/*
 * Turns a loaded ToBid native feed ad into a view tree. buildAdLayoutView creates a media
 * container and stores it on the ad data. It uses the custom layout's view, or a default frame
 * that holds the media container, and wraps that view in an outer container. It then fills the
 * media container: a video ad gets an empty container for the SDK to render into, and any other ad
 * gets the image view from buildCustomImageMediaView. bindToAd then registers the views with the
 * SDK, and when a custom layout exists its callbacks run before and after that step.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image2.DrawableLoadAdapter;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.PlaceholderDrawable;
import com.veldato.maiduidui.core.modules.tobid_business_ad.R;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMVideoOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InfoFlowAdRender {
    @NotNull
    public static final String TAG = "InfoFlowAdRender";
    @NotNull
    private final Context context;
    /**
     * The media view is stored on this ad data and then read back through getMediaView; getAdBean
     * is the SDK native ad used for images, pattern type and binding.
     */
    @NotNull
    private final ToBidInfoFlowAd infoFlowAdData;
    /**
     * When this is null, a default frame layout is built and no layout callbacks run.
     */
    @Nullable
    private final InfoFlowAdCustomLayoutInterface infoFlowAdCustomInterface;
    /**
     * Optional source of the loading placeholder and of the flag for a background behind vertical
     * images.
     */
    @Nullable
    private final InfoFlowAdCustomConfigInterface customConfigInterface;

    @NotNull
    public static final Companion Companion = new Companion();

    public InfoFlowAdRender(@NotNull Context context, @NotNull ToBidInfoFlowAd infoFlowAdData, @Nullable InfoFlowAdCustomLayoutInterface infoFlowAdCustomInterface, @Nullable InfoFlowAdCustomConfigInterface customConfigInterface) {
        this.context = context;
        this.infoFlowAdData = infoFlowAdData;
        this.infoFlowAdCustomInterface = infoFlowAdCustomInterface;
        this.customConfigInterface = customConfigInterface;
    }

    /**
     * Registers the container and clickViews with the SDK, passing an empty list of creative views
     * and null as the last argument. mediaView may be null when the ad's media view is not a
     * ViewGroup.
     */
    private void bindToAd(Context context, WMNativeAdData wmNativeAdData, View container, ViewGroup mediaView, List<View> clickViews) {
        wmNativeAdData.bindViewForInteraction(context, container, clickViews, CollectionsKt.emptyList(), null);
        // Pattern type 4 is a video ad, which renders into the media view.
        if (wmNativeAdData.getAdPatternType() == 4) {
            // Video ads get an option with user control turned off, set before the media view is
            // bound.
            wmNativeAdData.setMediaViewOption((new WMVideoOption.Builder()).setEnableUserControl(false).build());
            wmNativeAdData.bindMediaView(context, mediaView);
        }

    }

    /**
     * Only the first image URL is used. It becomes empty when the image list is null or empty, and
     * an empty URL returns the views with nothing loaded. For images [u1, u2] only u1 is loaded.
     */
    private View buildCustomImageMediaView(final Context context) {
        String firstImageUrl = null;
        Iterable<WMImage> imageList = this.infoFlowAdData.getAdBean().getImageList();
        if (imageList != null) {
            // The list is sized to the collection's size, or to 10 when the iterable is not a
            // Collection.
            List<String> imageUrls = new ArrayList<>(imageList instanceof Collection ? ((Collection<?>) imageList).size() : 10);

            for (WMImage image : imageList) {
                imageUrls.add(image.getImageUrl());
            }

            firstImageUrl = CollectionsKt.firstOrNull(imageUrls);
        }

        if (firstImageUrl == null) {
            firstImageUrl = "";
        }

        final String imageUrl = firstImageUrl;
        final Drawable holderDrawable = this.customConfigInterface != null ? this.customConfigInterface.getLoadingPlaceholderDrawable(context) : null;
        // The placeholder from the config interface is preferred; otherwise the default
        // placeholder is built with 6.0F.
        Drawable holder = holderDrawable != null ? holderDrawable : PlaceholderDrawable.Companion.defaultHolder(context, 6.0F);
        InfoFlowAdCustomConfigInterface configInterface = this.customConfigInterface;
        boolean isOpenShowDefaultBackgroundForVerticalImage = false;
        if (configInterface != null) {
            isOpenShowDefaultBackgroundForVerticalImage = configInterface.enableShowDefaultBackgroundForVerticalAdImage();
        }

        // With the flag on, the result is a FrameLayout that stacks a hidden background under the
        // ad image, and the background becomes visible only once the loaded drawable is portrait.
        if (isOpenShowDefaultBackgroundForVerticalImage) {
            final FrameLayout container = new FrameLayout(context);
            final ImageView ivAdBackground = new ImageView(context);
            ivAdBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivAdBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ivAdBackground.setImageResource(R.drawable.img_custom_image_info_flow_ad_bg);
            ivAdBackground.setVisibility(View.GONE);
            container.addView(ivAdBackground);
            final ImageView ivAdImage = new ImageView(context);
            ivAdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivAdImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(ivAdImage);
            if (imageUrl.length() == 0) {
                return container;
            } else {
                try {
                    // Portrait images are fitted and shown over the default background.
                    ImageLoaderHelper.getInstance().loadUrlCallback(context, imageUrl, ImageLoaderOption.companion.newOption().withPlaceholder(holder), drawable -> {
                        // Portrait means the intrinsic width is less than the height. A 600x900
                        // drawable gets FIT_CENTER and a visible background, while 900x600 or a
                        // square stays CENTER_CROP with the background hidden.
                        if (drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight()) {
                            ivAdImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivAdImage.setImageDrawable(drawable);
                            ivAdBackground.setVisibility(View.VISIBLE);
                        } else {
                            ivAdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ivAdImage.setImageDrawable(drawable);
                            ivAdBackground.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.toString();
                }

                return container;
            }
        } else {
            // With the flag off, a single CENTER_CROP ImageView is returned and the loader writes
            // into it directly.
            final ImageView ivAdImage = new ImageView(context);
            ivAdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivAdImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageUrl.length() == 0) {
                return ivAdImage;
            } else {
                try {
                    ImageLoaderHelper.getInstance().loadImageWithOption(context, ivAdImage, imageUrl, ImageLoaderOption.companion.newOption().withPlaceholder(holder).withDrawableListener(new DrawableLoadAdapter() {
                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            Objects.toString(e);
                            // Returns whatever the adapter's default onLoadFailed returns.
                            return super.onLoadFailed(e);
                        }
                    }));
                } catch (Exception e) {
                    e.toString();
                }

                return ivAdImage;
            }
        }
    }

    @Nullable
    public final View buildAdLayoutView() {
        List<View> clickZoneSet = new ArrayList<>();
        clickZoneSet.clear();
        this.infoFlowAdData.isNativeExpress();
        BaseInfoFlowAdData adData = this.infoFlowAdData;
        // The media container must be stored on the ad data first, because the default layout, the
        // pattern branch, the custom callbacks and bindToAd all read it back through getMediaView.
        View viewAdMediaViewContainer = new FrameLayout(this.context);
        viewAdMediaViewContainer.setId(R.id.flAdMediaViewContainer);
        viewAdMediaViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adData.setMediaView(viewAdMediaViewContainer);

        InfoFlowAdCustomLayoutInterface customShowInterface = this.infoFlowAdCustomInterface;
        // A custom view is used as it is; only the default frame adds the media view itself. A
        // custom layout receives the ad data through onBindMediaView.
        ViewGroup bindInfoFlowAdView = customShowInterface != null ? customShowInterface.onCreateCustomShowView() : null;
        if (bindInfoFlowAdView == null) {
            FrameLayout defaultAdView = new FrameLayout(this.context);
            defaultAdView.setId(R.id.info_flow_ad_view);
            defaultAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            defaultAdView.addView(this.infoFlowAdData.getMediaView());
            bindInfoFlowAdView = defaultAdView;
        }

        View infoFlowAdView = bindInfoFlowAdView;
        // The whole ad view is always a click zone; video ads also add the media view.
        clickZoneSet.add(infoFlowAdView);
        FrameLayout adContainerLayout = new FrameLayout(this.context);
        adContainerLayout.setId(R.id.flAdContainerLayout);
        adContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainerLayout.addView(infoFlowAdView);
        // The ad logo and the ad-choice view are given zero size, which keeps them out of the
        // visible layout.
        this.infoFlowAdData.getAdBean().setAdLogoParams(new FrameLayout.LayoutParams(0, 0));
        View adChoice = this.infoFlowAdData.getAdBean().getAdChoice();
        if (adChoice != null) {
            adChoice.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }

        // Pattern type 4 is a video ad: the container is emptied so that bindMediaView in bindToAd
        // can render into it. Other ads get the container emptied and filled with the image view.
        // Only a ViewGroup media view is changed.
        if (this.infoFlowAdData.getAdBean().getAdPatternType() == 4) {
            View mediaView = this.infoFlowAdData.getMediaView();
            if (mediaView != null) {
                clickZoneSet.add(mediaView);
                if (mediaView instanceof ViewGroup) {
                    ((ViewGroup)mediaView).removeAllViews();
                }
            }
        } else {
            View imageMediaView = this.buildCustomImageMediaView(this.context);
            ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View mediaView = this.infoFlowAdData.getMediaView();
            if (mediaView != null) {
                if (mediaView instanceof ViewGroup) {
                    ((ViewGroup)mediaView).removeAllViews();
                    ((ViewGroup)mediaView).addView(imageMediaView, imageParams);
                }
            }
        }

        InfoFlowAdCustomLayoutInterface customLayoutInterface = this.infoFlowAdCustomInterface;
        if (customLayoutInterface != null) {
            // The custom hooks wrap the SDK binding: onBindMediaView runs before bindToAd and
            // onBindCustomShowView runs after it, both with the same view and ad data.
            customLayoutInterface.onBindMediaView(bindInfoFlowAdView, this.infoFlowAdData);
            Context adContext = this.context;
            WMNativeAdData adBean = this.infoFlowAdData.getAdBean();
            View mediaView = this.infoFlowAdData.getMediaView();
            this.bindToAd(adContext, adBean, bindInfoFlowAdView, mediaView instanceof ViewGroup ? (ViewGroup)mediaView : null, clickZoneSet);
            customLayoutInterface.onBindCustomShowView(bindInfoFlowAdView, this.infoFlowAdData);
        } else {
            Context adContext = this.context;
            WMNativeAdData adBean = this.infoFlowAdData.getAdBean();
            View mediaView = this.infoFlowAdData.getMediaView();
            this.bindToAd(adContext, adBean, bindInfoFlowAdView, mediaView instanceof ViewGroup ? (ViewGroup)mediaView : null, clickZoneSet);
        }

        // Returns the outer container, not the view bound to the SDK.
        return adContainerLayout;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ToBidInfoFlowAd getInfoFlowAdData() {
        return this.infoFlowAdData;
    }

    @Nullable
    public final InfoFlowAdCustomLayoutInterface getInfoFlowAdCustomInterface() {
        return this.infoFlowAdCustomInterface;
    }

    @Nullable
    public final InfoFlowAdCustomConfigInterface getCustomConfigInterface() {
        return this.customConfigInterface;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
