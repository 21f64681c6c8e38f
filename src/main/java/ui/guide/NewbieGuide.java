package ui.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import app.guide2.GuideBuilder;

/**
 * 引导管理。
 */
public class NewbieGuide {
    /**
     * 不显示
     */
    public static final int VALUE_NONE = -1;

    /**
     * 显示
     */
    public static final int VALUE_SHOW = 1;

    /**
     * This SharedPreferences file holds one int per guide key.
     */
    public static final String SHARED_PREFS_NAME = "NewbieGuide";

    /**
     * 使用Activity来构造需要展示引导页的实例
     *
     * @param activity activity
     * @return builder
     */
    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }

    /**
     * 使用Fragment来构造需要展示引导页的实例
     *
     * @param fragment fragment
     * @return builder
     */
    public static GuideBuilder with(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * 使用support Fragment来构造需要展示引导页的实例
     *
     * @param fragment support fragment
     * @return builder
     */
    public static GuideBuilder with2(androidx.fragment.app.Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * 将某一项标记的存储值重置为0
     *
     * @param context Context
     * @param key 键名
     */
    public static void markShown(Context context, String key){
        // Stores 0, which is neither VALUE_SHOW (1) nor VALUE_NONE (-1). apply writes
        // asynchronously.
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, 0).apply();
    }
}
