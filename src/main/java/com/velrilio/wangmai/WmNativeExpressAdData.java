/*
 * Wraps one rendered wangmai express view as native ad data. The constructor marks it as an
 * express ad and registers the view, render reports that view with its measured size, and destroy
 * releases the SDK object.
 */
package com.velrilio.wangmai;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.velrilio.sdk.custom.WMCustomNativeAdData;

import java.util.List;

public class WmNativeExpressAdData extends WMCustomNativeAdData {

    private View expressView;
    private WMAdNativeExpress nativeExpressAd;

    public WmNativeExpressAdData(View view, WMAdNativeExpress mNativeExpressAd) {
        expressView = view;
        nativeExpressAd = mNativeExpressAd;
        setIsExpressAd(true);
        setExpressAdView(view);
    }

    /**
     * Destroys the WMAdNativeExpress it was given, which is the same instance the loader holds.
     */
    @Override
    public void destroy() {
        super.destroy();
        expressView = null;
        if(nativeExpressAd!=null){
            nativeExpressAd.destroy();
            nativeExpressAd=null;
        }
    }

    @Override
    public void render() {
        super.render();
        float width = 0;
        float height = 0;
        // The measured size is 0 until the view has been through a layout pass, so an unmeasured
        // view reports 0x0.
        if (expressView != null) {
            width = expressView.getMeasuredWidth();
        }
        if (expressView != null) {
            height = expressView.getMeasuredHeight();
        }
        callNativeAdRenderSuccess(expressView, width, height);
    }

    /**
     * Left empty: the content is the ready-made view, not separate assets.
     */
    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewGroup) {

    }

    @Override
    public void bindViewForInteraction(Context context, View containerView, List<View> clickViews, List<View> creativeViews, View closeView) {

    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageResId) {

    }

    @Override
    public void bindDislikeDialog(Activity activity) {

    }


    /**
     * Exposes the SDK ad object, not the view, to callers that need it.
     */
    @Override
    public Object getOriginNativeAdData() {
        return nativeExpressAd;
    }
}
