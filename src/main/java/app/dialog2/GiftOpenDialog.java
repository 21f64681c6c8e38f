/*
 * Plays an SVGA gift-opening animation in a dialog and reports the gift to a GiftOpenListener when
 * the dialog closes. onCreate finds the animation view and attaches a callback that dismisses the
 * dialog when the animation finishes or pauses. loadAnimation uses that view, so it must run after
 * onCreate; an empty animation dismisses the dialog at once. Every dismissal clears the view and
 * passes the gift set through setGift to onOpened. adjustLayout sizes the window to the screen and
 * records whether the screen is in portrait.
 */
package app.dialog2;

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

import com.opensource.svgaplayer.SVGACallback;
import app.util5.DeviceInfo;
import app.util5.SvgaImageCache;

public class GiftOpenDialog extends Dialog {
    
    public SVGAImageView animationView;

    public LiveGiftModel gift;
    public boolean portrait = true;
    /**
     * In this class it is only stored and read through its getter and setter.
     */
    public boolean dismissEnabled = false;

    /**
     * Filled by adjustLayout; it is null until that method runs.
     */
    public int [] screenSize;

    public interface GiftOpenListener {
        void onOpened(LiveGiftModel gift);
    }
    public GiftOpenListener listener;

    public GiftOpenDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Both onFinished and onPause dismiss the dialog, so either path ends in the dismiss listener
     * and onOpened.
     */
    public SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onStep(int frame, double percent) {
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

    /**
     * An empty or null animation dismisses the dialog at once, which still runs the dismiss
     * listener and onOpened.
     */
    public void loadAnimation(String animation) {
        if (TextUtils.isEmpty(animation)) {
            dismiss();
            return;
        }
        SvgaImageCache.getInstance().loadSvgaDefault(getContext(), animationView, animation);
    }

    /**
     * Needs animationView, so it must be called after onCreate. A width smaller than the height
     * counts as portrait, so a square screen counts as landscape. The window always matches the
     * screen size. The animation view's height becomes screenSize[1] in portrait and screenSize[0]
     * in landscape; for example, 1080x2340 gives 2340. Only the window attributes are applied
     * again; the view's layout params are changed in place.
     */
    public void adjustLayout() {
        screenSize = DeviceInfo.getScreenSize(getContext().getResources());

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取dialog布局参数
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)animationView.getLayoutParams();
        if (screenSize[0] < screenSize[1]) {
            portrait = true;
            layoutParams.width = screenSize[0];
            layoutParams.height = screenSize[1];
            marginLayoutParams.height = screenSize[1];
        } else {
            portrait = false;
            layoutParams.width = screenSize[0];
            layoutParams.height = screenSize[1];
            marginLayoutParams.height = screenSize[0];
        }
        window.setAttributes(layoutParams);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_box_gift_open);
        animationView = findViewById(R.id.opening_imageview);
        animationView.setCallback(svgaCallback);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER); // 屏幕正中间
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取dialog布局参数
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        // Runs on every dismissal, so onOpened receives null if setGift was never called.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animationView.C();
                // Clears the drawable so the last frame is not shown if the dialog is reused.
                animationView.setImageResource(0);

                if (listener != null) {
                    listener.onOpened(gift);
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

    public boolean isDismissEnabled() {
        return dismissEnabled;
    }

    public void setGift(LiveGiftModel gift) {
        this.gift = gift;
    }

    public void setListener(GiftOpenListener listener) {
        this.listener = listener;
    }

    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

}
