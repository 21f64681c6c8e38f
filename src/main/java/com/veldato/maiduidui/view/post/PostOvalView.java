/*
 * Renders a rounded chip with a text label, an optional leading icon and a delete icon, styled
 * from XML attributes. The constructor reads the attributes into fields, then inflates the layout
 * and applies the text, color, background and icon from those fields, so the read must come first.
 * The chip has two states: updateLayout hides the spacer and delete icon, and setTitle shows them.
 * In both states imgSrcId picks the label's left margin. Taps on the chip body and on the delete
 * icon go to one PostOvalListener, and the icon is tinted with the label's text colors whenever
 * the text color or the theme changes.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import app.skin2.ThemeChangeListener;

import org.jetbrains.annotations.Nullable;

public class PostOvalView extends LinearLayout implements ThemeChangeListener{
    public static final String TAG = PostOvalView.class.getSimpleName();
    public LinearLayout llRoot;
    public ImageView ivImg,ivDel;
    public TextView tvTitle;
    public View viewSpace;
    /**
     * Color resource id, not a resolved color; setBgColorId resolves it through ContextCompat when
     * painting.
     */
    public int bgColorId;
    public String title;
    public int titleColor;
    /**
     * Drawable resource id of the leading icon, or -1 when the attribute is absent; -1 hides the
     * icon and gives the label a 10dp left margin instead of 5dp.
     */
    public int imgSrcId;
    /**
     * Largest number of characters shown before the label is cut and "..." is added; 6 unless the
     * attribute is set.
     */
    public int textLength;
    public PostOvalListener listener;

    public PostOvalView(Context context) {
        this(context, null);
    }

    public PostOvalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAttributes must run before initView, because initView paints the view from the fields
     * that loadAttributes fills.
     */
    public PostOvalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView();
    }

    /**
     * Cuts text longer than textLength and appends an ellipsis. For example, with textLength 6,
     * "ABCDEFGH" becomes "ABCDEF...", while "ABCDEF" and null are passed through unchanged.
     */
    private void setTitleText(String titleText){
        if(titleText!=null && titleText.length()>textLength){
            tvTitle.setText(titleText.substring(0,textLength)+"...");
        }else{
            tvTitle.setText(titleText);
        }
    }

    /**
     * Puts the chip in its plain state. The label comes from the title field, which holds the
     * attribute text; the text given to setTitle is not stored in that field. Icon visibility is
     * left as initView set it.
     */
    public void updateLayout(){
        viewSpace.setVisibility(GONE);
        ivDel.setVisibility(GONE);

        if(imgSrcId !=-1){
            setImgSrc(imgSrcId);
            setTitleText(title);
            // A 5dp left margin keeps the label close to the icon; without the icon, both sides
            // get 10dp.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(),5);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }else{
            setTitleText(title);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(),10);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }

    }

    /**
     * Reads the PostOvalView styleable attributes into fields, with these defaults:
     * def_t3_text_color background, def_t4_text_color title, no icon (-1), and a length of 6. The
     * TypedArray is recycled once every value has been copied out.
     */
    public final void loadAttributes(Context context, @Nullable AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PostOvalView);
        bgColorId = array.getResourceId(R.styleable.PostOvalView_pov_bg, R.color.def_t3_text_color);
        title = array.getString(R.styleable.PostOvalView_pov_title_text);
        titleColor = array.getResourceId(R.styleable.PostOvalView_pov_title_color, R.color.def_t4_text_color);
        imgSrcId = array.getResourceId(R.styleable.PostOvalView_pov_img_src, -1);
        textLength = array.getInteger(R.styleable.PostOvalView_pov_text_length, 6);
        array.recycle();
    }

    public final void initView(){
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so findViewById below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_oval_view,this);
        llRoot = findViewById(R.id.ll_root);
        ivImg = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        viewSpace = findViewById(R.id.view_space);
        ivDel = findViewById(R.id.iv_del);

        setTitleText(title);
        // Runs after setTitleText and before the icon is set up; it also tints ivImg with the
        // label's resulting colors.
        setTitleTextColor(titleColor);
        setBgColorId(bgColorId);
        // The icon is made visible only when the attribute gave a drawable; otherwise it is
        // removed from layout with GONE.
        if(imgSrcId !=-1){
            ivImg.setVisibility(VISIBLE);
            setImgSrc(imgSrcId);
            LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(),5);
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }else{
            ivImg.setVisibility(GONE);
            LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(),10);
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }
        // A tap on the chip body notifies the listener, if one is set, and then reports the click
        // to the Sensors Data auto-track helper.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null){
                    listener.onContentClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The delete icon follows the same pattern but calls onDeleteClick; it is only visible
        // after setTitle.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null){
                    listener.onDeleteClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onThemeUpdate() {
        // Copies the label's current text color list onto the icon, so that after a theme change
        // the icon tint matches the text.
        if(ivImg!=null && tvTitle!=null){
            ivImg.setImageTintList(tvTitle.getTextColors());
        }
    }

    /**
     * Resolves the resource to a color and paints llRoot with a rounded solid drawable of radius
     * 30. The parameter shadows the field, so getBgColorId still returns the attribute value.
     */
    public void setBgColorId(@ColorRes int bgColorId) {
        if(llRoot!=null){
            int bgColor = ContextCompat.getColor(getContext(),bgColorId);
//            整个大的控件
            DrawableUtils.applyBackground(llRoot, DrawableUtils.roundedSolid(llRoot.getContext(),bgColor,30));
        }
    }

    /**
     * Loads the drawable through SkinPage rather than setting it on ivImg directly.
     */
    public void setImgSrc(int imgId) {
        if (ivImg != null) {
            SkinPage.setImageRes(ivImg, imgId);
        }
    }

    /**
     * Switches the chip to its removable state: it shows the spacer and the delete icon, then
     * shows the given text, truncated to textLength. The text is not saved to the title field, so
     * a later updateLayout shows the attribute title again.
     */
    public void setTitle(String title){

        viewSpace.setVisibility(VISIBLE);
        ivDel.setVisibility(VISIBLE);
        if(imgSrcId !=-1){
            setTitleText(title);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(),5);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }else{
            setTitleText(title);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(),10);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(),10);
            tvTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Expects a color resource id, as initView passes titleColor. Once SkinPage has applied it,
     * the icon is re-tinted from the label's color list.
     */
    public void setTitleTextColor(int color){
        if(tvTitle!=null){
            SkinPage.applyTextColor(tvTitle, color);
            if (ivImg != null) {
                ivImg.setImageTintList(tvTitle.getTextColors());
            }
        }
    }

    @ColorRes
    public int getBgColorId() {
        return bgColorId;
    }

    /**
     * Keeps a single listener and replaces any earlier one; passing null stops the click
     * callbacks.
     */
    public void setIPostOval(PostOvalListener listener){
        this.listener = listener;
    }

    public interface PostOvalListener{
        void onContentClick();
        void onDeleteClick();
    }
}
