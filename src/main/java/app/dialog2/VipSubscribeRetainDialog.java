/*
 * Retention dialog shown with pay-failure data: up to four privilege slots, a video cover and two
 * lines of text. onCreate inflates getLayoutId and calls setupViews, which finds every view, wires
 * the default listeners, runs the setupExtraViews hook and then sets up the window; subclasses
 * swap the layout and use the hook. bindPayFailInfo writes into those views without null checks,
 * so it must run after the dialog has been created.
 */
package app.dialog2;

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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PayFailInfoModel;

import app.util5.SvgaImageCache;

public class VipSubscribeRetainDialog extends Dialog {

    public PayFailInfoModel payFailInfo;

    public View imgCloseContent;
    public View closeButton;
    public TextView confirmButton;
    public View missContentLayout;
    public ImageView vipImage1;
    public ImageView vipImage2;
    public ImageView vipImage3;
    public ImageView vipImage4;
    public View vipLayout1;
    public View vipLayout2;
    public View vipLayout3;
    public View vipLayout4;
    public TextView vipText1;
    public TextView vipText2;
    public TextView vipText3;
    public TextView vipText4;
    public ImageView vodCoverImage;
    public TextView vodInfoText;
    public TextView vodTitleText;

    public VipSubscribeRetainDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Overridden by subclasses to supply a different layout; that layout must still contain every
     * id setupViews looks up.
     */
    public int getLayoutId() {
        return R.layout.dialog_vip_subscribe_retain;
    }

    public void setupViews() {
        imgCloseContent = findViewById(R.id.img_close_content);
        imgCloseContent.setOnClickListener(closeListener);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmListener);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeListener);
        missContentLayout = findViewById(R.id.layout_miss_content);
        vipLayout1 = findViewById(R.id.layout_vip_1);
        vipLayout2 = findViewById(R.id.layout_vip_2);
        vipLayout3 = findViewById(R.id.layout_vip_3);
        vipLayout4 = findViewById(R.id.layout_vip_4);
        vipImage1 = (ImageView) findViewById(R.id.img_vip_1);
        vipImage2 = (ImageView) findViewById(R.id.img_vip_2);
        vipImage3 = (ImageView) findViewById(R.id.img_vip_3);
        vipImage4 = (ImageView) findViewById(R.id.img_vip_4);
        vipText1 = (TextView) findViewById(R.id.text_vip_1);
        vipText2 = (TextView) findViewById(R.id.text_vip_2);
        vipText3 = (TextView) findViewById(R.id.text_vip_3);
        vipText4 = (TextView) findViewById(R.id.text_vip_4);
        vodCoverImage = (ImageView) findViewById(R.id.img_vod_cover);
        vodInfoText = (TextView) findViewById(R.id.text_vod_info);
        vodTitleText = (TextView) findViewById(R.id.text_vod_title);

        // Runs after every view is found, so an override can look up or recast views, and before
        // the window setup below.
        setupExtraViews();

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        // Outside touches do not close it, while the back key still cancels it because cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Empty hook for subclasses.
     */
    public void setupExtraViews() {
    }

    public void bindPayFailInfo(PayFailInfoModel info) {
        payFailInfo = info;
        // The slot count comes from getVipCoverInfoSize while the items come from
        // getDetainmentPrivilegeInfos, so that list must hold at least this many entries, and info
        // must not be null.
        int vip_len = info.getVipCoverInfoSize();
        // Each failed check hides its slot and every later one, so the visible slots always form a
        // run from the first. With 2 items slots 1 and 2 show, the third check hides 3 and 4, and
        // the fourth hides 4 again.
        if (vip_len > 0) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(0);
            vipLayout1.setVisibility(View.VISIBLE);
            vipText1.setText(vipInfo.getPrivilegeName());
            // Each slot image and the video cover load through SvgaImageCache's circular loader.
            SvgaImageCache.getInstance().loadImageCircle(getContext(), vipImage1, vipInfo.getPrivilegeImg());
        } else {
            vipLayout1.setVisibility(View.GONE);
            vipLayout2.setVisibility(View.GONE);
            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }
        if (vip_len > 1) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(1);
            vipLayout2.setVisibility(View.VISIBLE);
            vipText2.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageCircle(getContext(), vipImage2, vipInfo.getPrivilegeImg());
        } else {
            vipLayout2.setVisibility(View.GONE);
            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }
        if (vip_len > 2) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(2);
            vipLayout3.setVisibility(View.VISIBLE);
            vipText3.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageCircle(getContext(), vipImage3, vipInfo.getPrivilegeImg());
        } else {
            vipLayout3.setVisibility(View.GONE);
            vipLayout4.setVisibility(View.GONE);
        }
        if (vip_len > 3) {
            PayFailInfoModel.VipCoverInfo vipInfo = info.getDetainmentPrivilegeInfos().get(3);
            vipLayout4.setVisibility(View.VISIBLE);
            vipText4.setText(vipInfo.getPrivilegeName());
            SvgaImageCache.getInstance().loadImageCircle(getContext(), vipImage4, vipInfo.getPrivilegeImg());
        } else {
            vipLayout4.setVisibility(View.GONE);
        }

        // The cover and texts are set on every call, whatever the number of slots.
        SvgaImageCache.getInstance().loadImageCircle(getContext(), vodCoverImage, info.getVodImg());
        vodInfoText.setText(info.getDetainmentContent());
        vodTitleText.setText(info.getVodDescription());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupViews();
    }

    /**
     * Both default listeners only dismiss; the setters below replace them for one button each.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Replaces only closeButton's listener; imgCloseContent keeps closeListener. Before onCreate
     * this does nothing, and setupViews later installs the defaults.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * Same rule as above: no effect before onCreate, and it replaces the plain dismiss.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }
}
