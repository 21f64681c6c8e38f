/*
 * Shows a topic photo stacked over two background layers, with a label for the photo count.
 * initView inflates the layout and gives the photo and both layers white rounded backgrounds with
 * a light border. setPhotoData stores the URL and count, shows the count clamped to 0..9, and
 * loads the photo through SvgaImageCache.loadImageCircle.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

/**
 * 荐看话题图片的 View
 */
public class RecommendTopicPhotoView extends FrameLayout {
    //context
    public Context context;
    //来源的图片
    public FastRatioImageView photoImage;
    //背景第一层
    public View bgLayer1;
    //背景第二层
    public View bgLayer2;
    //照片数量
    public TextView photoNumView;
    //图片地址
    public String imageUrl;
    //来源照片的个数
    public int photoCount;

    public RecommendTopicPhotoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecommendTopicPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendTopicPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        final View rootView = LayoutInflater.from(context).inflate(R.layout.view_recommend_topic_photo_view, this);
        this.photoImage = rootView.findViewById(R.id.image);
        this.bgLayer1 = rootView.findViewById(R.id.bg1);
        this.bgLayer2 = rootView.findViewById(R.id.bg2);
        this.photoNumView = rootView.findViewById(R.id.text_photo_num);

        final int borderColor = Color.parseColor("#F4F4F4");
        // Both layers get a 0.4 stroke and the photo gets a 1.0 stroke, all with a radius of 4 and
        // the same border color.
        DrawableUtils.applyBackground(this.bgLayer1, DrawableUtils.strokedRoundedColored(context,  Color.WHITE,  borderColor, 0.4f, 4.0f));
        DrawableUtils.applyBackground(this.bgLayer2, DrawableUtils.strokedRoundedColored(context,  Color.WHITE,  borderColor, 0.4f, 4.0f));
        DrawableUtils.applyBackground(this.photoImage,DrawableUtils.strokedRoundedColored(context, Color.WHITE, borderColor, 1.0f, 4.0f));

        this.photoImage.setRoundColor(Color.parseColor("#f8fafb"));


    }

    public void setPhotoData(String imageUrl, int photoCount) {
        this.imageUrl = imageUrl;
        //不超过 9
        this.photoCount = photoCount < 9 ? photoCount : 9;
        this.photoCount = photoCount > 0 ? this.photoCount : 0;
        this.photoNumView.setText("" + this.photoCount);

        if (TextUtils.isEmpty(imageUrl)) {
            // An empty or null URL clears the photo with resource id 0 and loads nothing, while
            // the count label is still updated.
            photoImage.setImageResource(0);
        } else {
            SvgaImageCache.getInstance().loadImageCircle(this.context, this.photoImage, imageUrl);
        }
    }
}
