/*
 * Shows a full-screen animation when a noble rank is upgraded, loading the animation for a given
 * level from a cached config and playing it in an SVGAImageView. Playback goes through
 * playUpgradeAnimation, which defers itself through the handler by one second at a time while a
 * full-screen gift is showing or memory looks low. Each deferral stores the level so the handler
 * can replay it. When playback finishes, the callback freezes the last frame on screen and resets
 * the shared GiftNewGroupView.lastRateLimitTime that playback set. Views are bound in onCreate, so
 * setLevel and adjustLayout depend on the dialog having been created first.
 */
package dialog2;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.NobleUpgradeConfigModel;
import com.veldato.maiduidui.view.GiftNewGroupView;

import app.common.AppUtil;
import app.common.LiveEffectCache;
import app.common.Logger;
import app.common2.DensityUtils;
import app.common2.DeviceInfo;
import app.util5.SvgaImageCache;
import app.common2.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.opensource.svgaplayer.SVGACallback;

public class NobleRankUpgradeDialog extends Dialog {

    public ImageView closeButton;
    public SVGAImageView rankSvgaView;
    public TextView tipsView;

    /**
     * Screen size from DeviceInfo, filled by adjustLayout; index 0 is compared against index 1 to
     * decide the orientation.
     */
    public int[] screenSize;

    /**
     * Last requested level, kept so a delayed MESSAGE_SHOW replays the same level.
     */
    public int level = 0;
    public final int MESSAGE_SHOW = 342;
    /**
     * Runs on the thread that built the dialog; each MESSAGE_SHOW re-enters playUpgradeAnimation,
     * which may defer again, so a deferral repeats every second until playback can start.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_SHOW) {
                playUpgradeAnimation(level);
            }
        }
    };


    public NobleRankUpgradeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Needs onCreate to have run, because rankSvgaView is read here. The window gets the full
     * screen and the animation view is made as tall as the screen's shorter side.
     */
    public void adjustLayout() {
        screenSize = DeviceInfo.getScreenSize(getContext().getResources());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rankSvgaView.getLayoutParams();

        // Portrait branch, for example 1080x2340: the window is 1080x2340, the animation is 1080
        // tall and sits 130dp down.
        if (screenSize[0] < screenSize[1]) {  //竖屏直播间
            params.width = screenSize[0];
            params.height = screenSize[1];
            marginLayoutParams.height = screenSize[0];
            marginLayoutParams.topMargin = DensityUtils.dpToPixels(getContext(), 130);
        } else {
            // Landscape branch, for example 2340x1080: the window is given the shorter side (1080)
            // as its width and the longer side (2340) as its height, the animation is 1080 tall,
            // and the top margin is 0.
            params.width = screenSize[1];
            params.height = screenSize[0];
            marginLayoutParams.height = screenSize[1];
            marginLayoutParams.topMargin = 0;
        }

        window.setAttributes(params);

    }

    /**
     * Before onCreate the view is null and the call is dropped, so the level is not stored either.
     */
    public void setLevel(int level) {
        if (rankSvgaView == null) {
            return;
        }

        this.level = level;
        playUpgradeAnimation(level);
    }

    /**
     * Null or empty names are ignored, and so is any call made before onCreate has bound tipsView.
     */
    public void setUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (tipsView != null) {
            tipsView.setText("恭喜您荣升 " + userName);
        }
    }

    /**
     * Marks the start time in the shared GiftNewGroupView field, then plays the animation only if
     * no full-screen gift is showing and memory passes the check. Otherwise it queues one retry
     * after 1000 ms.
     */
    public final void playUpgradeAnimation(final int level) {

        GiftNewGroupView.lastRateLimitTime = System.currentTimeMillis();
        this.level = level;
        // Removing pending messages before sending keeps at most one retry queued, however many
        // times this is called.
        if(GiftNewGroupView.isShowingGift){
            //贵族升级动画，全屏礼物显示中，延迟显示贵族升级特效
            handler.removeMessages(MESSAGE_SHOW);
            handler.sendEmptyMessageDelayed(MESSAGE_SHOW, 1000);
            Logger.t("贵族升级动画","全屏礼物显示中，延迟显示贵族升级特效");
            return;
        }

        //获取可用内存
        try {
            AppUtil.refreshMemoryInfo();
            // Defers if free memory is under 1 MB or total exceeds 80% of max, for example max 512
            // and total 420 gives 409.6 < 420, so it defers and requests a GC. Any exception from
            // the memory read is swallowed and playback goes ahead.
            if (AppUtil.freeMemoryMb < 1||AppUtil.maxMemoryMb*0.8 < AppUtil.totalMemoryMb) {
                handler.removeMessages(MESSAGE_SHOW);
                handler.sendEmptyMessageDelayed(MESSAGE_SHOW, 1000);
                System.gc();
                Logger.t("贵族升级动画","开始显示全屏特效礼物 内存过低 等待gc后再继续显示 :"+AppUtil.freeMemoryMb);
                return;
            }
        } catch (Exception e) {
        }

        // Passed all checks, so any queued retry is dropped to avoid a second playback.
        handler.removeMessages(MESSAGE_SHOW);


        // API 26 and above always use compress level 1; older devices use the level AppUtil picks.
        int compressLevel = AppUtil.decideSvgaCompressLevel(false);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            compressLevel = 1;
        }


        NobleUpgradeConfigModel rankModel = LiveEffectCache.getInstance().getNobleUpgradeConfig(level);
        // Plays only when a config exists for this level and its URL names an SVGA file. The
        // callback is set after loading starts, so onFinished can freeze the final frame.
        if (rankModel != null && StringUtils.isSvgaFile(rankModel.getUpgradeAnimationUrl())) {
            SvgaImageCache.getInstance().loadSvgaWithSize(getContext(), rankSvgaView, rankModel.getUpgradeAnimationUrl(), R.drawable.ic_noble_def,compressLevel);
            rankSvgaView.setCallback(animationCallback);
        }

        // Queues a download of the next level's config (level + 1) so a later upgrade finds it
        // cached.
        List<Integer> list = new ArrayList<>();
        list.add(level + 1);
        LiveEffectCache.getInstance().predownloadNobleConfigs(list);
    }


    /**
     * After dismissing, the handler message is removed so a deferred retry cannot restart the
     * animation on a closed dialog.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            rankSvgaView.m();
            rankSvgaView.C();
            rankSvgaView.setImageResource(0);
            rankSvgaView.setImageDrawable(null);
            handler.removeMessages(MESSAGE_SHOW);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Binds the views that the other methods read, so it must run before setLevel, setUserName or
     * adjustLayout take effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_noble_rank_upgrade);

        rankSvgaView = findViewById(R.id.rank_svga_view);
        tipsView = findViewById(R.id.tips_view);
        closeButton = findViewById(R.id.close_button);

        closeButton.setOnClickListener(closeClickListener);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Top gravity, combined with the full-screen size from adjustLayout, lets the animation's
        // top margin place it from the top of the screen.
        window.setGravity(Gravity.TOP);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);

    }


    public SVGACallback animationCallback = new SVGACallback() {
        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onFinished() {

            // Grabs the drawing cache while it is enabled, builds a Bitmap from it and sets that
            // as the image, so the last frame stays visible after the SVGA view is handled.
            rankSvgaView.setDrawingCacheEnabled(true);
            Bitmap bitmap = rankSvgaView.getDrawingCache();
            if (null != bitmap) {
                bitmap = Bitmap.createBitmap(bitmap);
            }
            rankSvgaView.setDrawingCacheEnabled(false);
            if (null != rankSvgaView) {
                rankSvgaView.m();
            }
            if (bitmap != null) {
                rankSvgaView.setImageBitmap(bitmap);
            }

            handler.removeMessages(MESSAGE_SHOW);
            // Resets to 0 the timestamp that playUpgradeAnimation set at start.
            GiftNewGroupView.lastRateLimitTime = 0;
        }

        @Override
        public void onPause() {

        }
    };


}
