/*
 * Shows a small floating menu for one chat item with up to three actions (copy, delete and
 * accusation), each shown or hidden by a flag. bindViews reads the screen size and the menu views
 * and routes their clicks here. showAtCenter applies the flags, places the menu with positionMenu
 * and then shows the dialog. A click hands the stored position to the ChatDetailListener and
 * always dismisses the popup.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.TriangleEdgeTreatment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

import app.common.toast.PopupDialog;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

public class ChatDetailPopup extends PopupDialog implements View.OnClickListener {
    /**
     * Item index passed unchanged to every listener callback; it stays 0 until setPosition is
     * called.
     */
    public int position;
    /**
     * The flags are read only when the popup is shown, so a setter takes effect at the next
     * showAtCenter, for both visibility and the width estimate.
     */
    public boolean copyVisible = true;
    public boolean delVisible = true;
    public boolean accusationVisible = true;
    public int screenWidth;
    public int screenHeight;
    public LinearLayout menuLayout, mainLayout;
    public LinearLayout copyLayout;
    public LinearLayout delLayout;
    public LinearLayout accusationLayout;

    public ChatDetailListener listener;

    public ChatDetailPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_chat_detail_memu;
    }

    @Override
    public void bindViews(View row) {
        // The layout fields are assigned only here, so showAtCenter and positionMenu need this to
        // have run first.
        int[] widthHeight = DeviceInfo.getScreenSize(context.getResources());
        screenWidth = widthHeight[0];
        screenHeight = widthHeight[1];
        menuLayout = row.findViewById(R.id.layout_menu);
        mainLayout = row.findViewById(R.id.layout_main);
        copyLayout = row.findViewById(R.id.layout_copy);
        delLayout = row.findViewById(R.id.layout_del);
        accusationLayout = row.findViewById(R.id.layout_accusation);
        copyLayout.setOnClickListener(this);
        delLayout.setOnClickListener(this);
        accusationLayout.setOnClickListener(this);
    }

    @Override
    public void showAtCenter(View p) {
        copyLayout.setVisibility(copyVisible ? View.VISIBLE : View.GONE);
        delLayout.setVisibility(delVisible ? View.VISIBLE : View.GONE);
        accusationLayout.setVisibility(accusationVisible ? View.VISIBLE : View.GONE);
        positionMenu(p);
        super.showAtCenter(p);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_copy) {
            if (listener != null) listener.onCopy(position);
        } else if (id == R.id.layout_del) {
            if (listener != null) listener.onDelete(position);
        } else if (id == R.id.layout_accusation) {
            if (listener != null) listener.onAccusation(position);
        }
        // Runs for any clicked id and even with no listener, so the popup always closes after a
        // tap.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ChatDetailListener {
        void onCopy(int position);

        void onDelete(int position);

        void onAccusation(int position);
    }

    public final void positionMenu(View p) {
        int[] pt = new int[2];
        p.getLocationInWindow(pt);
        int menuWidth = 0;
        // Width is summed in dp: the main layout's start and end padding converted from px, plus
        // 60 + 8 dp per visible action. For example, 16 dp of padding with all three actions gives
        // 16 + 3 × 68 = 220 dp.
        menuWidth += DisplayUtils.pxToDp(context, mainLayout.getPaddingStart()) + DisplayUtils.pxToDp(context, mainLayout.getPaddingEnd());
        if (delVisible) menuWidth += 60 + 8;
        if (copyVisible) menuWidth += 60 + 8;
        if (accusationVisible) menuWidth += 60 + 8;
        int leftMargin;
        int topMargin;
        if (p instanceof ChatClickLinearLayout) {
            // For these two view types the menu goes 110 dp above the getLastY value and is
            // centred on getLastX by subtracting half the width. With 220 dp the left edge sits
            // 110 dp left of that x, and integer division drops half a dp from odd widths.
            topMargin = ((ChatClickLinearLayout) p).getLastY() - DisplayUtils.dpToPx(context, 110);
            leftMargin = ((ChatClickLinearLayout) p).getLastX() - DisplayUtils.dpToPx(context, menuWidth / 2);
        } else if (p instanceof RatioImageView) {
            topMargin = ((RatioImageView) p).getLastY() - DisplayUtils.dpToPx(context, 110);
            leftMargin = ((RatioImageView) p).getLastX() - DisplayUtils.dpToPx(context, menuWidth / 2);
        } else {
            // For other views the menu sits 10 dp above the view's top in window coordinates and
            // is centred on the screen width rather than on a point.
            topMargin = pt[1] - DisplayUtils.dpToPx(context, 10);
            leftMargin = (screenWidth / 2) - DisplayUtils.dpToPx(context, menuWidth / 2);
        }
        // The cast requires the menu's parent to be a FrameLayout; any other LayoutParams type
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        menuLayout.setLayoutParams(params);
        // The background is rebuilt on every call: 8 dp rounded corners plus a 10 dp triangle
        // drawn outward from the middle of the bottom edge, forming a pointer below the menu.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(new RoundedCornerTreatment()).setAllCornerSizes(DisplayUtils.dpToPxCompat(getContext(), 8)).setBottomEdge(new OffsetEdgeTreatment(new TriangleEdgeTreatment(DisplayUtils.dpToPxCompat(getContext(), 10), false),
                0f)).build();
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        materialShapeDrawable.setTint(Color.parseColor("#FF1D212A"));
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL);
        // ALWAYS makes the drawable paint its own shadow for the 10 dp elevation set below instead
        // of depending on the platform.
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
        materialShapeDrawable.initializeElevationOverlay(context);
        materialShapeDrawable.setShadowColor(Color.parseColor("#000000"));
        materialShapeDrawable.setElevation(DisplayUtils.dpToPxCompat(getContext(), 10));
        mainLayout.setBackground(materialShapeDrawable);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ChatDetailListener listener) {
        this.listener = listener;
    }

    public void setAccusationVisible(boolean accusationVisible) {
        this.accusationVisible = accusationVisible;
    }

    public void setCopyVisible(boolean copyVisible) {
        this.copyVisible = copyVisible;
    }

    public void setDelVisible(boolean delVisible) {
        this.delVisible = delVisible;
    }
}
