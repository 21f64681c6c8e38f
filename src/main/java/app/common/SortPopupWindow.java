/*
 * Shows a small sort menu with new, old and hot options below an anchor view and reports the
 * choice through OnSortListener. The constructor inflates and measures the layout and wires up the
 * three tabs. A click dismisses the popup, records the selected index and calls the matching
 * listener method. The recorded index highlights that tab the next time showAtAnchor refreshes the
 * styles.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class SortPopupWindow implements View.OnClickListener {
    public PopupWindow popupWindow;
    public OnSortListener listener;
    public View contentView;
    public TextView newTab;
    public TextView oldTab;
    public TextView hotTab;
    public List<TextView> tabViews = new ArrayList<>();
    /**
     * Index into tabViews: 0 is new, 1 is old and 2 is hot, matching the order the constructor
     * adds them and the values onClick assigns.
     */
    public int selectedIndex = 0;
    public int selectedColor = Color.parseColor("#FFE9AE");
    public int normalColor = Color.parseColor("#888c92");

    /**
     * onDismiss is called on every dismissal, including the one a tab click performs.
     */
    public interface OnSortListener {
        void onNewSelected();
        void onOldSelected();
        void onHotSelected();
        void onDismiss();
    }

    public SortPopupWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the popup sizes it from the width and height given below.
        View contentView = inflater.inflate(R.layout.layout_post_more_select, null, false);

        popupWindow = new PopupWindow(contentView,
                DisplayUtils.dpToPx(context, 100.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        // Being focusable and touchable outside lets a touch outside close the popup, which also
        // calls onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // 找到排序选项容器
        this.contentView = contentView.findViewById(R.id.layout_content);

        // 找到各个tab并设置点击监听
        newTab = contentView.findViewById(R.id.text_new);
        newTab.setOnClickListener(this);
        oldTab = contentView.findViewById(R.id.text_old);
        oldTab.setOnClickListener(this);
        hotTab = contentView.findViewById(R.id.text_hot);
        hotTab.setOnClickListener(this);

        // The rounded white background goes on the inner layout_content container held in the
        // contentView field, not on the inflated root.
        DrawableUtils.applyBackground(this.contentView, DrawableUtils.strokedRoundedColored(this.contentView.getContext(), Color.WHITE, Color.WHITE, 0.0F, 8.0F));

        tabViews.clear();
        tabViews.add(newTab);
        tabViews.add(oldTab);
        tabViews.add(hotTab);

        // 测量布局
        contentView.measure(
                measureSpecFor(popupWindow.getWidth()),
                measureSpecFor(popupWindow.getHeight())
        );
    }

    public void refreshTabStyles() {
        for (int i = 0; i < tabViews.size(); i++) {
            if (selectedIndex == i) {
                DrawableUtils.applyBackground(tabViews.get(i), DrawableUtils.strokedRoundedColored(tabViews.get(i).getContext(), selectedColor, selectedColor, 0.0F, 8.0F));
                tabViews.get(i).setTextColor(Color.BLACK);
            } else {
                tabViews.get(i).setBackgroundColor(Color.WHITE);
                tabViews.get(i).setTextColor(normalColor);
            }
        }
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showAtAnchor(View anchorView) {
        if (anchorView == null) {
            return;
        }
        // Returns without doing anything while the popup is already showing, so repeated taps do
        // not stack popups.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        if (newTab == null) {
            return;
        }
        if (oldTab == null) {
            return;
        }
        if (hotTab == null) {
            return;
        }
        // 刷新tab样式
        refreshTabStyles();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        // Places the popup 80 px left of the anchor's screen x and 20 px below its bottom edge.
        // These offsets are raw pixels, not dp.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x - 80, y + anchorView.getHeight() + 20);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissing first closes the menu before the selection callback and also triggers the
        // dismiss listener.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (v.getId() == R.id.text_new) {
            selectedIndex = 0;
            if (listener != null) {
                listener.onNewSelected();
            }
        } else if (v.getId() == R.id.text_old) {
            selectedIndex = 1;
            if (listener != null) {
                listener.onOldSelected();
            }
        } else if (v.getId() == R.id.text_hot) {
            selectedIndex = 2;
            if (listener != null) {
                listener.onHotSelected();
            }
        }
        // The analytics click tracking runs after the selection handling, for any clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Turns a popup dimension into a measure spec. WRAP_CONTENT (-2) gives UNSPECIFIED, and a real
     * size such as a 300 px width gives EXACTLY 300.
     */
    public final int measureSpecFor(int dim) {
        int mode = dim == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED
                : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dim), mode);
    }

    public void setListener(OnSortListener listener) {
        this.listener = listener;
    }
}
