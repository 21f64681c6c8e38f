/*
 * Builds the view tree for a native ad shown while a video is paused, and binds it to the ad SDK
 * object so the SDK can track taps and play video. buildAdLayoutView is the entry point: it wraps
 * an inflated layout in a full-size FrameLayout and fills in the download info, the call-to-action
 * label and the ad source label. For non-video ads it creates an image view that
 * showExpressAdImage loads, then it calls bindToAd. Finally it registers a one-shot layout
 * listener that moves the close view into adContainer. The constructor values are final and are
 * read both during the build and later inside that listener.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.R;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMVideoOption;

import app.image2.BitmapLoadAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PauseAdRender {

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String TAG = "PauseAdRender";
    @NotNull
    private final Context context;

    @NotNull
    private final ToBidInfoFlowAd infoFlowAd;

    /**
     * Group holding the close control. Its ad_source_text child receives the ad source label, and
     * after the first layout of the ad area the group is detached from its parent and re-added to
     * adContainer.
     */
    @Nullable
    private final ViewGroup ivCloseView;
    /**
     * Combined with whether the ad has a description to choose how the ad image's corners are
     * rounded.
     */
    private final boolean isFullScreen;

    /**
     * Receives the close view after layout. A FrameLayout pins it to the top-end corner at
     * wrap-content size; any other ViewGroup adds it with default params. When this is null, the
     * close view is removed from its old parent and not added anywhere.
     */
    @Nullable
    private final ViewGroup adContainer;

    public PauseAdRender(@NotNull Context context, @NotNull ToBidInfoFlowAd infoFlowAd, @Nullable ViewGroup ivCloseView, boolean isFullScreen, @Nullable ViewGroup adContainer) {
        this.context = context;
        this.infoFlowAd = infoFlowAd;
        this.ivCloseView = ivCloseView;
        this.isFullScreen = isFullScreen;
        this.adContainer = adContainer;
    }

    /**
     * Registers adView for SDK interaction, with clickViews as the clickable views and an empty
     * list and null as the remaining arguments. The media view is bound only for pattern type 4,
     * so for other ads mediaView keeps whatever the caller put in it.
     */
    private final void bindToAd(WMNativeAdData adData, View adView, ViewGroup mediaView, List<View> clickViews) {
        adData.bindViewForInteraction(this.context, adView, clickViews, CollectionsKt.emptyList(), null);
        // Video ads get a media view without user controls
        if (adData.getAdPatternType() == 4) {
            adData.setMediaViewOption(new WMVideoOption.Builder()
                    .setEnableUserControl(false)
                    .build());
            adData.bindMediaView(this.context, mediaView);
        }
    }

    /**
     * The corner radius is 4dp converted to pixels. A true isFullScreen rounds all corners and
     * false rounds only the top. Loading goes through the application context, and the failure
     * callback returns false.
     */
    private final void showExpressAdImage(Context context, ImageView imageView, String adImgUrl, boolean isFullScreen) {
        ImageLoaderOption.CornerType cornerType = isFullScreen ? ImageLoaderOption.CornerType.ALL : ImageLoaderOption.CornerType.TOP;
        ImageLoaderOption imageLoaderOption = ImageLoaderOption.companion.create()
                .roundedCornersWithType(DensityUtil.dp2px(context, 4.0f), 0, cornerType).animate()
                .withBitmapListener(new BitmapLoadAdapter() {
                    @Override
                    public boolean onLoadSuccess(@Nullable Bitmap bitmap) {
                        return super.onLoadSuccess(bitmap);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable Exception exception) {
                        Objects.toString(exception);
                        return false;
                    }

                });
        ImageLoaderHelper.getInstance().loadImageWithOption(context.getApplicationContext(), imageView, adImgUrl, imageLoaderOption);
    }

    @Nullable
    public final View buildAdLayoutView() {
        String str;
        FrameLayout flAdContainerLayout = new FrameLayout(this.context);
        flAdContainerLayout.setId(R.id.flAdContainerLayout);
        flAdContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflate = LayoutInflater.from(this.context);
        int adLayoutId = R.layout.layout_express_pause_ad;
        // Inflating with a null root discards the XML root's layout params, which is why
        // MATCH_PARENT params are supplied explicitly when the view is added below.
        View adView = inflate.inflate(adLayoutId, null);
        String ctaLabel = null;
        ViewGroup adViewGroup = adView instanceof ViewGroup ? (ViewGroup) adView : null;
        if (adViewGroup == null) {
            return null;
        }

        ViewGroup.LayoutParams adViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        flAdContainerLayout.addView(adViewGroup, adViewLayoutParams);

        List<View> clickViews = new ArrayList<>();
        // The whole ad view is the only click view, so a tap anywhere on it is reported as an ad
        // click.
        clickViews.add(adViewGroup);
        // These lookups are used without null checks, so the layout must contain all three ids.
        FrameLayout nativeAdContentImageArea = (FrameLayout) adViewGroup.findViewById(R.id.native_ad_content_image_area);
        TextView downloadInfoText = (TextView) adViewGroup.findViewById(R.id.downloadInfoText);
        TextView ctaText = (TextView) adViewGroup.findViewById(R.id.cta_text);

        // Built from the ad's download app info with an empty third argument. LinkMovementMethod
        // is needed so that clickable spans in the text respond to taps; when the result is null
        // the text keeps its layout value.
        SpannableString downLoadInfoSpanStr = this.infoFlowAd.getDownLoadInfoSpanString(this.context.getApplicationContext(), this.infoFlowAd.getAdDownloadAppInfo(), "");
        if (downLoadInfoSpanStr != null) {
            downloadInfoText.setText(downLoadInfoSpanStr);
            downloadInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Label choice: use the description if it is non-empty, otherwise the title, otherwise "".
        // For example, a description of "" and a title of null gives "".
        CharSequence descriptionText = this.infoFlowAd.getDescriptionText();
        if (!(descriptionText == null || descriptionText.length() == 0)) {
            ctaLabel = this.infoFlowAd.getDescriptionText();
        } else {
            String title = this.infoFlowAd.getTitle();
            if (title == null) {
                str = "";
            } else {
                str = title;
            }
            ctaLabel = str;
        }
        ctaText.setText(ctaLabel);

        // Shrinks the SDK's ad logo and ad-choice views to 0x0 so they take up no visible space in
        // this layout.
        this.infoFlowAd.getAdBean().setAdLogoParams(new FrameLayout.LayoutParams(0, 0));
        View adChoice = this.infoFlowAd.getAdBean().getAdChoice();
        if (adChoice != null) {
            adChoice.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        ViewGroup viewGroup = this.ivCloseView;
        // The ad source label lives in the close view, not in the ad layout, so it is skipped when
        // ivCloseView is null.
        TextView adSource = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.ad_source_text);
        if (adSource != null) {
            adSource.setText(ToBidAdUtil.INSTANCE.getAdSourceInfo(this.infoFlowAd.getTobidNetworkId()));
        }
        if (!this.infoFlowAd.isVideo()) {
            ImageView adImage = new ImageView(this.context.getApplicationContext());
            adImage.setId(R.id.ivExpressAdImage);
            adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adImage.setLayoutParams(contentLayoutParams);
            // Clears the image area before adding a fresh image view, so repeated builds do not
            // stack images.
            nativeAdContentImageArea.removeAllViews();
            nativeAdContentImageArea.addView(adImage, contentLayoutParams);
            // Takes the first non-null URL from the image list. For example, URLs [null, "a", "b"]
            // give "a"; a null list or a list of only nulls gives "", which is still passed to the
            // loader.
            Iterable imageList = this.infoFlowAd.getAdBean().getImageList();
            String adImgUrl = null;
            if (imageList != null) {
                Iterator it2 = imageList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String imageUrl = ((WMImage) it2.next()).getImageUrl();
                    if (imageUrl != null) {
                        adImgUrl = imageUrl;
                        break;
                    }
                }
            }
            if (adImgUrl == null) {
                adImgUrl = "";
            }
            CharSequence desc = this.infoFlowAd.getAdBean().getDesc();
            // Only a full-screen ad with a description rounds the top corners alone
            showExpressAdImage(this.context, adImage, adImgUrl, (desc == null || desc.length() == 0) || !this.isFullScreen);
        }
        // Runs after the image is set up. The same image area doubles as the media view that the
        // SDK fills for video ads.
        bindToAd(this.infoFlowAd.getAdBean(), adViewGroup, nativeAdContentImageArea, clickViews);
        // Once the ad area is laid out, move the close button into the ad container
        nativeAdContentImageArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {


            @Override
            public void onLayoutChange(@Nullable View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on its first callback, so the close view is moved
                // only once per build.
                nativeAdContentImageArea.removeOnLayoutChangeListener(this);
                if (ivCloseView == null) {
                    return;
                }
                View view = ivCloseView;
                view.setVisibility(View.VISIBLE);
                // A view that already has a parent cannot be added to another ViewGroup, so it is
                // detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ViewGroup viewParent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
                    if (viewParent != null) {
                        viewParent.removeView(view);
                    }
                }
                if (getAdContainer() instanceof FrameLayout) {
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    closeParams.gravity = (Gravity.END | Gravity.TOP);
                    ((FrameLayout) getAdContainer()).addView(view, closeParams);
                } else {
                    ViewGroup adContainer = getAdContainer();
                    if (adContainer != null) {
                        adContainer.addView(view);
                    }
                }
            }
        });
        return flAdContainerLayout;
    }

    @Nullable
    public final ViewGroup getAdContainer() {
        return this.adContainer;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ToBidInfoFlowAd getInfoFlowAd() {
        return this.infoFlowAd;
    }

    @Nullable
    public final ViewGroup getIvCloseView() {
        return this.ivCloseView;
    }

    public final boolean isFullScreen() {
        return this.isFullScreen;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
