/*
 * Shows a region picker in a PopupWindow and reports a boolean to the listener: true for the
 * region_hk row, false for the region_cn row. showPopup builds the window on its first call,
 * inflating the layout and wiring clicks through initViews, and reuses the same window afterwards.
 * Each call reapplies skin colors and padding, and shows the window if it is hidden. Tapping a
 * region row calls the listener and dismisses, while tapping elsewhere on the root only dismisses.
 */
package cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.view.TriangleView;

import app.util5.DisplayUtils;

public class RegionSelectPopup {

    public PopupWindow popupWindow;
    public View contentView;
    public TriangleView triangleView;
    public final RegionSelectListener listener;
    /**
     * Set only on the first showPopup call. Later calls pass their own context to the skin and
     * padding code but do not replace this one.
     */
    public Context context;

    public RegionSelectPopup(RegionSelectListener listener) {
        this.listener = listener;
    }

    public final void initViews(View view) {
        // Taps on the root that no region row handles close the popup.
        view.setOnClickListener(this::onCloseClick);
        View regionCn = view.findViewById(R.id.region_cn);
        View regionHk = view.findViewById(R.id.region_hk);

        // 设置三角形颜色
        triangleView = view.findViewById(R.id.v_triangle);
        // Reads the context field, so showPopup must assign it before calling initViews.
        triangleView.setGradientColors(context.getResources().getColor(R.color.biz_login_page_pop_bg_color),
                context.getResources().getColor(R.color.biz_login_page_pop_bg_color));


        regionCn.setOnClickListener(this::onRegionCnClick);
        regionHk.setOnClickListener(this::onRegionHkClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // This handler runs only while the content is on screen, and the content is shown only
        // through popupWindow, so the field is set by then.
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface RegionSelectListener {
        void onRegionSelected(boolean isHKRegion);
    }

    @SensorsDataInstrumented
    private void onRegionCnClick(View v) {
        if (listener != null) {
            listener.onRegionSelected(false); // 非港澳
        }
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRegionHkClick(View v) {
        if (listener != null) {
            listener.onRegionSelected(true); // 香港
        }
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void applySkinColors(SkinPage skinPage, View itemView, Context context, Integer i) {
        skinPage.refreshSkin(itemView);
        if (triangleView != null) {
            triangleView.setGradientColors(context.getResources().getColor(R.color.biz_login_page_pop_bg_color),
                    context.getResources().getColor(R.color.biz_login_page_pop_bg_color));
        }
    }

    public final void applySkin(Context context, View itemView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        // fromContext may return null, in which case no refresh is registered. Otherwise the
        // callback refreshes the view and resets the triangle colors.
        if (skinPage != null) {
            skinPage.observeIfActivity(context, i -> applySkinColors(skinPage, itemView, context, i));
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showPopup(Context context, View parentView, int paddingTop, int width) {
        if (popupWindow == null) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_phone_region, null);
            initViews(contentView);
            // The width is fixed when the window is first created, and widths passed on later
            // calls are not applied. The height matches the parent.
            popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(false);
            // With clipping off, PopupWindow may place the window past the screen edges.
            popupWindow.setClippingEnabled(false);
        }

        // 每次都重新应用皮肤颜色
        applySkin(context, contentView);
        // Padding is reset on every call: 42dp on each side and the caller's top value.
        contentView.setPadding(DisplayUtils.dpToPx(context, 42), paddingTop, DisplayUtils.dpToPx(context, 42), 0);
        // A window that is already showing only gets the new padding and skin, not a second show.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
        }

    }
}
