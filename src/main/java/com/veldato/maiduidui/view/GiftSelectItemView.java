/*
 * Renders one cell of a gift picker, showing either a gift's image, name, price and owned-count
 * badge or a placeholder when the bound item is not a LiveGiftInfo. setItem binds the data and
 * restores the selected border when the gift is the same object as the static
 * GiftSelectPageView.selectGift. updateSelection then switches the cell between selected (border
 * plus a scale animation on the gift image) and unselected (transparent background, animation
 * cleared). The animating flag is shared by the three animation methods, so the scale animation is
 * only restarted after it has been stopped or reset.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.dialog.GiftSelectPageView;
import com.veldato.maiduidui.http.model.LiveGiftInfo;

import app.common.LiveGiftManager;
import app.common.LiveUtils;
import app.util5.DrawableUtils;
import app.common.Logger;
import app.util5.SvgaImageCache;

public class GiftSelectItemView extends LinearLayout {
    public Context context;

    public ImageView defaultImage;
    public ImageView giftImage;
    public View giftLayout;

    public ImageView priceIcon;
    public TextView nameText;
    public TextView numText;
    public TextView priceText;
    public GradientDrawable selectBorder;
    /**
     * Set by startScaleAnimation and cleared by stopAnimation and resetAnimation; while true,
     * further start requests are ignored.
     */
    public boolean animating=false;
    /**
     * Holds whatever was last passed to setItem; anything that is not a LiveGiftInfo, including
     * null, is shown as the placeholder.
     */
    public Object item;
    public AnimationSet scaleOutAnimation;

    public GiftSelectItemView(Context context) {
        super(context);
        initView(context);
    }

    public GiftSelectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftSelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, and it must finish before setItem or updateSelection, because
     * those use the child views looked up here.
     */
    public final void initView(Context context) {
        this.context=context;
        // Built once from a fully transparent color and #FF984F, then reused as the background
        // whenever this cell is shown as selected.
        selectBorder= DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#00000000"),Color.parseColor("#FF984F"),1,0);
        //获取LayoutInflater实例，用于将布局文件实例化为View对象
        LayoutInflater inflater = LayoutInflater.from(context);
        //将布局文件加载到当前类的根布局中，此处的this指代当前类实例
        inflater.inflate(R.layout.item_gift_item, this);

        // These lookups only succeed because item_gift_item was inflated into this view just
        // above.
        defaultImage = (ImageView)findViewById(R.id.imgDefault);
        giftImage = (ImageView) findViewById(R.id.imgGift);
        giftLayout = findViewById(R.id.giftLayout);
        numText = (TextView) findViewById(R.id.textNum);
        nameText = (TextView) findViewById(R.id.textGiftName);
        priceIcon = (ImageView) findViewById(R.id.imgPrice);
        priceText = (TextView) findViewById(R.id.textPrice);
        // Loaded with the application context and cast to AnimationSet, so the anim resource must
        // have a set as its root; the listener below only writes log lines.
        scaleOutAnimation = (AnimationSet) AnimationUtils.loadAnimation(MddApplication.getApp(), R.anim.gift_scale_out);
        scaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.log("礼物动画", "礼物动画马上开始了 1111");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.log("礼物动画", "礼物动画马上开始了 2222");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.log("礼物动画", "礼物动画马上开始了 3333");

            }
        });

    }

    /**
     * 是否选中该礼物的选中框
     * @param selected
     * @return true:是以选中礼物
     */
    public boolean updateSelection(boolean selected){
        // Returns true only when asked to select and the item is a gift. For example,
        // selected=true on a placeholder cell clears the animation, makes the background
        // transparent and returns false.
        if(selected){
            if(item instanceof LiveGiftInfo) {
                startScaleAnimation();

                DrawableUtils.applyBackground(this, selectBorder);
                return true;
            }else{
                resetAnimation();
                this.setBackgroundColor(Color.parseColor("#00000000"));
                return false;
            }

        }
        else{
            resetAnimation();
            this.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return false;
    }

    /**
     *  礼物数据
     *
     */
    public void setItem(Object item) {
        this.item = item;
        // A gift item hides the placeholder image and shows the gift layout and badge before
        // filling in the fields.
        if(item instanceof LiveGiftInfo) {
            LiveGiftInfo liveGift=(LiveGiftInfo)item;
            defaultImage.setVisibility(GONE);

            giftLayout.setVisibility(VISIBLE);

            numText.setVisibility(VISIBLE);
            nameText.setText(liveGift.getGiftName());

            SvgaImageCache.getInstance().loadImageCircle(giftImage.getContext(),giftImage, liveGift.getPreviewImage());
            // A positive price shows the coin icon and the number, so 50 becomes "50"; zero or a
            // negative price hides the icon and shows the free label instead.
            if(liveGift.getPrice()>0) {
                priceIcon.setVisibility(VISIBLE);
                priceText.setText(liveGift.getPrice() + "");
            }
            else{
                priceIcon.setVisibility(GONE);
                priceText.setText("免费");
            }
                // The badge hides when LiveGiftManager reports zero of this gift code; otherwise
                // it shows the count formatted by formatCountCnUnit on a rounded red background.
                int giftNum= LiveGiftManager.getInstance().getGiftNum(liveGift.getGiftCode());
                if(giftNum==0){
                    numText.setVisibility(GONE);
                }
                else {
                    numText.setVisibility(VISIBLE);
                    numText.setText(LiveUtils.formatCountCnUnit(giftNum));
                    DrawableUtils.applyBackground(numText, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#ff5555"),Color.parseColor("#ff5555"),1,30));
                }
                // Compared by reference, so only the very object held in selectGift gets the
                // border back; the scale animation is not started on this path.
                if(GiftSelectPageView.selectGift==liveGift){
                    DrawableUtils.applyBackground(this,selectBorder);
                }
                else{
                    resetAnimation();
                    this.setBackgroundColor(Color.parseColor("#00000000"));
                    SvgaImageCache.getInstance().loadImageCircle(giftImage.getContext(),giftImage, liveGift.getPreviewImage());

                }
        }
        else{
            // Placeholder cells never keep a badge, border or running animation.
            resetAnimation();
            numText.setVisibility(GONE);
            defaultImage.setVisibility(VISIBLE);

            giftLayout.setVisibility(GONE);
            this.setBackgroundColor(Color.parseColor("#00000000"));

        }

    }

    /**
     * Clearing before starting makes sure the set starts fresh on the gift image.
     */
    public final void startScaleAnimation() {
        if(animating)
            return;
        animating=true;
        giftImage.clearAnimation();
        giftImage.startAnimation(scaleOutAnimation);
    }

    public void stopAnimation() {
        Logger.log("动画","停止动画stop");
        animating=false;
        giftImage.clearAnimation();
        // Unlike resetAnimation, this also cancels the shared animation set itself.
        scaleOutAnimation.cancel();
    }

    public final void resetAnimation() {
        animating=false;
        giftImage.clearAnimation();
    }

    public Object getItem() {
        return item;
    }

    /**
     * Returns null for placeholder cells, so callers must check before using the result.
     */
    public LiveGiftInfo getGiftData() {
        if(item instanceof LiveGiftInfo)
            return (LiveGiftInfo)item;
        return null;
    }
}
