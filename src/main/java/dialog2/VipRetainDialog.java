/*
 * Retention dialog filled from pay-failure data: up to four privilege rows, a cover image, an info
 * line and a title, plus confirm and close controls that by default only dismiss. onCreate
 * inflates the layout returned by getLayoutId, then initViews binds every view, calls the
 * initExtraViews hook and configures the window. Subclasses change the layout and add view setup
 * by overriding those two methods. bindPayFailInfo must be called after the dialog has been shown,
 * since every view field is null before initViews runs. Images load through the shared
 * SvgaImageCache instance.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.SvgaImageCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PayFailInfoModel;

public class VipRetainDialog extends Dialog {

    /**
     * Four fixed rows; bindPayFailInfo makes row k visible only when the privilege count is at
     * least k.
     */
    public View vipLayout1, vipLayout2, vipLayout3, vipLayout4;
    public ImageView vipImage1, vipImage2, vipImage3, vipImage4;
    public TextView vipText1, vipText2, vipText3, vipText4;
    public ImageView vodCoverImage;
    public TextView vodInfoText;
    public TextView vodTitleText;
    public View closeButton;
    public TextView confirmButton;
    public View closeContentView, missContentLayout;
    /**
     * The model last passed to bindPayFailInfo; null until that call.
     */
    public PayFailInfoModel payFailInfo;

    public void initViews() {
        closeContentView = findViewById(R.id.img_close_content);
        // closeContentView keeps closeListener for good; setCloseListener rewires only
        // closeButton.
        closeContentView.setOnClickListener(closeListener);
        this.confirmButton = findViewById(R.id.confirm_button);
        this.confirmButton.setOnClickListener(this.confirmListener);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this.closeListener);

        missContentLayout = findViewById(R.id.layout_miss_content);

        vipLayout1 = findViewById(R.id.layout_vip_1);
        vipLayout2 = findViewById(R.id.layout_vip_2);
        vipLayout3 = findViewById(R.id.layout_vip_3);
        vipLayout4 = findViewById(R.id.layout_vip_4);

        vipImage1 = findViewById(R.id.img_vip_1);
        vipImage2 = findViewById(R.id.img_vip_2);
        vipImage3 = findViewById(R.id.img_vip_3);
        vipImage4 = findViewById(R.id.img_vip_4);

        vipText1 = findViewById(R.id.text_vip_1);
        vipText2 = findViewById(R.id.text_vip_2);
        vipText3 = findViewById(R.id.text_vip_3);
        vipText4 = findViewById(R.id.text_vip_4);

        vodCoverImage = findViewById(R.id.img_vod_cover);
        vodInfoText = findViewById(R.id.text_vod_info);
        vodTitleText = findViewById(R.id.text_vod_title);

        // The hook runs after every base view is bound, so overrides can look up views from the
        // same layout, and before the window settings below.
        initExtraViews();

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.4f;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Empty by default; subclasses override it to set up views specific to their own layout.
     */
    public void initExtraViews() {

    }

    /**
     * Read by onCreate before initViews. An overriding layout must still contain the ids that
     * initViews wires listeners on, or those calls throw on a null view.
     */
    public int getLayoutId() {
        return R.layout.dialog_vip_subscribe_retain;
    }

    public void setCloseListener(View.OnClickListener listener) {
        // Before the first show closeButton is null, and the listener is dropped rather than kept
        // for later.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(listener);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(listener);
        }
    }

    public VipRetainDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public void bindPayFailInfo(PayFailInfoModel info) {
        payFailInfo = info;
        // info must be non-null. The count comes from getVipCoverInfoSize but rows are read from
        // getDetainmentPrivilegeInfos, so the count must not exceed that list's length or get
        // throws.
        int listSize = info.getVipCoverInfoSize();
        // show vip layout.
        if (listSize > 0) {
            PayFailInfoModel.VipCoverInfo vipInfo1 = info.getDetainmentPrivilegeInfos().get(0);
            vipLayout1.setVisibility(View.VISIBLE);
            vipText1.setText(vipInfo1.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vipImage1, vipInfo1.getPrivilegeImg());
        } else {
            vipLayout1.setVisibility(View.GONE);
            vipLayout2.setVisibility(View.GONE);
            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }

        if (listSize > 1) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(1);
            vipLayout2.setVisibility(View.VISIBLE);
            vipText2.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vipImage2, vipInfo.getPrivilegeImg());
        } else {
            vipLayout2.setVisibility(View.GONE);

            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }

        if (listSize > 2) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(2);
            vipLayout3.setVisibility(View.VISIBLE);
            vipText3.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vipImage3, vipInfo.getPrivilegeImg());
        } else {
            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }

        if (listSize > 3) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(3);
            vipLayout4.setVisibility(View.VISIBLE);
            vipText4.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vipImage4, vipInfo.getPrivilegeImg());
        } else {
            vipLayout4.setVisibility(View.GONE);
        }
        // The cover, info and title are set whatever the count is, so they appear even when no
        // privilege row does.
        SvgaImageCache.getInstance().loadImageSimple(getContext(), vodCoverImage, info.getVodImg());
        vodInfoText.setText(info.getDetainmentContent());
        vodTitleText.setText(info.getVodDescription());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById finds nothing without it.
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * Both default listeners only dismiss. They are field initializers, so they exist before
     * initViews attaches them.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VipRetainDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VipRetainDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
