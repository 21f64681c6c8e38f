package com.my.adpoymer.view.newviews.splash.jd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeWidget;
import com.my.adpoymer.R;
import com.my.adpoymer.config.AdConstant;
import com.my.adpoymer.edimob.view.MobViewUtils;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.AsyncImageLoader;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.BaseView;
import com.my.adpoymer.view.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 景东一张大图广告布局
 */
public class JDOnePicSplashView extends BaseView{

    private ViewGroup view;
    private ImageView img;
    private ImageView logoImg;
    private ViewGroup viewGroup;
    private String mImageUrl = "";
    private TextView customShapeTextView, closeBt;
    private boolean isClosed = false;
    private boolean isTcStatus = false;

    private SpreadListener listener;
    private FrameLayout nativeAdContainer;
    private int mEventInteractionType;
    private View mShakeAnimationView;
    private View mSwipeAnimationView;
    private boolean mNeedReport;
    private String adSpaceId;

    public JDOnePicSplashView(Context context, ConfigResponseModel.Config mBean, ViewGroup mRootView,
                              String centent, JADNative mCreative, boolean mNeedReport, boolean mNovelFlag, SpreadListener mListener) {
        this.context = context;
        this.suffix = centent;
        this.viewGroup = mRootView;
        this.listener = mListener;
        this.mCreative = mCreative;
        this.mBean = mBean;
        this.mNeedReport = mNeedReport;
        adSpaceId = mBean.getAdSpaceId();

        view = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.my_jd_splash_oneimage, null);
        img = (ImageView)view.findViewById(R.id.my_img_pic);
        this.logoImg = (ImageView)view.findViewById(R.id.my_img_logo);
        this.nativeAdContainer = (FrameLayout)view.findViewById(R.id.my_native_ad_container);
        this.customShapeTextView = (TextView)view.findViewById(R.id.tv_custom);
        closeBt = MobViewUtils.createTongAnGDTCloseBt(this.context, nativeAdContainer, mBean.getJb());
        nativeAdContainer.addView(closeBt);

        Stayvige(this.context, mBean.getSpaceId(), mBean.isCanop());
        if (mCreative != null && mCreative.getDataList() != null && !mCreative.getDataList().isEmpty() &&
                mCreative.getDataList().get(0) != null) {
            JADMaterialData material = mCreative.getDataList().get(0);
            mImageUrl = material.getImageUrls().get(0);
            mEventInteractionType = material.getEventInteractionType();
        }

        if (canSk || isScreenRecordingActive(this.context)) {
            closeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    close();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // 优先使用SDK提供的logo，如为空，则使用自定义
        Bitmap logoBitmap = JADNativeWidget.getLogo(this.context);
        if (logoBitmap != null) {
            logoImg.setImageBitmap(logoBitmap);
        } else {
            ViewUtils.loadAdLogo(this.context, this.suffix, logoImg);
        }
    }


    /**
     * 关闭当前广告位
     */
    private void close(){
        try {
            isClosed = true;
            if(dresp> 0)
                Thread.sleep(dresp);
            // 移除splash view
            if (viewGroup != null) viewGroup.removeAllViews();

            listener.onAdClose("");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
     * 加载web图片到view中
     * **/
    public void loadBitmap(final ViewGroup mRootView) {
        handler.sendEmptyMessageDelayed(1258, AdConstant.mSpreadSkipDelay);

        this.viewGroup = mRootView;

        AsyncImageLoader.getInstance().loadDrawable(mImageUrl, new AsyncImageLoader.ImageCallback() {

            public void onLoaded(Drawable bitmap) {
                try {
                    img.setImageDrawable(bitmap);
                    viewGroup.addView(view);

                    final List<View> clickViews = new ArrayList<View>();
                    clickViews.add(customShapeTextView);

                    // 根据 event_interaction_type 区别设置 view 区域为扭动态、滑动态
                    if (mEventInteractionType == 1) {
                        customShapeTextView.setVisibility(View.GONE);
                        mShakeAnimationView = JADNativeWidget.getShakeAnimationView(context);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ProjectUtil.dip2px(context, 100f),
                                ProjectUtil.dip2px(context, 100f));
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.setMargins(0, 0, 0, 210);
                        mShakeAnimationView.setLayoutParams(layoutParams);
                        view.addView(mShakeAnimationView);
                        clickViews.add(mShakeAnimationView);
                    }
                    if (mEventInteractionType == 2) {
                        customShapeTextView.setVisibility(View.GONE);
                        mSwipeAnimationView = JADNativeWidget.getSwipeAnimationView(context);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                ProjectUtil.dip2px(context, 100f));
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.setMargins(0, 0, 0, 210);
                        mSwipeAnimationView.setLayoutParams(layoutParams);
                        view.addView(mSwipeAnimationView);
                        clickViews.add(mSwipeAnimationView);
                    }

                    if(cansc)
                        clickViews.add(img);

                    final List<View> closeViews = new ArrayList<View>();
                    closeViews.add(closeBt);

                    ((JADNative) mCreative).registerNativeView((Activity) context, view, clickViews, null, new JADNativeInteractionListener() {
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            mBean.setAdSpaceId(adSpaceId);
                            if(!isTcStatus) {
                                isTcStatus = true;
                                MyLoadLibrary.tcAdvertisementClick(mBean.getTc(), tcStatus -> {
                                    if(!tcStatus) {
                                        ViewUtils.pushStatics(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, viewGroup);
                                    } else {
                                        ViewUtils.pushStatics(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, viewGroup);
                                    }
                                });
                            }
                            listener.onAdClick();
                            hasclickad = true;
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        public void onExposure() {
                            mBean.setAdSpaceId(adSpaceId);
                            listener.onAdDisplay(ProjectUtil.getImpStatus(1, openfre, cansc));
                            if(mNeedReport) {
                                ViewUtils.pushImpStatics(context, mBean, 2, ProjectUtil.getImpStatus(1, openfre, cansc), 0, viewGroup);
                            }
                        }
                        public void onClose(@Nullable View view) {
                            close();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Exception e) {}

        });
    }

    // 到达跳过延时后自动关闭广告
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1258:
                    if (!isClosed) close();
                    break;
            }
        }
    };


}
