/*
 * Builds a drop-down list of the numbers from maxCount down to 1 and highlights the value stored
 * under "transtask_maxtotal", which defaults to 3. The constructor inflates the layout, fills in
 * the rows and then wraps the view in a focusable, full-width PopupWindow. showAt opens it below
 * an anchor view. A tapped row stores its number, closes the popup and calls
 * OnNumSelectedListener. Row text and divider colours are also bound to the SkinPage found for the
 * context, when there is one.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import app.common2.DensityUtils;
import app.util5.LegacySpUtil;

public class DownloadNumPopup {

    public interface OnNumSelectedListener {
        void onSelected(int num);
    }
    public OnNumSelectedListener listener;
    public Context context;
    public PopupWindow popupWindow;
    /**
     * selectedNum stays 0 until a row is tapped, so getSelectedNum returns 0 before any selection.
     */
    public int maxCount, selectedNum;

    public DownloadNumPopup(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        int layoutRes = getLayoutRes();
        View contentView = View.inflate(context, layoutRes, null);
        fillOptions(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup is as wide as its parent and
        // as tall as its rows; true makes it focusable.
        popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public int getLayoutRes() {
        return R.layout.dialog_download_running_num;
    }
    public Context getContext() {
        return context;
    }
    /**
     * Adds rows from maxCount down to 1, with a divider between rows but not after the last one.
     * For maxCount 3 the order is 3, divider, 2, divider, 1. A maxCount of 0 or less adds no rows.
     */
    public void fillOptions(View contentView) {
        LinearLayout mLayoutSelectNum = (LinearLayout) contentView.findViewById(R.id.ll_select_running_count);
        for (int i = maxCount; i > 0; i--) {
            // The loop value is copied into a final local so each click handler reports its own
            // number.
            final int count = i;
            TextView view = new TextView(contentView.getContext());
            // Each row fills the width and is 50 dp tall.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50)));
            view.setTextSize(15);
            view.setText("" + count);
            view.setGravity(Gravity.CENTER);
            styleOption(i, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectedNum = count;
                    popupWindow.dismiss();
                    if (listener != null)
                        listener.onSelected(selectedNum);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLayoutSelectNum.addView(view);

            if (i != 1) {
                mLayoutSelectNum.addView(createDivider(contentView));
            }
        }
    }

    /**
     * Creates a 1 dp divider inset 13 dp on each side. The static colour is set first; the skin
     * binding is added only when a SkinPage exists for the context.
     */
    public final View createDivider(View contentView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);

        View view = new View(contentView.getContext());
        view.setBackgroundColor(context.getResources().getColor(R.color.def_divider_color));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1));
        lp.leftMargin = DensityUtils.dpToPx(context, 13);
        lp.rightMargin = DensityUtils.dpToPx(context, 13);
        view.setLayoutParams(lp);

        if (skinPage != null) {
            skinPage.bindSkinAttr(view, "background", R.color.def_divider_color);
        }
        return view;
    }
    /**
     * Rows use the theme colour when their number equals the stored running count and the default
     * text colour otherwise. For example, with a stored value of 3 and maxCount 5, only row "3" is
     * highlighted; if the stored value is above maxCount, no row is highlighted. The preference is
     * read once for every row.
     */
    public final void styleOption(int count, TextView textView) {
        int textColorRes = R.color.def_t1_text_color;

        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        int actualRunningCount = LegacySpUtil.getInt("transtask_maxtotal", 3);
        if (actualRunningCount == count) {
            textColorRes = R.color.theme_color;
        }

        if (skinPage != null) {
            skinPage.bindSkinAttr(textView, "textColor", textColorRes);
        }
        // The colour is set directly whether or not a skin page was found, so it shows even
        // without skin binding.
        textView.setTextColor(getContext().getResources().getColor(textColorRes));
    }

    public void showAt(View anchorView) {
        if (popupWindow == null) {
            return;
        }

        popupWindow.showAsDropDown(anchorView);
    }
    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }

        popupWindow.dismiss();
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setListener(OnNumSelectedListener listener) {
        this.listener = listener;
    }
}
