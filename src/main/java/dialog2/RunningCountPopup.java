/*
 * A full-width drop-down that lists counts from maxCount down to 1, one tappable 50 dp row each,
 * with dividers between them. The constructor builds all the rows and wraps them in a focusable
 * PopupWindow, so the list is fixed at construction. Tapping a row stores the count in
 * selectedCount, closes the popup and passes the count to the listener. The row equal to the
 * stored "transtask_maxtotal" preference is drawn in the theme color, and all colors are
 * registered with the skin page when one is found.
 */
package dialog2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common2.PreferenceUtils;
import app.common2.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

public class RunningCountPopup {

    public int getLayoutId() {
        return R.layout.dialog_download_running_num;
    }

    public PopupWindow popup;
    public CountSelectListener listener;
    /**
     * Upper bound of the list; zero or a negative value produces no rows.
     */
    public int maxCount;
    public Context context;
    /**
     * Stays 0 until a row is tapped.
     */
    public int selectedCount;

    public Context getContext() {
        return context;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public RunningCountPopup(Context context, int maxCount) {
        // populateCounts reads context and maxCount, so both must be assigned before it runs.
        this.context = context;
        this.maxCount = maxCount;
        View rootView = View.inflate(context, getLayoutId(), null);
        populateCounts(rootView);
        popup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Builds a 1 dp line with 13 dp side margins. When the context yields a skin page, the
     * background is bound to it so a skin change recolors the divider.
     */
    public final View createDivider(View rootView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        View lineDivider = new View(rootView.getContext());
        int dividerColorId = R.color.def_divider_color;
        lineDivider.setBackgroundColor(context.getResources().getColor(dividerColorId));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1f));
        params.leftMargin = DensityUtils.dp2px(context, 13f);
        params.rightMargin = DensityUtils.dp2px(context, 13f);
        lineDivider.setLayoutParams(params);
        if (skinPage != null) {
            skinPage.bindSkinAttr(lineDivider, "background", dividerColorId);
        }
        return lineDivider;
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Example with maxCount 3: rows "3", divider, "2", divider, "1", with no divider after the
     * last row because of the i != 1 check.
     */
    public void populateCounts(View rootView) {
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_select_running_count);
        for (int i = maxCount; i > 0; i--) {
            // Copied into a local that never changes, so the anonymous listener can capture it; i
            // itself changes on every pass.
            int count = i;
            TextView textView = new TextView(rootView.getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50f)));
            textView.setTextSize(15f);
            textView.setText(count + "");
            textView.setGravity(Gravity.CENTER);
            applyCountStyle(count, textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The selection is stored before the popup closes and the listener runs, so
                    // getSelectedCount already returns it inside onSelected.
                    selectedCount = count;
                    popup.dismiss();
                    if (listener != null) {
                        listener.onSelected(selectedCount);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            linearLayout.addView(textView);
            // add divider
            if (i != 1) {
                linearLayout.addView(createDivider(rootView));
            }
        }
    }

    public final void applyCountStyle(int count, TextView textView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        int textColorId;
        // Highlights the row matching the stored preference, with 3 as the default when it is
        // missing. Example: with no stored value and maxCount 5, only row "3" gets the theme
        // color.
        if (PreferenceUtils.getInt("transtask_maxtotal", 3) == count) {
            textColorId = R.color.theme_color;
        } else {
            textColorId = R.color.def_t1_text_color;
        }
        if (skinPage != null) {
            skinPage.bindSkinAttr(textView, "textColor", textColorId);
        }
        // The color is applied directly whether or not a skin page exists; the binding above only
        // registers the view with the skin page.
        textView.setTextColor(getContext().getResources().getColor(textColorId));
    }

    public void showAt(View dummyAnchor) {
        if (popup != null) {
            // Opens below the anchor's bottom edge. After construction popup is never null, so the
            // check only guards against a popup that was never built.
            popup.showAsDropDown(dummyAnchor);
        }
    }

    public void setListener(CountSelectListener listener) {
        this.listener = listener;
    }

    public interface CountSelectListener {

        void onSelected(int count);

    }

}
