/*
 * Shows one patch ad picked at random from a model list, playing its image URL as an SVGA
 * animation and falling back to a plain image load when that fails. Taps on the close button and
 * on the ad are reported to a PatchListener along with the picked model. setAdSize and the showing
 * half of setAdImageViewVisiable do nothing until setPatchModels has stored a non-empty list, so
 * models come first. The listener must be set before taps for them to be reported.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.view.RoundCornerLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.image2.DrawableLoadAdapter;

import app.util5.Logger2;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGADrawable;

import app.callback2.PatchListener;

/**
 * 说明:贴片广告页
 */

public class VideoCenterAdView extends FrameLayout {

    public final String tag = VideoCenterAdView.class.getSimpleName();

    public SVGAImageView svgaImageView;
    public RoundCornerLayout imageLayout;
    public ImageView closeButton;
    public PatchListener listener;
    public int adWidth;
    public int adHeight;
    /**
     * Copy of the non-null models last passed in; null until setPatchModels receives a list.
     */
    public List<VodPatchModel> patchModels;
    /**
     * Model chosen by pickRandomAd and passed to every listener call; it is null if nothing was
     * picked yet.
     */
    public VodPatchModel currentModel;

    public VideoCenterAdView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoCenterAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoCenterAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 根据后台的配置，挑选随机广告
     */
    public void setPatchModels(List<VodPatchModel> models){
        // A null list keeps the previous models and ad. The copy drops null entries, so an
        // all-null list becomes empty and pickRandomAd leaves the current ad as it was.
        if(models==null){
            return;
        }
        patchModels = new ArrayList<>();
        for(int i=0;i<models.size();i++){
            VodPatchModel patchModel = models.get(i);
            if(patchModel == null){
                continue;
            }
            patchModels.add(patchModel);
        }
        pickRandomAd();
    }

    /**
     * 加载svga动画
     */
    public final void loadSvga(String url){
        // The previous drawable is cleared before loading, so an empty url leaves the view blank.
        if(svgaImageView!=null){
            svgaImageView.C();
            svgaImageView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(url)) {
            SvgaImageCache.getInstance().loadSvgaFromNetwork(getContext(), url, new SvgaImageCache.SvgaCallback() {
                @Override
                public void onSuccess(String url, SVGAVideoEntity videoEntity) {
                    // A null entity hides the whole ad; a valid one is wrapped in a drawable and
                    // set on the view, without changing visibility.
                    if(videoEntity==null){
                        setVisibility(View.GONE);
                    }else{
                        SVGADrawable shareBackDrawable = new SVGADrawable(videoEntity);
                        svgaImageView.setImageDrawable(shareBackDrawable);
                        svgaImageView.w();
                        Logger2.log(tag,
                                "加载svga成功:" + url);
                    }
                }

                @Override
                public void onError(String url) {
                    // On failure the same url is loaded as an ordinary image into the same view,
                    // with memory cache off and a placeholder. The ad is made visible only if that
                    // image loads.
                    ImageLoaderHelper.getInstance().loadImageWithOption(
                            getContext(), svgaImageView, url,
                            ImageLoaderOption.create()
                                    .memoryCacheDisabled()
                                    .withPlaceholderRes(R.drawable.default_image_v4)
                                    .animate()
                                    .fitCenter()
                                    .withDrawableListener(new DrawableLoadAdapter() {
                                        @Override
                                        public boolean onLoadSuccess(Drawable drawable) {
                                            setVisibility(View.VISIBLE);
                                            return super.onLoadSuccess(drawable);
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable Exception e) {
                                            return super.onLoadFailed(e);
                                        }
                                    }));
                }
            });
        }
    }

    public final void initViews() {
        // The layout is inflated directly into this FrameLayout, and the views looked up below
        // must exist in it.
        LayoutInflater.from(getContext()).inflate(R.layout.video_center_ad_layout, this);
        closeButton = findViewById(R.id.ad_close_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing reports the current model, then hides and clears the ad through
                // setAdImageViewVisiable(false).
                if(listener!=null){
                    listener.onPatchClose(currentModel);
                }
                setAdImageViewVisiable(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imageLayout = findViewById(R.id.ad_imageview_layout);
        svgaImageView = findViewById(R.id.ad_imageview);
        svgaImageView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the ad itself reports onPatchShow with the current model.
                if(listener!=null){
                    listener.onPatchShow(currentModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 根据后台的配置，挑选随机广告
     */
    public final void pickRandomAd(){
        if(patchModels!=null && patchModels.size()>0){
            int totalNum = patchModels.size();
            // nextInt(n) returns 0..n-1, so with 3 models the index is 0, 1 or 2 and the range
            // check below does not trigger.
            int randomNum = new Random().nextInt(totalNum);
            if(randomNum<0 || randomNum>=totalNum){
                return ;
            }
            currentModel = patchModels.get(randomNum);
            if(currentModel==null){
                return;
            }
            // 加载svga
            String iconUrl = currentModel.getImage();
            // Each call can pick a different ad, or the same one again.
            loadSvga(iconUrl);
        }
    }

    public void setAdSize(int width, int height){
        // Ignored until a non-empty model list is set. Only the inner image layout is resized, not
        // this view.
        if(patchModels==null || patchModels.size()<=0){
            return;
        }
        if(imageLayout==null){
            return;
        }
        this.adWidth = width;
        this.adHeight = height;
        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageLayout.setLayoutParams(layoutParams);
        imageLayout.requestLayout();
    }

    public void setAdImageViewVisiable(boolean visiable){
        // Hiding runs first and unconditionally, so the ad is hidden and cleared even when no
        // models were set.
        if(!visiable){
            setVisibility(View.GONE);
            if (svgaImageView != null) {
                svgaImageView.C();
                svgaImageView.setImageResource(0);
                svgaImageView.setImageDrawable(null);
            }
        }
        if(patchModels==null || patchModels.size()<=0){
            return;
        }
        if(imageLayout==null || closeButton==null){
            return;
        }
        // Showing needs models and the inflated views, and it reports onPatchClick with the
        // current model each time.
        if(visiable){
            setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onPatchClick(currentModel);
            }
        }else{
            setVisibility(View.GONE);
        }
    }

    public void setOnVideoCenterAdViewListener(PatchListener listener){
        this.listener = listener;
    }
}
