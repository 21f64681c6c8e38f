/*
 * Shows an episode badge from a PromotionEpisodeNumConfigBean.ItemBean: a background image scaled
 * by a custom matrix, a colored and truncated number, and an optional corner flag icon. Every
 * constructor inflates the children through initView, and setData then fills them. Both images
 * arrive through ImageLoaderHelper callbacks, so their scaling and sizing run only after loading
 * and use whatever measured size the view has by then. measureWidthByText reads the text that
 * setData set, so it gives a useful width only after setData has run.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean;

import app.util5.DisplayUtils;
import app.util5.StringUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 集数角标布局
 */
public final class PromotionEpisodeNumView extends ConstraintLayout {

    private ImageView ivEpisodeBg;
    private TextView tvEpisodeNum;
    private ImageView ivEpisodeFlag;

    public PromotionEpisodeNumView(@NotNull Context context) {
        super(context);
        initView();
    }

    public PromotionEpisodeNumView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PromotionEpisodeNumView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PromotionEpisodeNumView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Returns the parsed color, or defaultColor when the string is empty or Color.parseColor
     * rejects it. color must be non-null because its length() is read first. For example "#ff0000"
     * gives red, while "" or an unknown name gives the default.
     */
    @ColorInt
    private int calculateColor(String color, @ColorInt int defaultColor) {
        if (color.length() > 0) {
            try {
                defaultColor = Color.parseColor(color);
            } catch (Exception e) {
                // 颜色无效时保留默认值
            }
        }
        return defaultColor;
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.merge_promotion_episode_num_view, this, true);
        this.ivEpisodeBg = findViewById(R.id.ivEpisodeBg);
        this.tvEpisodeNum = findViewById(R.id.tvEpisodeNum);
        this.ivEpisodeFlag = findViewById(R.id.ivEpisodeFlag);
    }

    public void setData(@NotNull PromotionEpisodeNumConfigBean.ItemBean bean) {
        //数字的颜色
        tvEpisodeNum.setTextColor(calculateColor(bean.getTextColor(), Color.parseColor("#222222")));
        //集数背景
        if (bean.getBackgroundUrl().length() > 0) {
            ImageLoaderHelper.getInstance().loadUrlCallback(getContext(), bean.getBackgroundUrl(),
                    ImageLoaderOption.companion.create().withDefaults(),
                    drawable -> {
                        // The drawable is set before any check. A null result therefore clears the
                        // old image, and an unmeasured view still shows the new image with
                        // CENTER_CROP instead of the matrix.
                        ivEpisodeBg.setImageDrawable(drawable);
                        int viewWidth = ivEpisodeBg.getMeasuredWidth();
                        int viewHeight = ivEpisodeBg.getMeasuredHeight();
                        if(viewWidth <= 0 || viewHeight <= 0) {
                            ivEpisodeBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return;
                        }
                        if (drawable == null) {
                            return;
                        }
                        //图片的缩放
                        int image_w = drawable.getIntrinsicWidth();
                        int image_h = drawable.getIntrinsicHeight();
                        int image_required_w = viewWidth;
                        // Despite its name, scale_x is the vertical factor that fits the image
                        // height to the view height, and setScale below takes it as its y
                        // argument. target_h therefore equals viewHeight, which makes target_y 0
                        // apart from float rounding.
                        float scale_x = (float) viewHeight / (float) image_h;
                        float target_h = (float) image_h * scale_x;
                        float scale_y = scale_x;
                        //如果拉伸的高，那么宽度 = 缩放后图片的宽度
                        float target_w = (float) image_w * scale_y;
                        //如果缩放后图片的宽度不足以填充整个 View 的宽度，那么拉伸的高，以宽度方向为主
                        if (target_w < image_required_w) {
                            // The horizontal factor starts equal to the vertical one and is
                            // stretched only when the scaled width falls short. Example: a 60x20
                            // view and a 30x40 image give vertical 0.5 and width 15 < 60, so
                            // horizontal becomes 2 and the image is drawn 60x20. A 200x40 image
                            // keeps 0.5 both ways and is drawn 100x20, with the part past x 60 cut
                            // off on the right.
                            scale_y = (float) image_required_w / (float) image_w;
                        }
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale_y, scale_x);
                        float target_x = 0;
                        float target_y = ((float) viewHeight - target_h) / 2f;
                        matrix.postTranslate(target_x, target_y);
                        ivEpisodeBg.setScaleType(ImageView.ScaleType.MATRIX);
                        ivEpisodeBg.setImageMatrix(matrix);
                    });
        } else {
            // Without a URL a local default background is used, and the scale type left by an
            // earlier binding is not reset.
            ivEpisodeBg.setImageResource(R.drawable.episode_item_bg_vertical_def);
        }
        //集数的高级标识
        ivEpisodeFlag.setVisibility(View.GONE);
        // The flag was just hidden and becomes visible only when the icon loads to a non-null
        // drawable. An empty URL or a failed load therefore leaves it hidden. The icon is
        // requested with a 6dp rounded top-right corner.
        if (bean.getIconUrl().length() > 0) {
            ImageLoaderHelper.getInstance().loadUrlCallback(getContext(),
                    bean.getIconUrl(), ImageLoaderOption.companion.create()
                            .roundedCornersWithType(DisplayUtils.dpToPx(getContext(), 6.0F), 0, ImageLoaderOption.CornerType.TOP_RIGHT),
                    iconDrawable -> {
                        if (iconDrawable != null) {
                            ivEpisodeFlag.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = ivEpisodeFlag.getLayoutParams();
                            if (layoutParams != null) {
                                // The flag is sized to the icon's intrinsic pixel size by editing
                                // the existing params object in place.
                                layoutParams.width = iconDrawable.getIntrinsicWidth();
                                layoutParams.height = iconDrawable.getIntrinsicHeight();
                            }
                            ivEpisodeFlag.setImageDrawable(iconDrawable);
                        }
                    });
        }
        //集数的读取
        tvEpisodeNum.setText(StringUtils2.truncateByWeight(bean.getText(), 24, false));
    }

    /**
     * Gives the width the number needs: the current text measured with the TextView's paint, plus
     * start and end padding, in pixels.
     */
    public float measureWidthByText() {
        return this.tvEpisodeNum.getPaint().measureText(this.tvEpisodeNum.getText().toString())
                + this.tvEpisodeNum.getPaddingStart() + this.tvEpisodeNum.getPaddingEnd();
    }
}
