/*
 * Shows where a recommended item came from: a title plus a circular head image placed in one of
 * three layouts, for topic, episode or video. initView inflates the layout, keeps references to
 * the three layouts and their images, and paints a rounded light-gray background. setSourceModel
 * then picks at most one layout from the model's type fields, loads the head image into that
 * layout and sets the title. The model and the context are kept in public fields, and the context
 * is used for image loading.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

/**
 * 荐看来源的 View
 */
public class RecommendSourceView extends FrameLayout {
    //图片1 话题来源
    public View topicLayout;
    //图片2 集数来源
    public View episodeLayout;
    //图片3 视频来源
    public View videoLayout;
    //图片1
    public ImageView topicImage;
    //图片2
    public ImageView episodeImage;
    //图片3
    public ImageView videoImage;
    //来源标题
    public TextView sourceTitleView;
    //数据源
    public DataSourceModel sourceModel;

    //context
    public Context context;

    public RecommendSourceView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecommendSourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendSourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_source, this);
        this.topicLayout = rootView.findViewById(R.id.layout_topic);
        this.episodeLayout = rootView.findViewById(R.id.layout_episode);
        this.videoLayout = rootView.findViewById(R.id.layout_video);
        this.topicImage = rootView.findViewById(R.id.img_topic);
        this.episodeImage = rootView.findViewById(R.id.img_episode);
        this.videoImage = rootView.findViewById(R.id.img_video);
        this.sourceTitleView = rootView.findViewById(R.id.text_source_title);

        View backgroundView = rootView.findViewById(R.id.layout_post_source);
        if (backgroundView != null) {
            // Fill and stroke share one color, with a stroke width of 0 and a radius of 6, giving
            // a plain rounded panel.
            DrawableUtils.applyBackground(backgroundView,DrawableUtils.strokedRoundedColored(context,  Color.parseColor("#f3f6f8"),  Color.parseColor("#f3f6f8"), 0.0f, 6.0f));
        }

    }

    /**
     * 赋值
     * @param model
     */
    public void setSourceModel(DataSourceModel model) {
        // The model is stored even when null. A null model hides this whole view. A later non-null
        // model sets it back to VISIBLE before the inner layouts are toggled.
        this.sourceModel = model;
        if (model == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // All three layouts are hidden first, so that no more than one is visible after a rebind.
        this.videoLayout.setVisibility(View.GONE);
        this.episodeLayout.setVisibility(View.GONE);
        this.topicLayout.setVisibility(View.GONE);
        ImageView targetView = null;
        // Data type 0 chooses by redirect type: 2 gives video, 3 gives episode, and anything else
        // gives topic. Data type 1 chooses by vod type: 0 gives episode, and anything else gives
        // video. Data types 2 and 3 both give topic.
        if (model.getDataType() == 0) {
            if (model.getRedirectType() == 2) {
                this.videoLayout.setVisibility(View.VISIBLE);
                targetView = this.videoImage;
            } else if (model.getRedirectType() == 3) {
                this.episodeLayout.setVisibility(View.VISIBLE);
                targetView = this.episodeImage;
            } else {
                this.topicLayout.setVisibility(View.VISIBLE);
                targetView = this.topicImage;
            }
        } else if (model.getDataType() == 1) {
            if (model.getVodType() == 0) {
                this.episodeLayout.setVisibility(View.VISIBLE);
                targetView = this.episodeImage;
            } else {
                this.videoLayout.setVisibility(View.VISIBLE);
                targetView = this.videoImage;
            }
        } else if (model.getDataType() == 2) {
            this.topicLayout.setVisibility(View.VISIBLE);
            targetView = this.topicImage;
        } else if (model.getDataType() == 3) {
            this.topicLayout.setVisibility(View.VISIBLE);
            targetView = this.topicImage;
        }
        // For a data type outside 0 to 3 no layout is shown and no image is loaded. The view still
        // stays VISIBLE and the title is still set.
        if (targetView != null) {
            SvgaImageCache.getInstance().loadImageCircle(this.context, targetView, model.getHeadImage());
        }
        this.sourceTitleView.setText(model.getLimitName());
    }
}
