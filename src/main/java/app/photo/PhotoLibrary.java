/*
 * Keeps process-wide static settings for the photo module: the application context, a selection
 * tag and a theme color resource. init installs a Glide-based downloader into ImageLoaderHolder,
 * then goes through initWithColor into initLibrary. initLibrary stores the values only while no
 * context is set. checkInitialized throws a NullPointerException when no context is stored.
 */
package app.photo;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;

import image2.ImageLoaderHolder;

public class PhotoLibrary {
    public static Context appContext;
    public static String photoTag;
    @ColorRes
    public static int themeColorRes;

    public static void checkInitialized() {
        if (appContext == null) {
            throw new NullPointerException("photoLibrary was not initialized,please init in your Application");
        }
    }

    /**
     * themeColorRes is left as it is; clearing the context lets the next initLibrary call store
     * values again.
     */
    public static void reset() {
        appContext = null;
        photoTag = null;
    }

    public static void init(Context context) {
        GlideDownloader downloader = new GlideDownloader(context.getApplicationContext());
        ImageLoaderHolder.install(downloader);
        initWithColor(context, android.R.color.holo_red_light);
    }

    public static void initWithColor(Context context, @ColorRes int themeColor) {
        initLibrary(context, themeColor, null);
    }

    public static Context getContext() {
        return appContext;
    }

    public static void initLibrary(Context context, @ColorRes int themeColor, String selectionTag) {
        // Early return keeps the first configuration: a second call, even with another color,
        // changes nothing while appContext is set.
        if (appContext != null) return;

        themeColorRes = themeColor;
        appContext = context.getApplicationContext();
        photoTag = selectionTag;
    }

    public static String getTag() {
        return photoTag;
    }

    public static void setTag(String tag) {
        PhotoLibrary.photoTag = tag;
    }

    @ColorInt
    public static int getThemeColor() {
        return appContext.getResources().getColor(themeColorRes);
    }

    public static void setThemeColor(@ColorRes int colorRes) {
        themeColorRes = colorRes;
    }
}
