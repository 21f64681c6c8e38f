/*
 * Ad strip that shows a list of live-room ads in a paging recycler and reports taps to an
 * AdClickListener. Every constructor adds one MddRecyclePagerView. showAds copies the ads that can
 * be shown into adList, sizes and orients the pager, and installs a callback whose methods all
 * read that shared adList by position. Image ads load from their cached file, and ads of type
 * OTHER load as SVGA from their URL, both when bound and again when a page attaches. Visibility
 * changes only through setAdVisibility, because the setVisibility override ignores its argument.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.common.view.pagerView.MddRecyclePagerView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

/**
 * 直播间广告控件
 */
public class LiveRoomAdView extends FrameLayout{
    public MddRecyclePagerView<LiveRoomAdModel> pagerView;
    /**
     * Shared with the pager callback through getData, so clearing or refilling it changes what
     * every later bind sees.
     */
    public List<LiveRoomAdModel> adList = new ArrayList<>();
    //广告宽，高
    public int adWidth;
    public int adHeight;
    //广告容器的位置
    public int position;
    public String TAG = LiveRoomAdView.class.getSimpleName();
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Starts as GONE, so the view stays hidden, whatever visibility a layout or caller asks for,
     * until setAdVisibility is called.
     */
    public int adVisibility = View.GONE;

    public AdClickListener clickListener;

    public void setClickAdListener(AdClickListener listener) {
        clickListener = listener;
    }

    public LiveRoomAdView(@NonNull Context context) {
        super(context);
        initPager(context);
    }

    public LiveRoomAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPager(context);
    }

    public LiveRoomAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPager(context);
    }

    public final void initPager(Context context){
        this.pagerView = new MddRecyclePagerView<>(context);
        this.addView(pagerView);
    }

    /**
     * 清除所有广告
     */
    public void clearAds() {
        // Stops auto-scroll, then empties both the shared list and the pager's child views;
        // showAds later refills them.
        if (pagerView != null) {
            pagerView.stopAutoScroll();
            adList.clear();
            pagerView.removeAllViews();
        }
    }

    public void showAds(LiveRoomAdListModel data, int width, int height) {
        if (data == null) {
            return;
        }
        List<LiveRoomAdModel> showAdList = data.getCanShowAdList();
        // A null data object or null list returns before anything is cleared, so the ads already
        // shown stay in place.
        if (showAdList == null) {
            return;
        }
        adList.clear();
        adList.addAll(showAdList);
        adWidth = width;
        adHeight = height;
        position = data.getPosition();
        pagerView.setPagerWidth(adWidth);
        pagerView.setPagerHeight(adHeight);
        pagerView.removeAllViews();
        // Positions of 2 and below page vertically and higher positions page horizontally; for
        // example, position 1 gives VERTICAL and 3 gives HORIZONTAL.
        if (data.getPosition() <= 2) {
            pagerView.setOrientation(RecyclerView.VERTICAL);
        } else {
            pagerView.setOrientation(RecyclerView.HORIZONTAL);
        }
        // The rotation speed is multiplied by 1000, so a value of 3 is passed to the pager as
        // 3000.
        pagerView.setScrollTime(data.getRotationSpeed() * 1000);
        pagerView.setupPager(new MddRecyclePagerView.PagerCallback<LiveRoomAdModel>() {
            @Override
            public View createView(ViewGroup parent) {
                SVGAImageView imageView = new SVGAImageView(parent.getContext());
                // Each page gets the width and height last given to showAds, read from the fields
                // when the view is created.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(adWidth, adHeight);
                imageView.setImageResource(0);
                imageView.setScaleType(scaleType);
                imageView.setLayoutParams(layoutParams);
                return imageView;
            }

            @Override
            public void bindView(View view, int position) {
                // A position outside adList binds nothing, so a page bound after the list was
                // cleared or refilled is left as it is.
                if (!NumberUtils2.isValidIndex(position, adList)) {
                    return;
                }
                LiveRoomAdModel adModel = adList.get(position);
                SVGAImageView imageView = (SVGAImageView) view;
                // Without a type or a cached file path the default image is shown, and an OTHER ad
                // is not loaded as SVGA here either.
                if (adModel.getImageType() == null || adModel.getCacheFilePath() == null) {
                    imageView.setImageResource(R.drawable.default_image_v4);
                } else {
                    if (adModel.getImageType() == ImageType.OTHER) {
                        SvgaImageCache.getInstance().loadSvgaWithRes(getContext(),
                                imageView,
                                adModel.getImgUrl(),
                                R.drawable.default_image_v4);
                    } else {
                        // Non-SVGA ads load from the cached file with animation, grayscale, no
                        // memory cache and the default placeholder.
                        ImageLoaderHelper.getInstance().loadFileToView(imageView.getContext(),
                                imageView,
                                new File(adModel.getCacheFilePath()),
                                ImageLoaderOption.create()
                                        .animate()
                                        .grayscale()
                                        .memoryCacheDisabled()
                                        .withPlaceholderRes(R.drawable.default_image_v4));
                    }
                }
            }

            @Override
            public List<LiveRoomAdModel> getData() {
                return adList;
            }

            @Override
            public void onViewAttached(int position, RecyclerView.ViewHolder holder) {
                if (!NumberUtils2.isValidIndex(position, adList)) {
                    return;
                }
                LiveRoomAdModel adModel = adList.get(position);
                // SVGA ads are loaded again on attach, so a page scrolled back into view loads its
                // animation again even though bindView already loaded it.
                if (adModel.getImageType() == ImageType.OTHER) {
                    SvgaImageCache.getInstance().loadSvgaWithRes(getContext(),
                            (SVGAImageView) holder.itemView,
                            adModel.getImgUrl(),
                            R.drawable.default_image_v4);
                }
            }

            @Override
            public void onViewDetached(int position, RecyclerView.ViewHolder holder) {
                if (!NumberUtils2.isValidIndex(position, adList)) {
                    return;
                }
                LiveRoomAdModel adModel = adList.get(position);
                SVGAImageView imageView = (SVGAImageView) holder.itemView;
                // Only SVGA pages get this call on detach; image pages are left as they are.
                if (adModel.getImageType() == ImageType.OTHER) {
                    imageView.D(true);
                }
            }

            @Override
            public void onItemClick(LiveRoomAdModel data) {
                if (clickListener != null) {
                    // Here position is the view's container position field, since this method has
                    // no position parameter of its own.
                    clickListener.onAdClick(position, data);
                }
            }

            @Override
            public void onPageSelected(int position, LiveRoomAdModel data) {
                if (clickListener != null) {
                    clickListener.onAdLongClick(LiveRoomAdView.this.position, data);
                }
            }
        });
        // With zero or one ad there is nothing to rotate, so auto-scroll starts only for two or
        // more.
        if (adList != null && adList.size() > 1) {
            pagerView.startAutoScroll();
        }
    }

    /**
     * 设置图片的缩放方式
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only views created after this call use the new scale type, because createView reads the
        // field at that time.
        this.scaleType = scaleType;
    }

    /**
     * 设置直播广告显示或隐藏
     */
    public void setAdVisibility(int visibility) {
        // The value is stored first, because the setVisibility override applies adVisibility
        // rather than its own argument.
        this.adVisibility = visibility;
        setVisibility(this.adVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every setVisibility call, from code or from the layout, applies the stored adVisibility,
        // so only setAdVisibility really changes what is shown.
        super.setVisibility(this.adVisibility);
    }

    public interface AdClickListener {

        /**
         * 广告点击
         */
        void onAdClick(int position, LiveRoomAdModel data);

        void onAdLongClick(int position, LiveRoomAdModel data);
    }
}
