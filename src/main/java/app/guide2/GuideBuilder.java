/*
 * Collects the settings for a guide overlay (its host, label, target view, highlights, shape,
 * cancel behavior and listeners) through chained setters that each return the builder. build() and
 * show() both run validate() first and then pass the builder to a new GuideController. show() also
 * calls show() on that controller before returning it. The fragment constructors read the activity
 * from the fragment once, at construction.
 */
package app.guide2;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import app.guide3.GuideLayoutListener;
import app.guide3.GuideStateListener;

import com.veldato.maiduidui.common.view.guide.core.GuideController;
import com.veldato.maiduidui.common.view.guide.model.GuideHighlight;

import java.util.ArrayList;
import java.util.List;

/**
 * can create GuideController & show
 */
public class GuideBuilder {

    public Activity activity;                               // Activity 实例
    public Fragment fragment;                               // Fragment 实例
    public androidx.fragment.app.Fragment supportFragment;  // Fragment 实例

    public String label;                                    // 标签,用于区分不同引导页
    public View targetView;                                 // 目标控件
    public List<GuideHighlight> highlights = new ArrayList<>();  // 高亮参数

    public boolean everywhereCancelable;                     // 任意地方消失
    public int shape = 1;                                    // 高亮形状
    public GuideStateListener guideListener;                 // 引导状态监听
    public GuideLayoutListener layoutListener;               // 布局监听

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
        // getActivity() is read only here; a fragment not yet attached leaves activity null, and
        // validate() then throws IllegalStateException.
        this.activity = fragment.getActivity();
    }

    public GuideBuilder(androidx.fragment.app.Fragment fragment) {
        this.supportFragment = fragment;
        this.activity = fragment.getActivity();
    }

    public GuideBuilder addHighlight(GuideHighlight highlight) {
        this.highlights.add(highlight);
        return this;
    }

    public GuideBuilder setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setGuideListener(GuideStateListener guideListener) {
        this.guideListener = guideListener;
        return this;
    }

    public GuideBuilder setLayoutListener(GuideLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
        return this;
    }

    public GuideBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }


    /**
     * 创建引导页Controller,注意需要主动调用show()显示
     */
    public GuideController build() {
        // The controller is only created; nothing appears until the caller calls show() on it.
        validate();
        return new GuideController(this);
    }

    /**
     * 显示引导页
     */
    public GuideController show() {
        validate();
        GuideController controller = new GuideController(this);
        controller.show();
        return controller;
    }

    /**
     * The label is required: null or "" throws IllegalArgumentException. A null activity is an
     * error only when a fragment was given. A builder made from the Activity constructor with a
     * null activity passes this check.
     */
    public final void validate() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        // Example: built from a detached support fragment, supportFragment is set and activity is
        // null, so this branch throws.
        if (activity == null && (fragment != null || supportFragment != null)) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

}
