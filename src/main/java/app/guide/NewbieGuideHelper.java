/*
 * Offers static entry points that create a GuideBuilder from an activity or from either kind of
 * fragment, and resets a guide's stored state in the NewbieGuide preferences.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;

import app.guide2.GuideBuilder;

/**
 * 新手引导工具类
 */
public class NewbieGuideHelper {

	public static final String PREFS_NAME = "NewbieGuide";
	public static final int VALUE_ON = 1;
	public static final int VALUE_OFF = -1;

	/**
	 * 将指定 key 的引导状态置为 0
	 */
	public static void clearGuideState(Context context, String key) {
		// Writes 0, which is neither VALUE_ON nor VALUE_OFF; apply saves the change
		// asynchronously.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(key, 0).apply();
	}

	/**
	 * 通过 Activity 构建引导
	 */
	public static GuideBuilder with(Activity activity) {
		return new GuideBuilder(activity);
	}

	/**
	 * 通过原生 android Fragment 构建引导
	 */
	@SuppressWarnings("deprecation")
	public static GuideBuilder with(android.app.Fragment fragment) {
		return new GuideBuilder(fragment);
	}

	/**
	 * 通过 AndroidX Fragment 构建引导
	 */
	public static GuideBuilder with2(androidx.fragment.app.Fragment fragment) {
		return new GuideBuilder(fragment);
	}
}
