/*
 * Adapts one ad object from the ad SDK into the framework's native-ad data model, so the host can
 * render it with its own views. The constructor copies text, icon, image URLs, privacy info and
 * the remapped pattern and interaction types into the base class once. The bind methods later
 * attach images, the video view and click and exposure tracking, and forward SDK events to the
 * base class's callNativeAd callbacks. The wrapped object is the only state these methods share.
 * After destroy it is null, and each method that checks it does nothing.
 */
package com.velrilio.qumeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.qumeng.advlib.core.AppInformation;
import com.qumeng.advlib.core.IMultiAdObject;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.util.ArrayList;
import java.util.List;

public class QMUnifiedAdData extends WMCustomNativeAdData {

    private final String TAG = "QMUnifiedAdData";
    /**
     * The wrapped SDK object is null when the constructor got null or after destroy, and each
     * method tests it before use.
     */
    private IMultiAdObject mNativeAd;

    /**
     * With a null ad object nothing is copied, so the base-class fields keep their defaults and
     * the bind methods do nothing.
     */
    public QMUnifiedAdData(Context context, IMultiAdObject multiAdObject) {
        if (multiAdObject != null) {
            // Assigned before the setters because getCTAText and getImageList read this field, not
            // the parameter.
            this.mNativeAd = multiAdObject;
            setTitle(multiAdObject.getTitle());
            setCTAText(getCTAText());
            setDesc(multiAdObject.getDesc());
            setIconUrl(multiAdObject.getAppLogoUrl());

            setIsExpressAd(false);
            setIsNativeDrawAd(false);

            setImageUrlList(multiAdObject.getImageUrls());
            // Images are built from the same URLs as the list above, and each is paired with the
            // SDK's single media size.
            setImageList(getImageList());

            // Map the SDK material type to the ad pattern type
            int materialType = multiAdObject.getMaterialType();
            // The SDK codes are remapped rather than passed through: 1 and 2 keep their value, 0
            // becomes 3, 9 and 4 both become 4, and any other code, such as 3, falls to 0.
            if (materialType == 1) {
                setAdPatternType(1);
            } else if (materialType == 2) {
                setAdPatternType(2);
            } else if (materialType == 0) {
                setAdPatternType(3);
            } else if (mNativeAd.getMaterialType() == 9 || mNativeAd.getMaterialType() == 4) {
                setAdPatternType(4);
            } else {
                setAdPatternType(0);
            }

            // The two interaction codes are swapped: SDK 1 becomes 2 and SDK 2 becomes 1, and
            // anything else becomes 0.
            int interactionType = multiAdObject.getInteractionType();
            if (interactionType == 1) {
                setInteractionType(2);
            } else if (interactionType == 2) {
                setInteractionType(1);
            } else {
                setInteractionType(0);
            }

            if (mNativeAd.getAppInformation() != null) {
                AppInformation appInformation = mNativeAd.getAppInformation();
                // Size is passed as 0 and one text field as empty; the other fields come from the
                // ad object and its app information.
                setAppInfo(new WMNativePrivacyInfo(multiAdObject.getAppName(), appInformation.getAppVersion(), 0L, multiAdObject.getAppPackageName(), appInformation.getDevelopers(),
                        appInformation.getPrivacyProtocolUrl(), "", appInformation.getPermissionProtocolUrl(), appInformation.getFunctionDescUrl()));
            }
            // The logo bitmap loads asynchronously, so the ad logo may still be unset right after
            // construction, and a failed load leaves it unset. Without a context no logo is
            // requested.
            if (context != null) {
                ImageManager.with(context).getBitmap(multiAdObject.getQMLogo(), new ImageManager.BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        setAdLogo(bitmap);
                    }

                    @Override
                    public void onBitmapLoadFailed() {

                    }
                });
            }


        }
    }

    /**
     * Chooses the button label from the raw SDK interaction type 2, the code the constructor maps
     * to 1; every other type gets the details label.
     */
    private String getCTAText() {
        if (mNativeAd != null && mNativeAd.getInteractionType() == 2) {
            return "开始下载";
        }
        return "查看详情";
    }

    @Override
    public void render() {

    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int logoId) {
        // An empty view list is skipped; a null list would throw here.
        if (mNativeAd != null && !imageViews.isEmpty()) {
            int materialType = mNativeAd.getMaterialType();
            // Types 1 and 2 show a single image, so only the first URL goes into the first view.
            if (materialType == 1 || materialType == 2) {
                if (mNativeAd.getImageUrls() != null && mNativeAd.getImageUrls().size() > 0) {
                    String imageUrl = mNativeAd.getImageUrls().get(0);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageManager.with(context).load(imageUrl).placeholder(logoId).error(logoId).into(imageViews.get(0));
                    }
                }
            } else if (mNativeAd.getMaterialType() == 3) {
                // For type 3, URLs fill the views pairwise up to the shorter list, so 2 views and
                // 3 URLs bind two images and the third URL is dropped. An empty URL leaves its
                // view untouched.
                if (mNativeAd.getImageUrls() != null && mNativeAd.getImageUrls().size() > 0) {
                    int size = Math.min(imageViews.size(), mNativeAd.getImageUrls().size());
                    for (int i = 0; i < size; i++) {
                        String imageUrl = mNativeAd.getImageUrls().get(i);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageManager.with(context).load(imageUrl).placeholder(logoId).error(logoId).into(imageViews.get(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
        if (mNativeAd != null) {
            // The listener is set before the view is added, so events from the first playback
            // reach the base-class video callbacks. onVideoStop only logs.
            mNativeAd.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                @Override
                public void onVideoStop() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoStop()";
                    });
                }

                @Override
                public void onVideoStart() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoStart()";
                    });
                    callNativeAdVideoStart();
                }

                @Override
                public void onVideoResume() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoResume()";
                    });
                    callNativeAdVideoResume();
                }

                @Override
                public void onVideoPause() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoPause()";
                    });
                    callNativeAdVideoPause();
                }

                @Override
                public void onVideoCompleted() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoCompleted()";
                    });
                    callNativeAdVideoCompleted();
                }

                @Override
                public void onVideoReady() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onVideoReady()";
                    });
                    callNativeAdVideoLoad();
                }
            });
            if (viewGroup != null) {
                View mediaView = mNativeAd.getVideoView(context);
                if (mediaView != null) {
                    // An Android view can have only one parent, so it is detached from any earlier
                    // container first. removeAllViews then clears whatever this container held.
                    if (mediaView.getParent() != null) {
                        ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                    }
                    viewGroup.removeAllViews();
                    viewGroup.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View container, List<View> clickViewList, List<View> creativeViewList, View dislikeView) {
        if (mNativeAd != null) {
            // Creative views are appended to the caller's own click list, which is changed here,
            // so they become clickable through the same listener.
            if (clickViewList != null && creativeViewList != null && creativeViewList.size() > 0) {
                clickViewList.addAll(creativeViewList);
            }
            // The container must be a ViewGroup or the cast throws. Exposure, click and failure
            // events go to the base class, and a failure reports a show error whose message
            // carries the SDK text.
            mNativeAd.bindEvent((ViewGroup) container, clickViewList, new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onAdShow";
                    });
                    callNativeAdShow();
                }

                @Override
                public void onAdClick() {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onAdClicked";
                    });
                    callNativeAdClick();
                }

                @Override
                public void onAdFailed(String s) {
                    LogFactory.getLogger().i(TAG, () -> {
                        return "onRenderFail: " + s;
                    });
                    // Copying keeps the shared error constant unchanged when its message is
                    // extended.
                    TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                    tbError.setMessage(tbError.getMessage() + "; onRenderFail, " + "msg:" + s);
                    callNativeAdShowError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                }
            });

            if (dislikeView != null) {
                dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every dislike click reports index 0 and the same fixed reason.
                        callNativeAdDislikeSelect(0, "qm", true);
                    }
                });
            }
        }
    }


    @Override
    public void bindDislikeDialog(Activity activity) {
    }

    @Override
    public View getInteractionWidgetView(ViewGroup viewGroup, int limitWith, int limitHeight, int containerId) {
        return null;
    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void startVideo() {

    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first. Nulling the field afterwards makes later bind calls do
        // nothing and getOriginNativeAdData return null.
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        return mNativeAd;
    }

    @Override
    public long getVideoDuration() {
        if (mNativeAd != null) {
            // The SDK duration is scaled by 1000, so 15 becomes 15000.
            return mNativeAd.getVideoDuration() * 1000L;
        }
        return super.getVideoDuration();
    }

    /**
     * Returns null without an ad object and an empty list when the SDK gives no URLs. Every image
     * reports itself valid and shares the one media size, or 0 by 0 when the SDK gives none.
     */
    public List<WMImage> getImageList() {
        if (mNativeAd != null) {
            List<WMImage> imageList = new ArrayList<>();
            if (mNativeAd.getImageUrls() != null) {
                // Read once and captured as final, so all images built in this call report the
                // same size.
                final Pair<Integer, Integer> mediaSize = mNativeAd.getMediaSize();
                for (int i = 0; i < mNativeAd.getImageUrls().size(); i++) {
                    String url = mNativeAd.getImageUrls().get(i);
                    imageList.add(new WMImage() {
                        @Override
                        public boolean isValid() {
                            return true;
                        }

                        @Override
                        public int getWidth() {
                            return mediaSize != null ? mediaSize.first : 0;
                        }

                        @Override
                        public int getHeight() {
                            return mediaSize != null ? mediaSize.second : 0;
                        }

                        @Override
                        public String getImageUrl() {
                            return url;
                        }
                    });
                }
            }
            return imageList;
        }
        return null;
    }
}
