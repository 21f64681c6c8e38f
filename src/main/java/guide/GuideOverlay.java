/*
 * Shows a one-off guide layout over an activity's content area. The Builder requires a tag, then
 * inflates the layout and wires both dismissal routes: a click on the target view and, when
 * cancelable, a touch on the overlay. show adds the view to the content root at most once per tag
 * while it stays attached; dismiss removes it and stores the tag's flag through PreferenceHelper.
 */
package guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import app.common2.DebugLog;

public class GuideOverlay {
    // Guide views already added, keyed by page tag
    public static Map<String, View> guideViews = new HashMap();
    public Activity activity;
    public FrameLayout contentRoot;
    public View guideView;
    public boolean cancelable = false;
    public int layoutRes;
    public String tag;
    public int targetId;

    public void show() {
        // An entry stays in the static map until its view is detached from the window, so each
        // tag is added at most once while its guide is showing.
        if (!guideViews.containsKey(this.tag)) {
            DebugLog.logVerboseTag("guide", "apply");
            this.contentRoot.addView(this.guideView);
            guideViews.put(this.tag, this.guideView);
            final String key = this.tag;
            this.guideView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                }

                // Removing the listener lets the view be added again later; the map entry is
                // dropped only if it still holds this view, so a newer view under the same key is
                // kept.
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (guideViews.get(key) == v) {
                        guideViews.remove(key);
                    }
                }
            });
        }
    }

    public void dismiss() {
        if (this.contentRoot != null && this.guideView != null) {
            this.contentRoot.removeView(this.guideView);
            // Stores true under the tag, which makes PreferenceHelper.isNotShown return false for
            // it; show itself does not read this flag.
            PreferenceHelper.setFlag(this.activity, this.tag, true);
        }
    }

    public void bindTouchDismiss() {
        if (this.guideView != null) {
            this.guideView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (cancelable) {
                        dismiss();
                    }
                    // Returning true consumes every touch that reaches the overlay, so the screen
                    // beneath gets none even when the overlay is not cancelable.
                    return true;
                }
            });
        }
    }

    public void bindClick() {
        if (this.guideView != null) {
            // targetId must name a view in the inflated layout, since the lookup's result is used
            // without a check.
            this.guideView.findViewById(this.targetId).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    GuideOverlay.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void inflate() {
        // The guide sits in the activity's android.R.id.content FrameLayout; the layout is
        // inflated with no parent, so show adds it.
        this.contentRoot = (FrameLayout) this.activity.findViewById(android.R.id.content);
        this.guideView = View.inflate(this.activity, this.layoutRes, null);
    }

    public static class Builder {
        public GuideOverlay overlay;

        public Builder(Activity activity) {
            overlay = new GuideOverlay();
            overlay.activity = activity;
        }

        public GuideOverlay build() {
            // A null or empty tag throws, because the tag keys both the static map and the stored
            // flag.
            if (TextUtils.isEmpty(overlay.tag)) {
                throw new RuntimeException("the guide page must set page tag");
            }
            overlay.inflate();
            overlay.bindClick();
            overlay.bindTouchDismiss();
            return overlay;
        }

        public Builder setCancelable(boolean cancelable) {
            overlay.cancelable = cancelable;
            return this;
        }

        public Builder setTargetId(@IdRes int targetId) {
            overlay.targetId = targetId;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            overlay.layoutRes = layoutRes;
            return this;
        }

        public Builder setTag(String tag) {
            overlay.tag = tag;
            return this;
        }
    }
}
