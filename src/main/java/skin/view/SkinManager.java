package skin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin2.ThemeObserver;
import nightmode.NightModeUtils;

/**
 * 皮肤管理：皮肤即日间/夜间两套资源，由 Context 的 uiMode 选取；loadSkin 把保存的模式设为
 * 应用默认模式并通知观察者。
 */
public final class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private final List<ThemeObserver> observers = new CopyOnWriteArrayList<>();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the saved night mode; with {@code apply} it becomes the app's default mode, which
     * AppCompat activities take up on their next configuration pass.
     */
    public void loadSkin(Context context, boolean apply) {
        int mode = NightModeUtils.getNightMode(context);
        if (apply) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
        for (ThemeObserver observer : observers) {
            observer.onThemeUpdate();
        }
    }

    public void register(ThemeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(ThemeObserver observer) {
        observers.remove(observer);
    }

    public int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Null for 0, which callers pass to clear a tint. */
    public ColorStateList getColorStateList(Context context, @ColorRes int colorRes) {
        if (colorRes == 0) return null;
        return AppCompatResources.getColorStateList(context, colorRes);
    }

    public Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
