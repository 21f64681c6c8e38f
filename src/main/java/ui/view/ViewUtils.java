/*
 * Static view helpers: drawable builders, collection of visible EditTexts, keyboard and system bar
 * sizes, shifting popups above the keyboard, size limits on containers and unit conversion.
 * Keyboard detection compares the decor view's bottom with the visible window frame and keeps a
 * shared baseline in lastKeyboardHeight. adjustPopupForKeyboard uses collectEditTexts and
 * getStatusBarHeight to decide how far a popup moves, and resetPopupPosition undoes that move.
 */
package ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;

import com.veldato.maiduidui.dialog.popview.BasePopupView;
import com.veldato.maiduidui.dialog.popview.BottomPopupView;

import java.util.ArrayList;

public class ViewUtils {

    // 辅助功能：底部线条，状态选择器
    // 获取下方线条动态 drawable
    public static BitmapDrawable createUnderlineDrawable(Resources res, int width, int colorActive) {
        // Produces a 20 px tall bitmap whose top 4 px are filled with colorActive while the rest
        // stays transparent; bottom gravity keeps it at the bottom of a taller view.
        int height = 20; // 20 px 高
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int strokeWidth = 4; // 4 px 线条宽度
        p.setColor(colorActive);
        c.drawRect(0, 0, b.getWidth(), strokeWidth, p);
        p.setColor(Color.TRANSPARENT);
        c.drawRect(0, strokeWidth, b.getWidth(), height, p);
        BitmapDrawable bd = new BitmapDrawable(res, b);
        bd.setGravity(Gravity.BOTTOM);// 绘制位置

        return bd;
    }

    // 区分状态的动态 drawable
    public static StateListDrawable createFocusStateDrawable(Drawable normalDrawable, Drawable focusedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in insertion order, so the empty-state fallback must stay after the
        // focused entry or it would always win.
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }
    // 辅助功能：键盘相关
    public static void collectEditTexts(ArrayList<EditText> list, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View childContainer = group.getChildAt(i);
            // Hidden or gone EditTexts are skipped, and the search recurses depth-first into
            // nested groups, so list order follows layout order.
            if (childContainer instanceof EditText && childContainer.getVisibility() == View.VISIBLE) {
                list.add((EditText) childContainer);
            } else if (childContainer instanceof ViewGroup) {
                collectEditTexts(list, (ViewGroup) childContainer);
            }
        }
    }

    /**
     * Gap between decor bottom and visible frame recorded while the keyboard is hidden and
     * subtracted from later readings; shared by every caller.
     */
    public static int lastKeyboardHeight;

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        //全屏模式下：直接返回rootView的尺寸，非全屏下返回扣除虚拟键盘的尺寸
        rootView.getWindowVisibleDisplayFrame(r);
        //可视区域显示高度
        int visibleHeight = r.bottom;
        //window高度-可视区域显示高度=键盘高度
        int tmp = Math.abs(rootView.getBottom() - visibleHeight);
        //虚拟键盘高度
        int navigationBarHeight = getNavigationBarHeight();
        // Example: decor bottom 2340 and visible bottom 2214 give 126; with a 126 px navigation
        // bar this counts as hidden, so 126 is stored and 0 returned. A later visible bottom of
        // 1300 gives 1040, returned as 1040 - 126 = 914.
        if (tmp <= navigationBarHeight) {
            //键盘高度小于虚拟键盘高度，键盘没弹
            lastKeyboardHeight = tmp;
            return 0;
        } else {
            //键盘弹起
            return tmp - lastKeyboardHeight;
        }
    }

    /**
     * Get the navigation bar height.
     * 底部导航栏高度
     */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId != 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    // 判断是否有 nav bar
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        // The context must be an Activity; only direct children of the decor view are checked,
        // looking for a visible view whose resource entry name is navigationBarBackground.
        ViewGroup vg = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int id;
        for (int i = 0, count = vg.getChildCount(); i < count; i++) {
            View childView = vg.getChildAt(i);
            id = childView.getId();
            if (id != View.NO_ID) {
                String resourceEntryName = context.getResources().getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceEntryName) && childView.getVisibility() == View.VISIBLE) {
                    hasNavigationBar = true;
                    break;
                }
            }
        }
        // 通过遍历获取virtualKey 默认没有开启
        if (hasNavigationBar) {
            // The bar view may still be present while the decor asks for navigation to be hidden,
            // which counts as no bar.
            boolean hide = (vg.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
            if (hide) {
                hasNavigationBar = false;
            }
        }

        return hasNavigationBar;
    }

    // 重置弹框位置
    public static void resetPopupPosition(BasePopupView basePopupView) {
        // With zero tension OvershootInterpolator decelerates to the target without passing it;
        // the same curve and 200 ms are used when moving the popup up.
        basePopupView.getPopupContentView().animate().translationY(0).setInterpolator(new OvershootInterpolator(0))
                .setDuration(200).start();
    }

    // 弹框顶起键盘
    public static void adjustPopupForKeyboard(int keyboardHeight, BasePopupView basePopupView) {
        // Nothing moves unless the popup config asks to follow the keyboard.
        if (!basePopupView.popupConfig.isMoveUpToKeyboard())
            return;
        // 获取焦点的文本框
        ArrayList<EditText> editTextArrayList = new ArrayList<>();
        collectEditTexts(editTextArrayList, basePopupView);
        View focusView = null;
        for (EditText childEdit : editTextArrayList) {
            if (childEdit.isFocused()) {
                focusView = childEdit;
                break;
            }
        }

        //获取弹框内容的宽高
        int editHeight = basePopupView.getPopupContentView().getHeight();
        int editWidth = basePopupView.getPopupContentView().getWidth();
        if (basePopupView.getPopupImplView() != null) {
            editHeight = Math.min(editHeight, basePopupView.getPopupImplView().getMeasuredHeight());
            editWidth = Math.min(editWidth, basePopupView.getPopupImplView().getMeasuredWidth());
        }
        //获取View在当前界面的的绝对坐标
        int[] tempLocation = new int[2];
        int viewH = 0;

        int screenHeight = getScreenHeight(basePopupView.getContext());
        // viewH is the focused field's top in window coordinates; it stays 0 when no EditText has
        // focus.
        if (focusView != null) {
            focusView.getLocationInWindow(tempLocation);
            viewH = tempLocation[1];
            focusView.getMeasuredHeight();
        }

        // 对底部弹框移动
        if (basePopupView instanceof BottomPopupView) {
            if (focusView != null) {
                // When the field top lies above the keyboard height, the shift shrinks. Example:
                // keyboard 900, field at 700, status bar 80 gives offset -200, so the shift is 900
                // - 280 = 620.
                int offset = (viewH - keyboardHeight);
                if (offset < 0) {
                    keyboardHeight = keyboardHeight + (offset - getStatusBarHeight());
                }
            }
        } else {
            keyboardHeight = 0;
        }
        // 移动
        if (keyboardHeight != 0 || basePopupView.getPopupContentView().getTranslationY() == 0) {
            // A zero shift on a popup that is already moved up leaves it in place;
            // resetPopupPosition brings it back.
            basePopupView.getPopupContentView().animate().translationY(-keyboardHeight).setDuration(200)
                    .setInterpolator(new OvershootInterpolator(0)).start();
        }
    }

    // 辅助功能 end

    // 根据宽高设置
    public static void setViewSize(View view, int width, int height) {
        // Non-positive sizes leave that dimension unchanged, so MATCH_PARENT and WRAP_CONTENT
        // cannot be set through this helper.
        if (width <= 0 && height <= 0)
            return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (width > 0)
            layoutParams.width = width;
        if (height > 0)
            layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    // 对容器进行宽高限制，防止超出
    public static void constrainSize(ViewGroup viewGroup, int maxWidth, int maxHeight) {
        applySizeLimit(viewGroup, maxWidth, maxHeight, null);
    }

    // 对容器进行宽高限制，防止超出
    public static void applySizeLimit(ViewGroup viewGroup, int maxWidth, int maxHeight, Runnable runnable) {
        // Posted to the view's message queue so measured sizes are read after this call returns;
        // the group needs at least one child.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams vgParams = viewGroup.getLayoutParams();
                View firstChild = viewGroup.getChildAt(0);
                ViewGroup.LayoutParams cParams = firstChild.getLayoutParams();
                int targetW = viewGroup.getMeasuredWidth();
                int orgW = cParams.width;
                // A limit of 0 means no limit. Example: measured width 1080 with maxWidth 900 sets
                // 900.
                if (maxWidth != 0) {
                    vgParams.width = Math.min(targetW, maxWidth);
                }
                // 是否全屏
                targetW = viewGroup.getMeasuredHeight();
                if (cParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // A MATCH_PARENT child makes the container take its parent's measured height,
                    // so the parent must be a ViewGroup.
                    targetW = ((ViewGroup) viewGroup.getParent()).getMeasuredHeight();
                    vgParams.height = targetW;
                }
                if (maxHeight != 0) {
                    // A full-screen container, either MATCH_PARENT or screen height plus status
                    // bar, keeps its own size and limits its first child instead.
                    if (vgParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                            || vgParams.height == getScreenHeight(viewGroup.getContext()) + getStatusBarHeight()) {
                        cParams.height = Math.min(firstChild.getMeasuredHeight(), maxHeight);
                        firstChild.setLayoutParams(cParams);
                    } else {
                        vgParams.height = Math.min(targetW, maxHeight);
                    }
                }
                viewGroup.setLayoutParams(vgParams);

                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    // 辅助功能：尺寸转换
    public static int dpToPx(Context context, float dp) {
        // 获取屏幕密度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 28 px.
        float density = displayMetrics.density;
        // 转换 dp 到 px
        return (int) (dp * density + 0.5f);
    }

    public static Context appContext;

    public static void bindEditText(final EditText et, int maxPixel) {
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    // 判断是否落在矩形框
    public static boolean isPointInRect(float x, float y, Rect rec) {
        // Inclusive on all four edges, unlike Rect.contains, so a point on the right or bottom
        // edge counts as inside.
        return x >= rec.left && x <= rec.right && y >= rec.top && y <= rec.bottom;
    }

    public static boolean isKeyboardShowing(Activity context) {
        // Goes through getKeyboardHeight, so a call while the keyboard is hidden also updates
        // lastKeyboardHeight.
        return getKeyboardHeight(context) > 0;
    }
}
