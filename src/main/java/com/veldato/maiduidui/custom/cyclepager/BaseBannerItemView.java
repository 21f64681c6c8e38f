/*
 * Base for banner page views: on a FrameLayout it shows a title block, a subtitle, a flag image
 * and a live badge. initViews looks up those children by id, and every updater checks for null, so
 * a layout without one of them just skips it. bindData is the main entry point. It makes the title
 * block visible, loads or hides the flag and sets the live badge. It then sizes the title and
 * fills title and subtitle differently for ad data and for plain content. index and adapterIndex
 * are plain slots that a pager adapter can set and read back.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.http.model.MultiBannerModel;

import app.lifecycle.Recyclable;

import app.util5.DisplayUtils;

public class BaseBannerItemView extends FrameLayout implements Recyclable {

    /**
     * Both indexes are -1 until setIndex or setAdapterIndex is called.
     */
    public int index = -1;
    public int adapterIndex = -1;
    public ImageView flagView;
    public ImageView livingFlagView;
    public TextView titleView;
    public TextView subtitleView;
    public View titleLayout;
    public Boolean cachedFlag = null;
    public boolean shortenTitle = false;
    public boolean lazyLoadCover =false;

    public BaseBannerItemView(@NonNull Context context) {
        super(context);
    }

    public BaseBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after the child views exist; before that every view field is null and the update
     * methods do nothing.
     */
    public void initViews(){
        titleView = findViewById(R.id.multi_screen_tv_top_vod_name);
        subtitleView = findViewById(R.id.multi_screen_sub_title_view);
        flagView = findViewById(R.id.multi_screen_banner_flag_view);
        livingFlagView = findViewById(R.id.multi_screen_banner_living_flag_view);
        titleLayout = findViewById(R.id.multi_screen_title_layout);
    }

    // 状态 2 和 5 时显示直播中标记
    public void updateLivingFlag(int livingStatus){
        if (livingFlagView != null) {
            if(livingStatus == 2 ||livingStatus == 5) {
                livingFlagView.setVisibility(VISIBLE);
                livingFlagView.setImageResource(R.drawable.flag_living);
            }else{
                livingFlagView.setVisibility(GONE);
            }
        }
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void clearListener() {

    }

    public void setAdapterIndex(int adapterIndex) {
        this.adapterIndex = adapterIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public void setTitleLayoutVisible(boolean isVisible, boolean animate) {
        if (titleLayout != null) {
            // A layout that is already hidden (GONE or INVISIBLE) needs no change.
            if (titleLayout.getVisibility() != View.VISIBLE && !isVisible) {
                return;
            }
            if (titleLayout.getVisibility() == View.VISIBLE && isVisible) {
                return;
            }
            // Any running fade is cleared first, so a new state change starts from a still view.
            titleLayout.clearAnimation();
            // Only hiding fades, and showing is immediate. The fade starts before the switch to
            // INVISIBLE; a parent still draws a child that has a running animation, so the fade
            // plays out over 150 ms. With fillAfter off nothing of the animation remains once it
            // ends, and INVISIBLE keeps the block hidden.
            if (!isVisible && animate) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
                alphaAnimation.setDuration(150);
                alphaAnimation.setFillAfter(false);
                titleLayout.startAnimation(alphaAnimation);
            }
            // INVISIBLE rather than GONE keeps the title block's space in the layout.
            titleLayout.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void onSelectionChanged(boolean isSelected) {

    }

    public void bindModel(MultiBannerModel bannerModel) {
        updateLivingFlag(bannerModel.getLiveStatus());
    }

    public void bindData(String name, String title, String flagUrl,int livingStatus,BaseInfoFlowAdData infoFlowAdData){
        // Forced visible without animation, so a block hidden on an earlier bind reappears at
        // once.
        setTitleLayoutVisible(true, false);
        boolean hasFlag = false;
        if (flagView != null) {
            // With no flag URL the flag is hidden and the title gets more room below.
            if (!TextUtils.isEmpty(flagUrl)) {
                hasFlag = true;
                flagView.setVisibility(VISIBLE);
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), flagView, flagUrl,
                        new ImageLoaderOption().grayscale().downloadOnly().asBitmap().noAnimate());
            } else {
                flagView.setVisibility(GONE);
            }
        }

        updateLivingFlag(livingStatus);

        if (titleView != null && subtitleView != null) {
            // Width budget in dp: 280 with a flag and 310 without, then 65 less when shortenTitle
            // is set. A flag plus shortening gives 215 dp.
            int titleMaxDp = hasFlag ? 280 : 310;
            titleMaxDp = shortenTitle?titleMaxDp - 65 : titleMaxDp;
            titleView.setMaxWidth(DisplayUtils.dpToPx(getContext(), titleMaxDp));
            // Ad items prefer title over name for the headline and put ad source or download info
            // in the subtitle; if both title and name are empty, the title text is left as it was.
            if (infoFlowAdData != null){
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                } else if (!TextUtils.isEmpty(name)) {
                    titleView.setText(name);
                }

                // The download info span is built with the ad source plus a middle dot as its
                // prefix. When that span is empty, the plain ad source is shown at size 12 in
                // opaque white; otherwise the span is shown at the smaller size 8 in a dimmer
                // color.
                SpannableString infoSpanStr = infoFlowAdData.getDownLoadInfoSpanString(getContext(), infoFlowAdData.getAdDownloadAppInfo(), infoFlowAdData.getAdSourceInfo() + "·");
                if (TextUtils.isEmpty(infoSpanStr)) {
                    subtitleView.setText(infoFlowAdData.getAdSourceInfo());
                    subtitleView.setTextColor(Color.parseColor("#ffffffff"));
                    subtitleView.setTextSize(12);
                } else {
                    subtitleView.setText(infoSpanStr);
                    subtitleView.setTextSize(8);
                    subtitleView.setTextColor(Color.parseColor("#b3ffffff"));
                }
            }else {
                // Non-ad items show name as the headline and title as the subtitle.
                titleView.setText(name);
                subtitleView.setTextColor(Color.parseColor("#ffffffff"));
                subtitleView.setTextSize(12);
                subtitleView.setText(title);
            }

            // Lets clickable spans in the subtitle respond to taps.
            subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setLazyLoadCoverImg(boolean lazyLoadCover) {
        this.lazyLoadCover = lazyLoadCover;
    }
}
