/*
 * Renders one recommended video card with a cover, title, service name, play count, playback flag
 * and member badge. Every constructor inflates the layout and sets the cover height from the
 * screen width. bindLivePlayback or bindVideo then fills the views from a model. For the title,
 * getTitleLineCount compares the measured text with a width derived from the screen. Its result of
 * 1 or 2 can be passed to updateTitleHeight, which switches the title between wrap-content and a
 * fixed 40dp height. onMeasure caches the measured size, which bindVideo only logs.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.common.DebugLog2;
import app.common.LiveUtils;

/**
 * 荐看集数
 */
public class RecommendEpisodeView extends FrameLayout {
    public final String TAG = "RecommendEpisodeView";
    //封面图
    public ListGifImageView coverImage;
    //标题
    public TextView titleView;
    //服务名称
    public TextView serviceNameView;
    //播放量
    public TextView playNumView;
    //点播或回放
    public ImageView videoIcon;
    //会员标识
    public ImageView vipTagIcon;
    //屏幕的宽度
    public int screenWidth;
    //测量宽和高
    public int measuredWidth;
    public int measuredHeight;

    public RecommendEpisodeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecommendEpisodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendEpisodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_episode_item, this);
        this.coverImage = findViewById(R.id.img);
        this.titleView = findViewById(R.id.title);
        this.serviceNameView = findViewById(R.id.text_name);
        this.playNumView = findViewById(R.id.tv_comment);
        this.videoIcon = findViewById(R.id.item_video_icon);
        this.vipTagIcon = findViewById(R.id.tv_vip_tag);
        this.screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
        //封面按半屏宽度、16:9 比例设置高度
        ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
        // The cover is a 16:9 box on half the screen width minus 24dp, computed in integer math. A
        // 1080px screen at density 3 gives (540 - 72) * 9 / 16 = 263.
        layoutParams.height = (screenWidth / 2 - DisplayUtils.dpToPx(context, 24.0F)) * 9 / 16;
    }

    /**
     * A value of 1 or less wraps the title to its content. Anything larger, such as the 2 from
     * getTitleLineCount, fixes it at 40dp.
     */
    public void updateTitleHeight(int titleLine) {
        if (titleLine <= 1) {
            wrapTitleHeight();
        } else {
            fixTitleHeight();
        }
    }

    /**
     * 根据内容，修复 Title 的高度
     */
    public void wrapTitleHeight() {
        if (titleView == null)  return;
        // The cast requires titleView's parent to be a ConstraintLayout, and fixTitleHeight has
        // the same requirement. Any other parent makes the cast throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        titleView.setLayoutParams(layoutParams);
    }

    public void fixTitleHeight() {
        if (titleView == null) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 40.0F);
        titleView.setLayoutParams(layoutParams);
    }

    public int getTitleLineCount(String title) {
        float width = measureTitleText(title);
        float x = getTitleWidth();
        // The result is only ever 1 or 2: a title wider than one line counts as two, however long
        // it is. With a title width of 438px, text that measures 500px gives 2.
        return width > x ? 2 : 1;
    }

    /**
     * 填充回看
     * @param livePlayBackModel
     */
    public void bindLivePlayback(LivePlayBackModel livePlayBackModel) {
        // Playback items always show the playback flag and never the member badge, whatever an
        // earlier binding of this view showed.
        coverImage.loadUrl(livePlayBackModel.getCoverImage());
        titleView.setText(livePlayBackModel.getName());
        serviceNameView.setText(livePlayBackModel.getServiceName());
        playNumView.setText(LiveUtils.formatCountWan(livePlayBackModel.getPlayNum())); //播放量
        //回放的角标，必须展示
        videoIcon.setImageResource(R.drawable.icon_live_playback_flag_dark);
        videoIcon.setVisibility(View.VISIBLE);
        //会员角标，不展示
        vipTagIcon.setVisibility(View.GONE);
    }

    /**
     * 填充点播和回看
     * @param vodOrPlayback
     */
    public void bindVideo(VideoContentModel vodOrPlayback) {
        coverImage.loadUrl(vodOrPlayback.getCoverImage());
        titleView.setText(vodOrPlayback.getName());
        serviceNameView.setText(vodOrPlayback.getVodServiceName());
        playNumView.setText(LiveUtils.formatCountWan(vodOrPlayback.getPlayNum())); //播放量
        //回放的角标
        if (vodOrPlayback.getVodType() == 4) {
            videoIcon.setImageResource(R.drawable.icon_live_playback_flag_dark);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        //会员角标
        if (TextUtils.isEmpty(vodOrPlayback.getCornerImage())) {
            vipTagIcon.setVisibility(View.GONE);
        } else {
            vipTagIcon.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vipTagIcon, vodOrPlayback.getCornerImage());
        }
        // These values come from the last onMeasure call, so they are 0 before this view's first
        // measure pass.
        logDebug("测量大小 : " + measuredWidth + " " + measuredHeight);
    }

    /**
     * 获取标题栏的宽度
     * @return
     */
    public float getTitleWidth() {
        if (titleView == null) return 0;
        // Takes half of the screen width minus 68dp, with integer division before the float
        // return. 1080px at density 3 gives (1080 - 204) / 2 = 438. When there is no titleView it
        // returns 0, so getTitleLineCount then reports 2 for any non-empty title.
        return (this.screenWidth - DisplayUtils.dpToPx(getContext(), 68)) / 2;
    }

    //测量标题栏的文字宽度
    public float measureTitleText(String titleString) {
        // An empty or null title, a missing titleView or a missing paint all measure as 0, which
        // getTitleLineCount counts as one line.
        if (TextUtils.isEmpty(titleString)) return 0;
        if (titleView == null) return 0;
        Paint titlePaint = titleView.getPaint();
        if (titlePaint == null) return 0;
        return titlePaint.measureText(titleString);
    }

    //日志
    public void logDebug(String logString) {
        DebugLog2.printToConsole(TAG, logString);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the size just measured so bindVideo can log it.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
