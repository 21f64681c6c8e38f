/*
 * Draws a pull-to-refresh header for the smart refresh layout: a loading view that grows with the
 * pull, a status text, and a "two floor" panel with its own text and progress bar. onMoving scales
 * the loading view and calls tryLoadAnimation, which runs loadLoadingAnimation to pick the bundled
 * SVGA, a remote SVGA or a remote image from the stored LOADING_AD_URL value. onStateChanged
 * writes each state's text into both text views, and on None it stops the animation, hides the
 * progress bar and resets the scale. twoFloorOpen decides whether refreshViews restores the normal
 * views or showTwoFloorContent shows the panel. initViews runs from the constructor and sets every
 * view field that the other methods use.
 */
package com.veldato.maiduidui.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * 滾動式刷新頭
 */
@Deprecated
public class MddInnerRefreshHeader extends LinearLayout implements RefreshHeader {

    public static final String TAG = MddInnerRefreshHeader.class.getSimpleName();

    /**
     * 本地默認動畫播放時使用的名字
     */
    public static final String LOADING_SVGA_FILE = "short_vod_loading.svga";

    /**
     * Gets the capped scale from each onMoving call; when it is null, no one is told.
     */
    public PullZoomListener pullZoomListener;

    public SVGAImageView loadingView;
    public TextView headerText;
    public ProgressBar progressBar;

    public TextView twoFloorText;
    public LinearLayout twoFloorContent;

    /**
     * Holds the source last given to the loading view. Only the network-image branch compares
     * against it, case-insensitively, to skip reloading the same image; it starts empty, so the
     * first image always loads.
     */
    public String loadingUrl = "";

    /**
     * While true, refreshViews leaves the visibilities alone and showTwoFloorContent can swap to
     * the panel; change it through setTwoFloorState.
     */
    public boolean twoFloorOpen = false;

    /**
     * 是否啟用深色主題
     */
    public boolean darkTheme = false;

    public static final String DEFAULT_PULL_DOWN_TEXT = "下拉刷新";
    public static final String DEFAULT_RELEASE_TEXT = "释放立即刷新";
    public static final String DEFAULT_RELEASE_TO_TWO_LEVEL_TEXT = "释放打开二楼";
    public static final String DEFAULT_LOADING_TEXT = "堆仔奋力加载中…";

    /**
     * Current text for each pull state; the setters compare the visible text against these before
     * replacing it.
     */
    public String pullDownText = DEFAULT_PULL_DOWN_TEXT;
    public String releaseText = DEFAULT_RELEASE_TEXT;
    public String releaseToTwoLevelText = DEFAULT_RELEASE_TO_TWO_LEVEL_TEXT;

    /**
     * 是否显示 ProgressBar
     */
    public boolean progressVisible = true;

    /**
     * Overrides the loading text when not empty; otherwise updateLoadingText falls back to the
     * stored LOADING_AD_DESC value, then to R.string.mdd_loadig.
     */
    public String refreshingText = "";

    public MddInnerRefreshHeader(Context context) {
        this(context, null);
    }

    public MddInnerRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated exactly once per instance.
     */
    public MddInnerRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            headerText.setTextColor(Color.parseColor("#B34A4A4A"));
        }

        // 動態設置 loadingView 尺寸
        int loadingViewSize = DisplayUtils.dpToPx(getContext(), 65.0F);
        // The layout params are edited in place without requestLayout, so the 65dp size takes
        // effect at the next layout pass.
        loadingView.getLayoutParams().width = loadingViewSize;
        loadingView.getLayoutParams().height = loadingViewSize;

        // While the two-floor panel is open, the visibilities set by showTwoFloorContent are kept.
        if (!twoFloorOpen) {
            twoFloorContent.setVisibility(View.GONE);
            headerText.setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 啟用深色主題
     */
    public void enableDarkTheme() {
        darkTheme = true;
        refreshViews();
    }

    /**
     * 停用深色主題
     */
    public void disableDarkTheme() {
        darkTheme = false;
        refreshViews();
    }

    /**
     * 顯示二樓內容
     */
    public final void showTwoFloorContent() {
        // Does nothing unless setTwoFloorState(true) has set the flag first.
        if (!twoFloorOpen) {
            return;
        }
        twoFloorContent.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the loading view's space in the layout while the panel
        // shows.
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * 加載/播放 loading動畫
     */
    public final void loadLoadingAnimation() {

        // 獲取網絡頭圖
        String _remoteHeaderUrl = LegacySpUtil.getStringOrDefault("LOADING_AD_URL", "");
        // 識別地區, 預設隱藏
        if (AppInfoModel.isHKAreaFromCache()) {
            // The null is caught by the isEmpty check below, so this area always gets the bundled
            // animation.
            _remoteHeaderUrl = null;
        }

        // 如果 _remoteHeaderUrl 為空，直接播 LOADING_SVGA_FILE
        if (TextUtils.isEmpty(_remoteHeaderUrl)) {
            _remoteHeaderUrl = LOADING_SVGA_FILE;
        }


        // Trace: stored "" gives the bundled file; a value that StringUtils2.isSvgaFile accepts
        // plays as a looped remote SVGA; any other address goes to the image loader unless
        // loadingUrl already equals it. Both SVGA branches reload on every call.
        if (_remoteHeaderUrl.equalsIgnoreCase(LOADING_SVGA_FILE)) {
            // 播放本地svga動畫
            loadingUrl = LOADING_SVGA_FILE;
            playLocalSvga();
        } else if (StringUtils2.isSvgaFile(_remoteHeaderUrl)) {
            // 播放網路SVGA
            loadingUrl = _remoteHeaderUrl;
            playSvgaFromUrl();
        } else {
            // 如果 url 相同就不動了
            if (loadingUrl.equalsIgnoreCase(_remoteHeaderUrl)) {
                return;
            }

            // 顯示網絡圖片
            loadingUrl = _remoteHeaderUrl;
            loadNetworkImage();
        }

    }

    /**
     * 設置二樓是否開啟
     */
    public void setTwoFloorState(boolean open) {
        // Setting the same value again does nothing; closing restores the normal views through
        // refreshViews, and opening calls showTwoFloorContent.
        if (twoFloorOpen == open) {
            return;
        }
        twoFloorOpen = open;
        if (!open) {
            refreshViews();
        } else {
            showTwoFloorContent();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (loadingView != null) {
            // Scale is the pull offset over the header's measured height, capped at 1: offset 50
            // with height 200 gives 0.25, and offset 300 gives 1.
            float factor = 1.0f * offset / getMeasuredHeight();
            float animationFactor = factor > 1 ? 1 : factor;
            loadingView.setScaleX(animationFactor);
            loadingView.setScaleY(animationFactor);
            // Runs on every move event; tryLoadAnimation's own checks decide whether anything
            // loads.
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
                // Back to idle: the animation stops, the progress bar hides and the scale returns
                // to 1 for the next pull.
                stopAnimation();
                hideProgress();
                loadingView.setScaleX(1f);
                loadingView.setScaleY(1f);
                break;
            // Each pull state writes the same text to both the normal and the two-floor text view,
            // so whichever is showing is current.
            case PullDownToRefresh:
                headerText.setText(pullDownText);
                twoFloorText.setText(pullDownText);
                break;
            case ReleaseToRefresh:
                headerText.setText(releaseText);
                twoFloorText.setText(releaseText);
                break;
            case ReleaseToTwoLevel:
                headerText.setText(releaseToTwoLevelText);
                twoFloorText.setText(releaseToTwoLevelText);
                break;
            // The view goes back to full scale wherever the drag stopped, and the progress bar
            // follows progressVisible at this point.
            case Refreshing:
                // 更新 loading文字
                updateLoadingText();
                loadingView.setScaleX(1f);
                loadingView.setScaleY(1f);

                updateProgressVisibility();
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
        // Inflated with this view as root, so the layout's children attach to this LinearLayout;
        // an id that is not found leaves its field null.
        View view = View.inflate(context, R.layout.layout_inner_refresh_header, this);
        headerText = view.findViewById(R.id.header_text_view);
        loadingView = view.findViewById(R.id.vSvgaLoading);
        progressBar = view.findViewById(R.id.pbTwoFloorLoading);
        twoFloorText = view.findViewById(R.id.tvTwoFloorHeaderText);
        twoFloorContent = view.findViewById(R.id.llTwoFloorHeaderContent);
    }


    /**
     * 播放本地默認的svga
     */
    public final void playLocalSvga() {
        // Reads loadingUrl, so loadLoadingAnimation sets it before calling here.
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), loadingView, loadingUrl, true);
    }

    /**
     * 顯示網絡圖片
     */
    public final void loadNetworkImage() {
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), loadingView, loadingUrl, ImageLoaderOption.create());
    }


    /**
     * 自定義文字
     */
    public void setTextOfPullDownToRefresh(String text) {
        // Empty input falls back to the default. The visible text is replaced only while it still
        // shows the old pull-down text, so a label from another state stays until the next state
        // change.
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_PULL_DOWN_TEXT;
        }
        if (headerText != null && headerText.getText().toString().equals(pullDownText)) {
            headerText.setText(text);
        }
        if (twoFloorText != null && twoFloorText.getText().toString().equals(pullDownText)) {
            twoFloorText.setText(text);
        }
        pullDownText = text;
    }

    public void setTextOfRefreshingWithGuid(String refreshingText) {
        // Takes effect at once through updateLoadingText, even outside the Refreshing state.
        this.refreshingText = refreshingText;
        updateLoadingText();
    }

    public void setTextOfReleaseToRefresh(String text) {
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_RELEASE_TEXT;
        }
        // Same rule as setTextOfPullDownToRefresh: replace only text that still shows the old
        // value.
        if (headerText != null && headerText.getText().toString().equals(releaseText)) {
            headerText.setText(text);
        }
        if (twoFloorText != null && twoFloorText.getText().toString().equals(releaseText)) {
            twoFloorText.setText(text);
        }
        releaseText = text;
    }

    public void setTextOfReleaseToTwoLevel(String text) {
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_RELEASE_TO_TWO_LEVEL_TEXT;
        }
        if (headerText != null && headerText.getText().toString().equals(releaseToTwoLevelText)) {
            headerText.setText(text);
        }
        if (twoFloorText != null && twoFloorText.getText().toString().equals(releaseToTwoLevelText)) {
            twoFloorText.setText(text);
        }
        releaseToTwoLevelText = text;
    }

    /**
     * 播放網絡的svga
     */
    public final void playSvgaFromUrl() {
        SvgaImageCache.getInstance().loadSvgaLoop(getContext(), loadingView, loadingUrl);
    }

    /**
     * Called on entering Refreshing, so a change to progressVisible shows at the next refresh.
     */
    public final void updateProgressVisibility() {
        if (!progressVisible) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);

        }
    }


    /**
     * 隱藏進度條
     */
    public final void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    /**
     * 嘗試開始加載動畫
     */
    public final void tryLoadAnimation() {
        // Loads only while the view is VISIBLE and loadingView.o() is false; while
        // showTwoFloorContent has made it INVISIBLE, nothing loads.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE && !loadingView.o()) {
            loadLoadingAnimation();
        }
    }

    /**
     * 停止動畫
     */
    public final void stopAnimation() {
        if (loadingView != null) {
            loadingView.C();
        }
    }

    public void updateLoadingText() {
        // Priority: refreshingText, then LOADING_AD_DESC (cleared when isHKAreaFromCache is true),
        // then the string resource; each text view is written only if its text differs.
        String _text = refreshingText;
        if (TextUtils.isEmpty(_text)) {
            String _t = LegacySpUtil.getStringOrDefault("LOADING_AD_DESC", "");
            if (AppInfoModel.isHKAreaFromCache()) {
                _t = null;
            }
            if (TextUtils.isEmpty(_t)) {
                _t = getContext().getString(R.string.mdd_loadig);
            }
            _text = _t;
        }
        if (headerText != null && !headerText.getText().toString().equals(_text)) {
            headerText.setText(_text);
        }
        if (twoFloorText != null && !twoFloorText.getText().toString().equals(_text)) {
            twoFloorText.setText(_text);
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

    /**
     * 設置是否顯示 ProgressBar
     */
    public void setProgressVisible(boolean progressVisible) {
        // Only stores the flag; updateProgressVisibility applies it on the next Refreshing state.
        this.progressVisible = progressVisible;
    }
}
