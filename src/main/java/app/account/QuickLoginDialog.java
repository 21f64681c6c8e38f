/*
 * Computes the screen positions, sizes, colours and text sizes for a one-tap phone-number login
 * panel, in both portrait and landscape. The values come from one of two sources.
 * createPortraitParams and createLandscapeParams derive them arithmetically from fixed dp offsets.
 * The other path inflates the real layout invisibly into the top activity's decor view, waits for
 * a global layout pass, reads each view's window position, then removes the view again. Measured
 * results are cached in the two fields of a single shared instance. postRetryOnIdle schedules the
 * measurement for the next idle moment of the calling thread's message queue, and reset clears the
 * cache so it can run again.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.util.UserSession;

import app.common.DebugLog2;
import app.util5.DisplayUtils;
import app.util5.ScreenUtil;

import app.util6.BackStackManager;

import theme.ColorResolver;

public class QuickLoginDialog {
    private static final String TAG = "z1";

    /**
     * Null until a measurement for that orientation finishes; the getters at the end of the class
     * return these fields as they are, so callers can see null.
     */
    private LoginDialogParams portraitParams = null;
    private LoginDialogParams landscapeParams = null;

    /**
     * Runs as a MessageQueue idle handler; returning false unregisters it after this one run, so
     * any further attempt must come from postRetryOnIdle again.
     */
    private boolean retryOnIdle() {
        DebugLog2.printMessage(TAG, "线程空闲,尝试提前计算一键登录的布局配置");
        showLayoutWhenReady();
        return false;
    }

    /**
     * A layout listener still pending from an earlier measurement can fill a field again after
     * this, because it only checks for null.
     */
    public void reset() {
        portraitParams = null;
        landscapeParams = null;
    }

    /**
     * Centres a 295x350 dp panel, shifts it down 62 dp, then places elements at fixed dp offsets
     * inside it. For example, on a 1080x2340 px screen at density 3 the panel is 885x1050 px, the
     * top margin is (2340-1050)/2+186 = 831 and the left margin is (1080-885)/2 = 97.
     */
    public LoginDialogParams createPortraitParams(Context context) {
        int screenHeight = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int fixedLoginPanelWidth = DisplayUtils.dpToPx(context, 295.0F);
        int fixedLoginPanelHeight = DisplayUtils.dpToPx(context, 350.0F);

        int loginPanelOffsetTop = DisplayUtils.dpToPx(context, 62.0F);
        int loginPanelTopMargin = ((screenHeight - fixedLoginPanelHeight) / 2) + loginPanelOffsetTop;
        int loginPanelLeftMargin = (screenWidth - fixedLoginPanelWidth) / 2;

        int numberTop = loginPanelTopMargin + DisplayUtils.dpToPx(context, 36.0F);
        int montButtonTop = loginPanelTopMargin + DisplayUtils.dpToPx(context, 83.0F);
        int numberLeft = loginPanelLeftMargin + DisplayUtils.dpToPx(context, 10.0F);
        int privacyLeft = loginPanelLeftMargin + DisplayUtils.dpToPx(context, 10.0F);
        // Unlike its neighbours, this x-like value is offset from the top margin; with the example
        // numbers it is 831+420 = 1251 px.
        int monetRight = loginPanelTopMargin + DisplayUtils.dpToPx(context, 140.0F);
        int montButtonLeft = DisplayUtils.dpToPx(context, 32.0F);
        // The button is inset 32 dp on each side of the panel: 885-2*96 = 693 px, or 231 dp at
        // density 3.
        int montButtonWidth = fixedLoginPanelWidth - montButtonLeft * 2;

        // Arguments map onto buildParams by position, not by name: numberTop fills numberLeft,
        // numberLeft fills numberTop, and so on. The literal 35 is passed without conversion,
        // while every other geometric value is turned to dp by pxToDp.
        return buildParams(
            context,
            DisplayUtils.pxToDp(context, numberTop),
            DisplayUtils.pxToDp(context, numberLeft),
            DisplayUtils.pxToDp(context, privacyLeft),
            DisplayUtils.pxToDp(context, montButtonTop),
            DisplayUtils.pxToDp(context, monetRight),
            DisplayUtils.pxToDp(context, montButtonWidth),
            35,
            DisplayUtils.pxToDp(context, loginPanelLeftMargin + montButtonLeft),
            false
        );
    }

    /**
     * The panel is anchored to the bottom rather than centred, and the width comes from
     * getDisplayWidth, not getScreenWidth.
     */
    public LoginDialogParams createLandscapeParams(Context context) {
        int screenHeight = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.getDisplayWidth(context);
        int loginPanelWidth = DisplayUtils.dpToPx(context, 295.0F);

        int loginPanelOffsetBottom = DisplayUtils.dpToPx(context, 358.0F);
        // At density 3 on a 1080 px tall screen the panel top is 1080-1074 = 6 px; screens shorter
        // than 358 dp make it negative.
        int loginPanelTopMargin = screenHeight - loginPanelOffsetBottom;
        int numberTop = loginPanelTopMargin + DisplayUtils.dpToPx(context, 40.0F);
        int montButtonTop = loginPanelTopMargin + DisplayUtils.dpToPx(context, 135.0F);

        int loginPanelLeftMargin = (screenWidth - loginPanelWidth) / 2;
        int numberLeft = loginPanelLeftMargin + DisplayUtils.dpToPx(context, 40.0F);
        int privacyLeft = loginPanelLeftMargin + DisplayUtils.dpToPx(context, 10.0F);
        int monetRight = loginPanelTopMargin + DisplayUtils.dpToPx(context, 176.0F);
        // The width spans the whole screen minus 40 dp per side, not the panel width; for example,
        // 2340-240 = 2100 px, or 700 dp.
        int montButtonWidth = screenWidth - DisplayUtils.dpToPx(context, 40) * 2;

        return buildParams(
            context,
            DisplayUtils.pxToDp(context, numberTop),
            DisplayUtils.pxToDp(context, numberLeft),
            DisplayUtils.pxToDp(context, privacyLeft),
            DisplayUtils.pxToDp(context, montButtonTop),
            DisplayUtils.pxToDp(context, monetRight),
            DisplayUtils.pxToDp(context, montButtonWidth),
            42,
            40,
            true
        );
    }

    /**
     * Fills a fresh holder with the given geometry plus theme-resolved colours and resource
     * dimensions. Resource sizes go through the two helpers below, so every stored size is
     * converted out of pixels.
     */
    private LoginDialogParams buildParams(Context context, int numberLeft, int numberTop, int privacyTop, int buttonLeft, int buttonRight, int buttonWidth, int buttonHeight, int buttonTop, boolean isLandscape) {
        LoginDialogParams params = new LoginDialogParams();
        params.numberLeft = numberLeft;
        params.numberColor = ColorResolver.getColor(context, R.color.def_t1_text_color);
        params.numberTextSize = dimenPixelsOffset(context, R.dimen.login_dialog_number_text_size);
        params.numberTop = numberTop;
        params.privacyTop = privacyTop;
        params.buttonLeft = buttonLeft;
        int checkIconSize = dimenPixels(context, R.dimen.login_dialog_check_quick_icon_size);
        params.checkIconWidth = checkIconSize;
        params.checkIconHeight = checkIconSize;
        // The value is overwritten on the next line by the sp-converted size, so only that value
        // is kept.
        params.privacyTextSize = context.getResources().getDimensionPixelOffset(R.dimen.login_dialog_privacy_text_size);
        params.privacyTextSize = dimenPixelsOffset(context, R.dimen.login_dialog_privacy_text_size);
        params.privacyBaseColor = ColorResolver.getColor(context, R.color.login_dialog_privacy_clause_base_color);
        params.privacyClauseColor = ColorResolver.getColor(context, R.color.login_dialog_privacy_clause_color);
        params.buttonRight = buttonRight;
        params.buttonText = "本机号码一键登录";
        params.buttonTextColor = ResourcesCompat.getColor(context.getResources(), R.color.white, context.getTheme());
        params.buttonTextSize = dimenPixelsOffset(context, R.dimen.login_dialog_button_text_size);
        params.buttonWidth = buttonWidth;
        params.buttonHeight = buttonHeight;
        params.buttonTop = buttonTop;
        params.isLandscape = isLandscape;
        return params;
    }

    /**
     * Reads the dimension in raw pixels and converts it to dp.
     */
    private int dimenPixels(Context context, int resId) {
        return DisplayUtils.pxToDp(context, context.getResources().getDimension(resId));
    }

    /**
     * Same as above, but converts to sp, so the result follows the user's font scale.
     */
    private int dimenPixelsOffset(Context context, int resId) {
        return DisplayUtils.pxToSp(context, context.getResources().getDimension(resId));
    }

    /**
     * Measures only the orientation the top activity is in now. The other orientation stays null
     * until a later call runs while the activity is in that orientation.
     */
    private void showLayoutWhenReady() {
        // Nothing is left to measure, so the call stops here and no retry is posted.
        if (portraitParams != null && landscapeParams != null) {
            return;
        }

        Activity activity = BackStackManager.getInstance().getTopActivity();
        // An activity that is absent or going away cannot host the probe view, so another idle
        // attempt is queued. The window and decor view checks below give up without queuing one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            postRetryOnIdle();
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        // addView needs a ViewGroup; the check narrows this to a FrameLayout decor view.
        if (!(decorView instanceof FrameLayout)) {
            return;
        }

        FrameLayout frameLayout = (FrameLayout) decorView;
        Configuration configuration = activity.getResources().getConfiguration();

        if (configuration == null) {
            postRetryOnIdle();
            return;
        }

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            addLandscapeView(activity, frameLayout);
        } else {
            addPortraitView(activity, frameLayout);
        }
    }

    // Adds an invisible copy of the layout, reads its positions after layout, then removes it.
    private void addLandscapeView(Activity activity, final ViewGroup parent) {
        if (landscapeParams != null) {
            return;
        }

        // Passing the parent with attachToRoot false lets the inflater build the layout params
        // from the parent's attributes without attaching the view yet.
        final View loginView = LayoutInflater.from(activity).inflate(R.layout.activity_login_dialog_quick_2, parent, false);

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so later layout passes do not measure again or
                // remove the view twice.
                loginView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Another measurement may already have stored a value in the meantime; the probe
                // is still removed so it does not stay in the decor view.
                if (landscapeParams != null) {
                    parent.removeView(loginView);
                    return;
                }

                landscapeParams = measureViewBounds(loginView, true);
                parent.removeView(loginView);
            }
        };

        // If the probe leaves the window before any layout pass, for example when the activity is
        // torn down, this drops the pending listener so it never fires.
        loginView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        });

        // INVISIBLE still takes part in layout, so positions are real, but nothing is drawn; GONE
        // would skip layout and give zero sizes.
        loginView.setVisibility(View.INVISIBLE);
        loginView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        DebugLog2.printMessage(TAG, "把待测量的横屏样式的View加入到页面");
        // Adding the view triggers the layout pass that fires the listener registered above.
        parent.addView(loginView);
    }

    /**
     * Mirrors addLandscapeView for the portrait cache, using the same layout resource and the same
     * attach, layout and remove sequence.
     */
    private void addPortraitView(Activity activity, final ViewGroup parent) {
        if (portraitParams != null) {
            return;
        }

        final View loginView = LayoutInflater.from(activity).inflate(R.layout.activity_login_dialog_quick_2, parent, false);

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loginView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (portraitParams != null) {
                    parent.removeView(loginView);
                    return;
                }
                portraitParams = measureViewBounds(loginView, false);
                parent.removeView(loginView);
            }
        };

        loginView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        });

        loginView.setVisibility(View.INVISIBLE);
        loginView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        DebugLog2.printMessage(TAG, "把待测量的竖屏样式的View加入到页面");
        parent.addView(loginView);
    }

    /**
     * Reads window coordinates in pixels from four views. The one int[2] array is reused, so each
     * value is copied out before the next getLocationInWindow call.
     */
    private LoginDialogParams measureViewBounds(View view, boolean isLandscape) {
        int[] location = new int[2];
        Context context = view.getContext();
        TextView textView = view.findViewById(R.id.tv_login_dialog_quick_number);
        textView.getLocationInWindow(location);
        int topMargin = location[1];
        View llLoginPanel = view.findViewById(R.id.llLoginPanel);
        View llClause = view.findViewById(R.id.ll_login_dialog_quick_privacy);

        llClause.getLocationInWindow(location);
        int clauseTop = location[1];
        int clauseLeft = location[0];
        llLoginPanel.getLocationInWindow(location);
        // The panel's window x plus 40 dp; dpToPxCompat is used here, where the computed paths use
        // dpToPx.
        int leftMargin = location[0] + DisplayUtils.dpToPxCompat(context, 40.0F);
        Button btnLoginDialogQuickCommit = view.findViewById(R.id.btn_login_dialog_quick_commit);
        btnLoginDialogQuickCommit.getLocationInWindow(location);
        int commitTop = location[1];
        int commitWidth = btnLoginDialogQuickCommit.getWidth();
        int commitHeight = btnLoginDialogQuickCommit.getHeight();
        // This is the button's window x, the left edge as returned by getLocationInWindow.
        int commitRight = location[0];

        // As with the computed paths, values land in buildParams by position: the number's y fills
        // numberLeft, the clause's x fills numberTop, the panel-based margin fills privacyTop, and
        // so on.
        return buildParams(
            context,
            DisplayUtils.pxToDp(context, topMargin),
            DisplayUtils.pxToDp(context, clauseLeft),
            DisplayUtils.pxToDp(context, leftMargin),
            DisplayUtils.pxToDp(context, clauseTop),
            DisplayUtils.pxToDp(context, commitTop),
            DisplayUtils.pxToDp(context, commitWidth),
            DisplayUtils.pxToDp(context, commitHeight),
            DisplayUtils.pxToDp(context, commitRight),
            isLandscape
        );
    }

    /**
     * Must run on a thread with a Looper, since it uses that thread's MessageQueue. Nothing is
     * scheduled when the session is logged in or both orientations are already cached.
     */
    public void postRetryOnIdle() {
        if (UserSession.isLoggedIn()) {
            return;
        }
        if (portraitParams != null && landscapeParams != null) {
            return;
        }
        Looper.myQueue().addIdleHandler(() -> retryOnIdle());
    }

    /**
     * Plain value holder; instances are created only by buildParams, and only the number colour
     * can change afterwards.
     */
    public static class LoginDialogParams {
        private int numberLeft;
        private int numberColor;
        private int numberTextSize;
        private int buttonLeft;
        private int numberTop;
        private int privacyTop;
        private int checkIconWidth;
        private int checkIconHeight;
        private int privacyTextSize;
        private int privacyBaseColor;
        private int privacyClauseColor;

        private int buttonRight;
        private String buttonText;
        private int buttonTextColor;
        private int buttonTextSize;
        private int buttonWidth;
        private int buttonHeight;
        private int buttonTop;

        private boolean isLandscape;

        /**
         * The argument, not the stored isLandscape field, chooses the colour: a fixed literal for
         * landscape, and the themed text colour otherwise.
         */
        public void applyNumberColor(Context context, boolean isLandscape) {
            if (isLandscape) {
                numberColor = Color.parseColor("#222427");
            } else {
                numberColor = ColorResolver.getColor(context, R.color.def_t1_text_color);
            }
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getButtonTextColor() {
            return buttonTextColor;
        }

        public int getButtonTextSize() {
            return buttonTextSize;
        }

        public int getButtonWidth() {
            return buttonWidth;
        }

        public int getNumberLeft() {
            return numberLeft;
        }

        public int getNumberColor() {
            return numberColor;
        }

        public int getNumberTextSize() {
            return numberTextSize;
        }

        public int getPrivacyTop() {
            return privacyTop;
        }

        public int getNumberTop() {
            return numberTop;
        }

        public int getButtonLeft() {
            return buttonLeft;
        }

        public int getPrivacyTextSize() {
            return privacyTextSize;
        }

        public boolean isLandscape() {
            return isLandscape;
        }

        /**
         * Restores the same themed colour that buildParams assigns.
         */
        public void resetNumberColor(Context context) {
            applyNumberColor(context, false);
        }

        public int getCheckIconHeight() {
            return checkIconHeight;
        }

        public int getCheckIconWidth() {
            return checkIconWidth;
        }

        public int getPrivacyBaseColor() {
            return privacyBaseColor;
        }

        public int getPrivacyClauseColor() {
            return privacyClauseColor;
        }

        public int getButtonHeight() {
            return buttonHeight;
        }

        public int getButtonTop() {
            return buttonTop;
        }

        public int getButtonRight() {
            return buttonRight;
        }
    }

    private QuickLoginDialog() {
    }

    public static QuickLoginDialog getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is built when this holder class is first initialised, on the first getInstance
     * call, and JVM class initialisation creates it only once.
     */
    static class InstanceHolder {

        private static final QuickLoginDialog INSTANCE = new QuickLoginDialog();

        InstanceHolder() {
        }

        static QuickLoginDialog getInstance() {
            return INSTANCE;
        }
    }

    public LoginDialogParams getLandscapeParams() {
        return landscapeParams;
    }

    public LoginDialogParams getPortraitParams() {
        return portraitParams;
    }
}
