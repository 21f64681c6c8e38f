/*
 * Computes and caches two DialogConfig layout descriptions, one per orientation, giving positions,
 * sizes, colors and texts for a one-tap phone-number login dialog. The cached configs come from
 * measureConfig: an invisible copy of the dialog layout is added to the top activity's decor view,
 * read after one global layout pass, then removed. createPortraitConfig and createLandscapeConfig
 * instead derive values from screen size and fixed dp offsets and return them without caching.
 * attachLayout fills only the current orientation's config per call, and scheduleRetry re-runs it
 * on thread idle while either config is missing.
 */
package quicklogin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;

import app.common.Logger;
import app.core.ActivityStack;
import theme.ThemeUtils;
import app.common2.DensityUtils;
import app.common2.ScreenUtil;

public class QuickLoginLayoutManager {

    private static final String TAG = "t1";

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized, which the JVM
     * does once and thread-safely on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final QuickLoginLayoutManager INSTANCE = new QuickLoginLayoutManager();

        private static QuickLoginLayoutManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Filled by the layout callback in attachLandscape; null means not measured yet, and
     * attachLayout and scheduleRetry keep working until this and portraitConfig are both non-null.
     */
    private DialogConfig landscapeConfig = null;

    private DialogConfig portraitConfig = null;

    private QuickLoginLayoutManager() {
    }

    public DialogConfig getLandscapeConfig() {
        return landscapeConfig;
    }

    public DialogConfig getPortraitConfig() {
        return portraitConfig;
    }

    public static QuickLoginLayoutManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * After clearing, the next attachLayout measures again, and a measuring view still waiting for
     * its layout pass will store its result because its guard sees null.
     */
    public void reset() {
        portraitConfig = null;
        landscapeConfig = null;
    }

    //竖屏
    public DialogConfig createPortraitConfig(final Context context) {
        // Builds a portrait config from screen size alone and does not cache it. The 295dp panel
        // is centred horizontally and a 350dp block vertically; e.g. if dpToPx gives 700 for 350
        // and 124 for 62 on a 2400px-tall screen, iconTop is (2400 - 700) / 2 + 124 = 974px.
        final int realHeight = ScreenUtil.getRealHeight(context);
        final int realWidth = ScreenUtil.getRealWidth(context);

        final int ll_width_px = DensityUtils.dpToPx(context, 295);
        final int iv_icon_size_px = DensityUtils.dpToPx(context, 350);

        final int numberTop = DensityUtils.dpToPx(context, 62);
        final int iconTop = (realHeight - iv_icon_size_px) / 2 + numberTop;
        // Left edge of the centred panel; e.g. a 1080px width and a 590px panel give (1080 - 590)
        // / 2 = 245px.
        final int panelTop = (realWidth - ll_width_px) / 2;
        //以上代表主要的三个偏移量

        final int number_px = iconTop + DensityUtils.dpToPx(context, 36);
        final int numberX_px = panelTop + DensityUtils.dpToPx(context, 10);
        final int offsetX_px = panelTop + DensityUtils.dpToPx(context, 10);
        final int privacyY_px = iconTop + DensityUtils.dpToPx(context, 83);
        final int text_px = iconTop + DensityUtils.dpToPx(context, 140);
        final int button_width_px = DensityUtils.dpToPx(context, 32);
        // Panel width minus 32dp on each side, e.g. 590 - 2 * 64 = 462px, converted to dp;
        // buildConfig receives it in its button_width slot.
        final int button_height_px = DensityUtils.pxToDp(context, ll_width_px - button_width_px * 2);

        final int X_px = panelTop + button_width_px;

        final int number = DensityUtils.pxToDp(context, number_px);
        final int numberX = DensityUtils.pxToDp(context, numberX_px);
        final int offsetX = DensityUtils.pxToDp(context, offsetX_px);
        final int privacyY = DensityUtils.pxToDp(context, privacyY_px);
        final int buttonTop = DensityUtils.pxToDp(context, text_px);
        final int X = DensityUtils.pxToDp(context, X_px);

        // Arguments map by position: number to numberY, buttonTop to buttonTop, the computed width
        // to buttonWidth, the literal 35 to buttonHeight and X to buttonX, with highlighted false.
        return buildConfig(
                context,
                number,
                numberX,
                offsetX,
                privacyY,
                buttonTop,
                button_height_px,
                35,
                X,
                false
        );
    }

    //横屏
    public DialogConfig createLandscapeConfig(final Context context) {
        // Landscape counterpart, also uncached; width comes from ScreenUtil.getWidth and vertical
        // positions are anchored to the screen bottom. E.g. with realHeight 1080 and dpToPx(358)
        // equal to 716, numberTop is 364px.
        final int realHeight = ScreenUtil.getRealHeight(context);
        final int realWidth = ScreenUtil.getWidth(context);

        final int ll_width_px = DensityUtils.dpToPx(context, 295);

        final int numberTop = realHeight - DensityUtils.dpToPx(context, 358);
        final int privacyY_px = numberTop + DensityUtils.dpToPx(context, 40);
        // Another vertical offset from numberTop despite its name; buildConfig stores it as
        // privacyY.
        final int privacyX_px = numberTop + DensityUtils.dpToPx(context, 135);

        final int panelLeft = (realWidth - ll_width_px) / 2;

        final int numberX_px = panelLeft + DensityUtils.dpToPx(context, 40);
        final int offsetX_px = panelLeft + DensityUtils.dpToPx(context, 10);

        final int buttonTop = numberTop + DensityUtils.dpToPx(context, 176);
        final int button_width = DensityUtils.dpToPx(context, 40) * 2;
        final int button_height = DensityUtils.pxToDp(context, realWidth - button_width);

        final int numberX = DensityUtils.pxToDp(context, numberX_px);
        final int offsetX = DensityUtils.pxToDp(context, offsetX_px);
        final int privacyY = DensityUtils.pxToDp(context, privacyY_px);
        final int privacyX = DensityUtils.pxToDp(context, privacyX_px);
        final int numberY = DensityUtils.pxToDp(context, buttonTop);

        // Positional mapping: privacyY becomes numberY, privacyX becomes privacyY, numberY becomes
        // buttonTop, button_height becomes buttonWidth, 42 becomes buttonHeight and 40 becomes
        // buttonX, with highlighted true.
        return buildConfig(
                context,
                privacyY,
                numberX,
                offsetX,
                privacyX,
                numberY,
                button_height,
                42,
                40,
                true
        );
    }

    /**
     * Shared assembly step: positions and sizes are stored as given, while colors and text sizes
     * are read from the context's theme and dimension resources. The outer class writes
     * DialogConfig's private fields directly, since it has no setters.
     */
    private DialogConfig buildConfig(final Context context,
                                     final int numberY,
                                     final int numberX,
                                     final int offsetX,
                                     final int privacyY,
                                     final int buttonTop,
                                     final int button_width,
                                     final int button_height,
                                     final int buttonLeft,
                                     final boolean highlighted) {

        final DialogConfig config = new DialogConfig();

        config.numberY = numberY;

        config.numberColor = ThemeUtils.getThemeColor(context, R.color.def_t1_text_color);

        final int numberSize = dimenToSp(context, R.dimen.login_dialog_number_text_size);
        config.numberTextSize = numberSize;

        config.numberX = numberX;

        config.offsetX = offsetX;

        config.privacyY = privacyY;

        //checkbox
        final int checkBoxWidth = dimenToDp(context, R.dimen.login_dialog_check_quick_icon_size);
        // The check icon is square, both sides coming from one dimension converted to dp.
        config.iconWidth = checkBoxWidth;
        config.iconHeight = checkBoxWidth;

        //privacy
        final Resources resources = context.getResources();
        // This px value is replaced two lines below, so the stored privacy text size is the sp
        // conversion.
        final int privacySize = resources.getDimensionPixelOffset(R.dimen.login_dialog_privacy_text_size);
        config.privacyTextSize = privacySize;
        final int privacySp = dimenToSp(context, R.dimen.login_dialog_privacy_text_size);
        config.privacyTextSize = privacySp;

        //loginPrivacyClauseBaseColorId
        final int privacyBaseColor = ThemeUtils.getThemeColor(context, R.color.login_dialog_privacy_clause_base_color);
        config.privacyBaseColor = privacyBaseColor;
        //loginPrivacyClauseColorId
        final int privacyColor = ThemeUtils.getThemeColor(context, R.color.login_dialog_privacy_clause_color);
        config.privacyClauseColor = privacyColor;

        //登录按钮
        config.buttonTop = buttonTop;
        config.text = "本机号码一键登录";
        // White is resolved through ResourcesCompat with the context theme, while the other colors
        // go through ThemeUtils.
        config.buttonTextColor = ResourcesCompat.getColor(context.getResources(), R.color.white, context.getTheme());
        final int btSize = dimenToSp(context, R.dimen.login_dialog_button_text_size);
        config.buttonTextSize = btSize;
        config.buttonWidth = button_width;
        config.buttonHeight = button_height;
        config.buttonX = buttonLeft;

        //dialog
        config.highlighted = highlighted;
        return config;
    }

    /**
     * getDimension returns the resource as float px for the current density; that px value is then
     * converted to dp.
     */
    private int dimenToDp(final Context context, final int dimenId) {
        final float dimen = context.getResources().getDimension(dimenId);
        return DensityUtils.pxToDp(context, dimen);
    }

    private int dimenToSp(final Context context, final int dimenId) {
        final float dimen = context.getResources().getDimension(dimenId);
        return DensityUtils.pxToSp(context, dimen);
    }

    /*
     * 把待测量的布局临时加入当前页面，测量后得出一键登录弹窗的布局配置
     * */
    public void attachLayout() {
        // Only the activity's current orientation is measured per call; the other config stays
        // null until a call happens in that orientation.
        if (portraitConfig != null && landscapeConfig != null) {
            return;
        }
        final Activity activity = ActivityStack.getInstance().getTop();
        // A missing or dying activity cannot host the measuring view, so the attempt is retried at
        // the next idle of this thread's queue.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            scheduleRetry();
            return;
        }
        final Window window = activity.getWindow();
        // A missing window, missing decor view or a decor view that is not a FrameLayout ends the
        // attempt without scheduling a retry.
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        if (!(decorView instanceof FrameLayout)) {
            return;
        }
        final FrameLayout rootView = (FrameLayout) decorView;
        final Configuration configuration = activity.getResources().getConfiguration();
        if (configuration == null) {
            scheduleRetry();
            return;
        }
        // Any orientation other than landscape, including undefined, is measured as portrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attachLandscape(activity, rootView);
        } else {
            attachPortrait(activity, rootView);
        }
    }

    /**
     * Inflates with attachToRoot false so rootView supplies layout params without adding the view;
     * the listener is registered before addView so the first layout pass is not missed.
     */
    private void attachLandscape(Activity activity, final ViewGroup rootView) {
        if (landscapeConfig != null) {
            return;
        }
        final View n = LayoutInflater.from(activity).inflate(R.layout.activity_login_dialog_quick_2, rootView, false);
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs once, although later passes would fire it
                // again.
                n.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Another measuring view may have finished first; this one is only removed.
                if (getLandscapeConfig() != null) {
                    rootView.removeView(n);
                    return;
                }
                landscapeConfig = measureConfig(n, true);
                rootView.removeView(n);
            }
        };
        n.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // If the view leaves the window before any layout pass, the pending listener is
                // dropped so it cannot fire later.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        });
        // INVISIBLE rather than GONE, so the view still gets real positions and sizes from layout
        // but is not drawn.
        n.setVisibility(View.INVISIBLE);
        n.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        Logger.e(TAG, "把待测量的横屏样式的View加入到页面");
        rootView.addView(n);
    }

    /**
     * Same steps as attachLandscape with the same layout resource, storing into portraitConfig
     * with highlighted false.
     */
    private void attachPortrait(final Activity activity, final ViewGroup rootView) {
        if (portraitConfig != null) {
            return;
        }
        final View n = LayoutInflater.from(activity).inflate(R.layout.activity_login_dialog_quick_2, rootView, false);
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                n.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (getPortraitConfig() != null) {
                    rootView.removeView(n);
                    return;
                }
                portraitConfig = measureConfig(n, false);
                rootView.removeView(n);
            }
        };
        n.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        });
        n.setVisibility(View.INVISIBLE);
        n.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        Logger.e(TAG, "把待测量的竖屏样式的View加入到页面");
        rootView.addView(n);
    }

    /**
     * getLocationInWindow overwrites the shared location array on each call, so each coordinate is
     * copied to a local before the next view is queried. The offset is the panel's left edge plus
     * 40dp; button width and height are the button's laid-out size.
     */
    private DialogConfig measureConfig(View v, final boolean highlighted) {
        final int location[] = new int[2];
        final Context context = v.getContext();
        final TextView numberView = v.findViewById(R.id.tv_login_dialog_quick_number);
        numberView.getLocationInWindow(location);
        final int numberTop = location[1];

        final View rl_panel = v.findViewById(R.id.llLoginPanel);

        final View privacyView = v.findViewById(R.id.ll_login_dialog_quick_privacy);
        privacyView.getLocationInWindow(location);
        final int privacyY = location[1];
        final int privacyX = location[0];

        rl_panel.getLocationInWindow(location);
        final int panel_X_px = location[0];

        final int panel_left = panel_X_px + DensityUtils.dpToPxOffset(context, 40);

        final Button loginButton = v.findViewById(R.id.btn_login_dialog_quick_commit);
        loginButton.getLocationInWindow(location);
        final int buttonTop_px = location[1];
        final int button_width_px = loginButton.getWidth();
        final int button_height_px = loginButton.getHeight();
        final int buttonLeft_px = location[0];

        // Local names do not follow contents: privacyY_dp holds the number view's top, numberX_dp
        // the privacy block's top and privacyX_dp its left edge; buildConfig gets them as numberY,
        // privacyY and numberX.
        final int privacyY_dp = DensityUtils.pxToDp(context, numberTop);
        final int privacyX_dp = DensityUtils.pxToDp(context, privacyX);
        final int numberX_dp = DensityUtils.pxToDp(context, privacyY);
        final int buttonTop_dp = DensityUtils.pxToDp(context, buttonTop_px);
        final int button_width_dp = DensityUtils.pxToDp(context, button_width_px);
        final int button_height_dp = DensityUtils.pxToDp(context, button_height_px);
        final int buttonLeft_dp = DensityUtils.pxToDp(context, buttonLeft_px);
        final int offsetX_dp = DensityUtils.pxToDp(context, panel_left);

        return buildConfig(
                context,
                privacyY_dp,
                privacyX_dp,
                offsetX_dp,
                numberX_dp,
                buttonTop_dp,
                button_width_dp,
                button_height_dp,
                buttonLeft_dp,
                highlighted
        );
    }

    /**
     * Looper.myQueue uses the calling thread's queue, so that thread needs a Looper. Returning
     * false makes the handler one-shot; attachLayout registers a new one when it again finds no
     * usable activity.
     */
    public void scheduleRetry() {
        if (portraitConfig != null && landscapeConfig != null) {
            return;
        }
        Looper.myQueue().addIdleHandler(() -> {
            Logger.e(TAG, "线程空闲,尝试提前计算一键登录的布局配置");
            //提前计算一键登录的布局配置
            attachLayout();
            return false;
        });
    }

    /**
     * Layout values for one orientation, positions mostly in dp and text sizes in sp as converted
     * by buildConfig; highlighted is set only on configs built for landscape.
     */
    public static class DialogConfig {

        private int numberColor;
        private int numberX;
        private int numberY;
        private String text;
        private int offsetX;
        private int privacyTextSize;
        private int buttonTextColor;
        private int buttonTextSize;
        private int buttonWidth;
        private int buttonHeight;
        private int buttonX;
        private int buttonTop;
        private int numberTextSize;
        private int privacyY;
        private int privacyBaseColor;
        private int privacyClauseColor;
        private boolean highlighted;
        private int iconWidth;
        private int iconHeight;


        public void resetNumberColor(final Context context) {
            applyNumberColor(context, false);
        }

        /**
         * Mutates this config in place: true selects a fixed literal color, false looks up the
         * theme color again; the config's own highlighted field is left unchanged.
         */
        public void applyNumberColor(final Context context, final boolean highlighted) {
            if (highlighted) {
                numberColor = Color.parseColor("#222427");
            } else {
                numberColor = ThemeUtils.getThemeColor(context, R.color.def_t1_text_color);
            }
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public int getIconWidth() {
            return iconWidth;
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

        public int getButtonX() {
            return buttonX;
        }

        public int getButtonTop() {
            return buttonTop;
        }

        public String getText() {
            return text;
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

        public int getNumberY() {
            return numberY;
        }

        public int getNumberColor() {
            return numberColor;
        }

        public int getNumberTextSize() {
            return numberTextSize;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getNumberX() {
            return numberX;
        }

        public int getPrivacyY() {
            return privacyY;
        }

        public int getPrivacyTextSize() {
            return privacyTextSize;
        }

        public boolean isHighlighted() {
            return highlighted;
        }
    }
}
