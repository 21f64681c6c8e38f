/*
 * Draws a pull-to-refresh header: a loading view that grows with the pull, and a status text.
 * onMoving scales the loading view by pull offset over header height and calls tryLoadAnimation,
 * which starts loadLoadingAnimation. That method picks the bundled SVGA, a remote SVGA or a remote
 * image from the stored LOADING_AD_URL value. onStateChanged sets pull and release texts from
 * string resources, sets the loading text on Refreshing, and on None stops the animation and
 * resets the scale. refreshViews applies the theme's text colour and a 65dp loading size;
 * initViews, run from the constructor, sets both view fields.
 */
package com.veldato.maiduidui.view.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.AppInfoModel;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import theme.ColorResolver;

/**
 * 滚动式刷新头
 */
@SuppressLint("RestrictedApi")
public class MddRefreshHeader extends LinearLayout implements RefreshHeader {

    public static final String TAG = MddRefreshHeader.class.getSimpleName();

    /**
     * 本地默认动画播放时使用的名字
     */
    public static final String DEFAULT_LOADING_SVGA = "short_vod_loading.svga";


    /**
     * Gets the capped scale from each onMoving call; when it is null, no one is told.
     */
    public PullZoomListener pullZoomListener;

    public SVGAImageView loadingView;
    public TextView headerText;

    /**
     * Source last given to the loading view; only the network-image branch checks it to avoid
     * reloading the same image.
     */
    public String loadingUrl = "";

    /**
     * 是否启用深色主题
     */
    public boolean darkTheme = false;

    public MddRefreshHeader(Context context) {
        this(context, null);
    }

    public MddRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MddRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * 刷新UI
     */
    public final void refreshViews() {
        if (darkTheme) {
            headerText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // The light theme takes its colour from a resource through ColorResolver; the dark
            // theme is fixed white.
            headerText.setTextColor(ColorResolver.getColor(getContext(), R.color.biz_pull_refresh_header_text_color));
        }

        // 动态设置 loadingView 尺寸
        int loadingViewSize = DisplayUtils.dpToPx(getContext(), 65.0F);
        // Edited in place without requestLayout, so the new size applies at the next layout pass.
        loadingView.getLayoutParams().width = loadingViewSize;
        loadingView.getLayoutParams().height = loadingViewSize;

        // Both views are always made visible here, undoing any earlier hiding.
        headerText.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);

    }

    /**
     * 启用深色主题
     */
    public void enableDarkTheme() {
        darkTheme = true;
        refreshViews();
    }

    /**
     * 停用深色主题
     */
    public void disableDarkTheme() {
        darkTheme = false;
        refreshViews();
    }

    /**
     * 加载/播放 loading动画
     */
    public final void loadLoadingAnimation() {

        // 获取网络头图
        String _remoteHeaderUrl = LegacySpUtil.getStringOrDefault("LOADING_AD_URL", "");
        // 识别地区, 预设隐藏
        if (AppInfoModel.isHKAreaFromCache()) {
            // The null is turned into the bundled file by the isEmpty check below.
            _remoteHeaderUrl = null;
        }

        // 如果 _remoteHeaderUrl 为空，直接播 DEFAULT_LOADING_SVGA
        if (TextUtils.isEmpty(_remoteHeaderUrl)) {
            _remoteHeaderUrl = DEFAULT_LOADING_SVGA;
        }


        // Trace: stored "" plays the bundled SVGA; an address that isSvgaFile accepts plays as a
        // looped remote SVGA; any other address loads as an image, skipped when it matches
        // loadingUrl.
        if (_remoteHeaderUrl.equalsIgnoreCase(DEFAULT_LOADING_SVGA)) {
            // 播放本地svga动画
            loadingUrl = DEFAULT_LOADING_SVGA;
            playLocalSvga();
        } else if (StringUtils2.isSvgaFile(_remoteHeaderUrl)) {
            // 播放网路SVGA
            loadingUrl = _remoteHeaderUrl;
            playSvgaFromUrl();
        } else {
            // 如果 url 相同就不动了
            if (loadingUrl.equalsIgnoreCase(_remoteHeaderUrl)) {
                return;
            }

            // 显示网络图片
            loadingUrl = _remoteHeaderUrl;
            loadNetworkImage();
        }

    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {


        int measuredHeight = getMeasuredHeight();
        // Before the first measure the height is 0, and returning here avoids dividing by it.
        if (measuredHeight <= 0) {
            return;
        }

        if (loadingView != null) {
            // Offset 40 with height 160 gives scale 0.25; any offset past the height gives 1.
            float factor = 1.0f * offset / measuredHeight;
            float animationFactor = factor > 1 ? 1 : factor;
            loadingView.setScaleX(animationFactor);
            loadingView.setScaleY(animationFactor);
            // Called on every move event; tryLoadAnimation decides whether a load actually starts.
            tryLoadAnimation();
            if (pullZoomListener != null) {
                pullZoomListener.onZoom(animationFactor);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                // Idle: the animation stops and the scale returns to 1 so the view is full size
                // next time.
                stopAnimation();
                loadingView.setScaleX(1f);
                loadingView.setScaleY(1f);
                break;
            case PullDownToRefresh:
                headerText.setText(R.string.pull_to_refresh_pull);
                break;
            case ReleaseToRefresh:
                headerText.setText(R.string.pull_to_refresh_release);
                break;
            case Refreshing:
                // 更新 loading文字
                updateLoadingText();
                loadingView.setScaleX(1f);
                loadingView.setScaleY(1f);
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** This component opens no panel of its own, so an auto-open request is not handled here. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * views 初始化
     */
    public final void initViews(Context context) {
        // Inflated with this view as root; an id that is not found leaves its field null.
        View view = View.inflate(context, R.layout.srl_maiduidui_header, this);
        headerText = view.findViewById(R.id.header_text_view);
        loadingView = view.findViewById(R.id.vSvgaLoading);
    }


    /**
     * 播放本地默认的svga
     */
    public final void playLocalSvga() {
        // Reads loadingUrl, which loadLoadingAnimation sets before calling here.
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), loadingView, loadingUrl, true);
    }

    /**
     * 显示网络图片
     */
    public final void loadNetworkImage() {
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), loadingView, loadingUrl, ImageLoaderOption.create());
    }


    /**
     * 播放网络的svga
     */
    public final void playSvgaFromUrl() {
        SvgaImageCache.getInstance().loadSvgaLoop(getContext(), loadingView, loadingUrl);
    }

    /**
     * 嘗試開始加載動畫
     */
    public final void tryLoadAnimation() {
        // Loads only while the view is VISIBLE and loadingView.o() is false.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE && !loadingView.o()) {
            loadLoadingAnimation();
        }
    }

    /**
     * 停止动画
     */
    public final void stopAnimation() {
        if (loadingView != null) {
            loadingView.C();
        }
    }

    public void updateLoadingText() {
        String _text = "";
        // Uses the stored LOADING_AD_DESC unless isHKAreaFromCache is true or it is empty, then
        // falls back to the R.string.mdd_loadig resource.
        String _t = LegacySpUtil.getStringOrDefault("LOADING_AD_DESC", "");
        if (AppInfoModel.isHKAreaFromCache()) {
            _t = null;
        }
        if (TextUtils.isEmpty(_t)) {
            _t = getContext().getString(R.string.mdd_loadig);
        }
        _text = _t;

        // Written only when it differs, so repeated Refreshing states leave the view alone.
        if (headerText != null && !headerText.getText().toString().equals(_text)) {
            headerText.setText(_text);
        }
    }

    /**
     * Receives the same capped scale that onMoving applies to the loading view.
     */
    public interface PullZoomListener {
        void onZoom(float scale);
    }

    public void setOnTouchPullZoomListener(PullZoomListener pullZoomListener) {
        this.pullZoomListener = pullZoomListener;
    }
}
