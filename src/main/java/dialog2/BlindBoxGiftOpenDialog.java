/*
 * Plays a blind-box opening animation in an SVGA view and hands the gift back to a listener once
 * the dialog closes. Callers set the gift and listener, then show the dialog so onCreate finds the
 * view, then call adjustLayout and playAnimation. The animation finishing, a pause, or an empty
 * URL all lead to dismiss. The dismiss listener clears the view and reports the gift, so the
 * listener hears about it on each of those paths.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveGiftModel;

import app.common2.DeviceInfo;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGACallback;

public class BlindBoxGiftOpenDialog extends Dialog {

    public SVGAImageView svgaView;
    public LiveGiftModel gift;
    /**
     * Filled by adjustLayout; element 0 is compared with element 1 to decide the orientation.
     */
    public int[] screenSize;
    public boolean portrait = true;
    public boolean keepShowing = false;
    public GiftOpenListener giftOpenListener;

    public BlindBoxGiftOpenDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Needs svgaView, which is set only in onCreate, so call this after the dialog has been shown.
     */
    public void playAnimation(String svgaUrl) {
        // With nothing to play, the dialog closes at once, and the dismiss listener still calls
        // onOpened with the gift.
        if (TextUtils.isEmpty(svgaUrl)) {
            dismiss();
            return;
        }

        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), svgaView, svgaUrl);
    }

    /**
     * Sizes the window to the whole screen and gives the animation view the longer screen side as
     * its height. Example: 1080 by 2340 is portrait and the view gets 2340; 2340 by 1080 is
     * landscape and the view again gets 2340.
     */
    public void adjustLayout() {
        screenSize = DeviceInfo.getScreenSize(getContext().getResources());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) svgaView.getLayoutParams();
        // Equal sides fall into the landscape branch.
        if (screenSize[0] < screenSize[1]) {
            portrait = true;
            params.width = screenSize[0];
            params.height = screenSize[1];
            lp.height = screenSize[1];
        } else {
            portrait = false;
            params.width = screenSize[0];
            params.height = screenSize[1];
            lp.height = screenSize[0];
        }
        window.setAttributes(params);
    }

    /**
     * Created during field initialization, so it already exists when onCreate registers it with
     * svgaView.
     */
    public SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onFinished() {
            dismiss();
        }

        @Override
        public void onPause() {
            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_box_gift_open);

        svgaView = findViewById(R.id.opening_imageview);
        svgaView.setCallback(svgaCallback);

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        // set dim amount
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                svgaView.C();
                // Resource id 0 removes the current image, so the view does not keep the last
                // frame.
                svgaView.setImageResource(0);
                // gift is still null here if setGift was never called.
                if (giftOpenListener != null) {
                    giftOpenListener.onOpened(gift);
                }
            }
        });
    }

    public LiveGiftModel getGift() {
        return gift;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public boolean isKeepShowing() {
        return keepShowing;
    }

    public void setGift(LiveGiftModel gift) {
        this.gift = gift;
    }

    public void setGiftOpenListener(GiftOpenListener giftOpenListener) {
        this.giftOpenListener = giftOpenListener;
    }

    public void setKeepShowing(boolean keepShowing) {
        this.keepShowing = keepShowing;
    }

    public interface GiftOpenListener {
        void onOpened(LiveGiftModel gift);
    }
}
