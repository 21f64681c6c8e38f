package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.LiveUtils;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.NobleUpgradeConfigModel;
import com.veldato.maiduidui.view.GiftNewGroupView;

import java.util.ArrayList;
import java.util.List;

import svga.SvgaCallback;

/**
 * Full-screen dialog playing a noble level-up SVGA animation. Views are bound in onCreate;
 * showUpgrade before that returns without playing.
 */
public class NobleRankUpgradeDialog extends Dialog {
    public NobleRankUpgradeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public SVGAImageView rankSvgaView;
    public TextView tipsText;

    public int[] screenSize;

    public ImageView closeButton;

    /**
     * what code for the one-second deferred retries of playUpgradeAnimation.
     */
    public final int MSG_SHOW_UPGRADE = 342;
    public int currentLevel = 0;

    /**
     * A retry replays currentLevel, the latest level requested.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_UPGRADE) {
                playUpgradeAnimation(currentLevel);
            }
        }
    };

    /**
     * 按照横竖屏调整窗体的宽高
     */
    public void adjustWindowSize() {
        // Example: a 1080x2340 portrait screen gives a 1080x2340 window and a 1080 px high
        // animation 130 dp from the top. Must run after onCreate, since it reads rankSvgaView.
        screenSize = DeviceInfo.getScreenSize(getContext().getResources());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        ViewGroup.MarginLayoutParams paramsSvga = (ViewGroup.MarginLayoutParams) rankSvgaView.getLayoutParams();
        // In landscape the shorter side becomes the width and the top margin is 0.
        if (screenSize[0] < screenSize[1]) {
            params.width = screenSize[0];
            params.height = screenSize[1];
            paramsSvga.height = screenSize[0];
            paramsSvga.topMargin = DisplayUtils.dpToPxCompat(getContext(), 130.0F);
        } else {
            params.width = screenSize[1];
            params.height = screenSize[0];
            paramsSvga.height = screenSize[1];
            paramsSvga.topMargin = 0;
        }
        window.setAttributes(params);
    }

    public void showUpgrade(int level) {
        if (rankSvgaView == null) {
            return;
        }

        currentLevel = level;

        playUpgradeAnimation(level);
    }

    public void setCongratsText(String text) {
        // Null or empty text keeps the current tips text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tipsText != null) {
            tipsText.setText("恭喜您荣升 " + text);
        }
    }

    public SvgaCallback animationCallback = new SvgaCallback() {
        @Override
        public void onStep(int currentFrame, double percentage) {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onFinished() {
            // The cache is copied before caching is turned off, since turning it off destroys the
            // cache; the copy is then shown so the last frame stays on screen.
            rankSvgaView.setDrawingCacheEnabled(true);
            Bitmap cache = rankSvgaView.getDrawingCache();
            Bitmap bitmap = null;
            if (cache != null) {
                bitmap = Bitmap.createBitmap(cache);
            }
            rankSvgaView.setDrawingCacheEnabled(false);
            if (rankSvgaView != null) {
                rankSvgaView.m();
            }

            if (bitmap != null) {
                rankSvgaView.setImageBitmap(bitmap);
            }

            // Playback is done: drop any pending retry and clear the shared timestamp.
            handler.removeMessages(MSG_SHOW_UPGRADE);
            GiftNewGroupView.lastRateLimitTime = 0;
        }

        @Override
        public void onPause() {

        }
    };

    public final void playUpgradeAnimation(int level) {
        // Set on every attempt, including deferred ones; reset to 0 only in onFinished.
        GiftNewGroupView.lastRateLimitTime = System.currentTimeMillis();
        currentLevel = level;

        boolean isShowing = GiftNewGroupView.isShowingGift;
        // While a full-screen gift is showing, retry every second with no limit on attempts.
        if (isShowing) {
            handler.removeMessages(MSG_SHOW_UPGRADE);
            handler.sendEmptyMessageDelayed(MSG_SHOW_UPGRADE, 1000L);
            DebugLog2.printMessage("贵族升级动画", "全屏礼物显示中，延迟显示贵族升级特效");
            return;
        }

        try {
            LiveUtils.updateMemoryStats();

            // Defer when free memory is below 1 or total exceeds 80% of max, e.g. max 512 gives a
            // 409.6 threshold; a GC is requested before the retry.
            if (LiveUtils.freeMemoryMb < 1 || LiveUtils.maxMemoryMb * 0.8 < LiveUtils.totalMemoryMb) {
                handler.removeMessages(MSG_SHOW_UPGRADE);
                handler.sendEmptyMessageDelayed(MSG_SHOW_UPGRADE, 1000L);
                System.gc();
                DebugLog2.printMessage("贵族升级动画", "开始显示全屏特效礼物 内存过低 等待gc后再继续显示 :" + LiveUtils.freeMemoryMb);
                return;
            }
        } catch (Exception ignore) {
        }

        // Cancel any queued retry so the animation is not started twice.
        handler.removeMessages(MSG_SHOW_UPGRADE);

        int compress = LiveUtils.getCompressLevel(false);
        int newCompress = compress;
        // On API 26 and above the compress level is always 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newCompress = 1;
        }
        NobleUpgradeConfigModel data = LiveEffectCache.getInstance().getNobleUpgradeConfig(level);
        // The finish callback is attached only when an SVGA URL is loaded; otherwise onFinished
        // never runs for this attempt.
        if (data != null && StringUtils2.isSvgaFile(data.getUpgradeAnimationUrl())) {
            SvgaImageCache.getInstance().loadSvgaWithSize(getContext(), rankSvgaView, data.getUpgradeAnimationUrl(), R.drawable.ic_noble_def, newCompress);
            rankSvgaView.setCallback(animationCallback);
        }

        // Only the next level's config is pre-downloaded.
        List<Integer> levels = new ArrayList<>();
        levels.add(level + 1);
        LiveEffectCache.getInstance().predownloadNobleConfigs(levels);
    }

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Closing stops the animation, clears its image and cancels any pending retry.
            dismiss();
            rankSvgaView.m();
            rankSvgaView.C();
            rankSvgaView.setImageResource(0);
            rankSvgaView.setImageDrawable(null);
            handler.removeMessages(MSG_SHOW_UPGRADE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_rank_upgrade);

        rankSvgaView = findViewById(R.id.rank_svga_view);
        tipsText = findViewById(R.id.tips_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeListener);

        Window mWindow = getWindow();
        // Translucent status and navigation bars let the window reach the screen edges.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        mWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.dimAmount = 0.5f;
        mWindow.setAttributes(params);

        // Outside touches do not close it; the close button or back key must be used.
        setCanceledOnTouchOutside(false);
    }
}
