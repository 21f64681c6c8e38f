/*
 * Shows a QR code image loaded from a URL, optional info text and a submit area that dismisses the
 * dialog. bindView reads qrcodeUrl and infoStr once, and the setters only store values, so both
 * must be set before the views are bound to take effect. The content panel gets a white background
 * built in code with separate corner radii for its first and last four entries. View lookups and
 * setup assume a non-null root view.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class FollowWeChatQRCodeDialog extends BaseCenterDialog {
    private View layoutContent;
    private View layoutSubmit;
    private ImageView imgQrCode;
    private TextView textContent;


    private String qrcodeUrl;
    private String infoStr;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_follow_wechat_qrcode;
    }

    @Override
    public void bindView(View view) {
        layoutContent = view.findViewById(R.id.layout_content);
        layoutSubmit = view.findViewById(R.id.layout_submit);
        imgQrCode = view.findViewById(R.id.img_qr_code);
        textContent = view.findViewById(R.id.text_content);

        // 处理圆角
        int radius = DisplayUtils.dpToPx(getContext(), 10.0F);
        // The first four entries are fixed at 100 and the last four use the converted 10 dp
        // radius, widened from int to float.
        float[] radii = {100.0F, 100.0F, 100.0F, 100.0F,
                radius, radius, radius, radius};
        // White fill and white stroke with a stroke width of 0.
        Drawable drawableYellowBg = DrawableUtils.strokedSolidRadii(getContext(),
                0xffffffff, 0xffffffff, 0.0F, radii);
        DrawableUtils.applyBackground(layoutContent, drawableYellowBg);

        layoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Loads whatever URL is stored at bind time into a circular image; a later setQrcodeUrl
        // does not reload it.
        SvgaImageCache.getInstance().loadImageCircle(getContext(),imgQrCode,qrcodeUrl);

        // A null or empty info string leaves the layout's default text in place.
        if (!TextUtils.isEmpty(infoStr)) {
            textContent.setText(infoStr);
        }
    }

    /**
     * Only takes effect if called before bindView, since nothing here reloads the image
     * afterwards.
     */
    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getInfoStr() {
        return infoStr;
    }

    /**
     * Like the URL setter, this only stores the text and has no visible effect once bindView has
     * run.
     */
    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
