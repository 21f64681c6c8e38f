/*
 * Shows a 100 dp wide popup with three sort choices, highlights the one picked last, and reports
 * picks and dismissal to a SortListener. The constructor inflates and wires the views and fills
 * textViews in the order new, old, hot, which is the order selectedIndex counts in; showAtView
 * restyles from selectedIndex before showing, and onClick dismisses, stores the new index and
 * calls the matching callback.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.common2.DensityUtils;
import app.common2.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class SortPopupMenu implements View.OnClickListener {

    public PopupWindow popupWindow;

    public List<TextView> textViews = new ArrayList<>();

    public int selectedIndex = 0;

    public int selectedColor = Color.parseColor("#FFE9AE");

    public int normalColor = Color.parseColor("#888c92");

    public View contentLayout;

    public TextView newTextView;

    public TextView oldTextView;

    public TextView hotTextView;

    public SortPopupMenu(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_post_more_select, null, false);

        // Focusable plus outside-touchable lets a tap outside or the back key close the popup,
        // which also fires the dismiss listener.
        popupWindow = new PopupWindow(contentView, DensityUtils.dpToPx(context, 100), WindowManager.LayoutParams.WRAP_CONTENT, false);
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

        contentLayout = contentView.findViewById(R.id.layout_content);

        newTextView = (TextView) contentView.findViewById(R.id.text_new);
        newTextView.setOnClickListener(this);
        oldTextView = (TextView) contentView.findViewById(R.id.text_old);
        oldTextView.setOnClickListener(this);
        hotTextView = (TextView) contentView.findViewById(R.id.text_hot);
        hotTextView.setOnClickListener(this);

        DrawableUtil.setBackground(contentLayout, DrawableUtil.createStrokedRoundedSolidColors(contentLayout.getContext(),
                Color.WHITE, Color.WHITE, 0, 8));


        textViews.clear();
        textViews.add(newTextView);
        textViews.add(oldTextView);
        textViews.add(hotTextView);

        // Measures the content once with the popup's own width and height, 100 dp as exact and
        // WRAP_CONTENT as unspecified.
        contentView.measure(measureSpec(popupWindow.getWidth()), measureSpec(popupWindow.getHeight()));
    }

    /**
     * Turns a layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, where the size
     * sets no limit, and any other value EXACTLY that many pixels, so 300 px gives EXACTLY 300.
     */
    public final int measureSpec(int value) {
        int mode = View.MeasureSpec.EXACTLY;
        if (value == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode);
    }

    /**
     * The selected index gets the rounded selectedColor background with black text, all others a
     * plain white background with normalColor text; an index outside 0 to 2 highlights none.
     */
    public void updateTextStyles() {

        for (int index = 0; index < textViews.size(); index ++) {

            if (selectedIndex == index) {

                DrawableUtil.setBackground(textViews.get(index), DrawableUtil.createStrokedRoundedSolidColors(textViews.get(index).getContext(),
                        selectedColor, selectedColor, 0, 8));

                textViews.get(index).setTextColor(Color.BLACK);
            } else {

                textViews.get(index).setBackgroundColor(Color.WHITE);
                textViews.get(index).setTextColor(normalColor);
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showAtView(View display){

        // Returns silently when the anchor is null, the popup is already showing, or a choice view
        // is missing.
        if (display == null) {
            return;
        }

        if (popupWindow == null || popupWindow.isShowing()) {
            return ;
        }

        if (newTextView == null) {
            return ;
        }

        if (oldTextView == null) {
            return ;
        }

        if (hotTextView == null) {
            return ;
        }

        updateTextStyles();

        final int[] pos = new int[2];
        display.getLocationOnScreen(pos);

        final int px = pos[0];
        final int py = pos[1];

        // Position is in screen pixels, 80 left of the anchor and 20 below its bottom: an anchor
        // at (500, 200) with height 60 opens at (420, 280).
        popupWindow.showAtLocation(display, Gravity.NO_GRAVITY, px - 80, py + display.getHeight() + 20);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Dismissing first runs the dismiss listener, so onDismiss reaches the listener before the
        // pick callback.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        int id = view.getId();
        if (id == R.id.text_new) {
            // Stored so the next showAtView highlights this choice.
            selectedIndex = 0;
            if (listener != null) {
                listener.onNewSelected();
            }
        } else if (id == R.id.text_old) {
            selectedIndex = 1;
            if (listener != null) {
                listener.onOldSelected();
            }
        } else if (id == R.id.text_hot) {
            selectedIndex = 2;
            if (listener != null) {
                listener.onHotSelected();
            }
        }
        // Reports the click to the Sensors analytics SDK after the callbacks.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * May stay null; every callback is guarded by a null check.
     */
    public SortListener listener;

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    public interface SortListener {

        void onNewSelected();

        void onOldSelected();

        void onHotSelected();

        void onDismiss();
    }
}
